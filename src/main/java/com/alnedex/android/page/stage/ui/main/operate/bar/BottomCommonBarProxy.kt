/*
 * Tracks which common bottom bar tab is selected; callers write it through updateSelectItem and
 * read currentSelectItemName.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar

/**
 * [com.alnedex.android.page.stage.ui.main.operate.bar.content.common.CommonBarFragment]的控制器
 * 通过此处可以拿到当前选中的状态
 */
class BottomCommonBarProxy {
    /**
     * 当前选中的item name
     */
    var currentSelectItemName: String = ""
        private set

    fun updateSelectItem(name: String) {
        this.currentSelectItemName = name
    }
}
