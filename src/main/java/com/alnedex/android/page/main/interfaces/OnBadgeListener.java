package com.alnedex.android.page.main.interfaces;

/**
 * Shows or clears the numeric badge on the item at a given index.
 */
public interface OnBadgeListener {
    /**
     *
     * @param position 索引值
     * @param showCount 小红点展示数字
     */
    public void showBadgeCount(int position, int showCount);

    /**
     *
     * @param position 索引值
     */
    public void removeBadgeCount(int position);
}
