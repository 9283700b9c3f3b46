/*
 * Action codes passed to ChooseDialogListener: CANCEL is 1 and OK is 2.
 */
package com.alnedex.android.page.stage.util

object ChooseDialogAction {
    /**
     * 取消
     * 关闭
     */
    var CANCEL = 1
        private set

    /**
     * 确定
     */
    var OK = 2
        private set
}
