package com.callevex.android.inner;

/**
 * Both indexes are positions in the same List; clickIndex and newIndex may differ.
 */
public interface SingleChoiceListener {

    /**
     * 单选的事件回调
     *
     * @param clickIndex 这次点击的item在List中的下标
     * @param newIndex   用户这次选中的item在List中的下标
     */
    public void onSingleChoose(int clickIndex, int newIndex);
}
