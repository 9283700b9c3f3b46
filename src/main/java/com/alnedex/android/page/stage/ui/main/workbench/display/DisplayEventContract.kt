/*
 * Event name that is posted when the drawing board's size changes.
 */
package com.alnedex.android.page.stage.ui.main.workbench.display

object DisplayEventContract {

    /**
     * 画板大小改变
     *
     * 扩散给外部
     */
    val BOARD_RECT_CHANGE = "stage_board_rect_change"
}
