package com.callevex.android.inner;

/**
 * Click on one purchase option of the skin/album buy list.
 */
public interface OnBuyTypeSelectListener {

    /**
     * @param position the option's index in the adapter's items
     */
    void onSelect(int position);
}
