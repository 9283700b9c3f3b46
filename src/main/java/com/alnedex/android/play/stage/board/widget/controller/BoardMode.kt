package com.alnedex.android.play.stage.board.widget.controller

import androidx.annotation.IntDef

/**
 * 画布模式, one of the BOARD_ACTION_MODE values
 */
@IntDef(
    BOARD_ACTION_MODE.FREE_CHOOSE,
    BOARD_ACTION_MODE.ADJUST_ITEM,
    BOARD_ACTION_MODE.FOCUS_SELECT,
    BOARD_ACTION_MODE.FIXED_SELECT,
    BOARD_ACTION_MODE.RECORD_PATH,
    BOARD_ACTION_MODE.DRAW,
    BOARD_ACTION_MODE.WATCH_ONLY
)
@Retention(AnnotationRetention.SOURCE)
annotation class BoardMode

object BOARD_ACTION_MODE {
    /** 自由选择: a tap selects the element under it */
    const val FREE_CHOOSE = 0
    /** 调整选中元素的位置或大小 */
    const val ADJUST_ITEM = 1
    /** 只操作当前选中的元素 */
    const val FOCUS_SELECT = 2
    /** 选中元素固定, taps do not change the selection */
    const val FIXED_SELECT = 3
    /** 记录元素的移动路径 */
    const val RECORD_PATH = 4
    /** 画笔 */
    const val DRAW = 5
    /** 只能看 */
    const val WATCH_ONLY = 6
    const val DEFAULT = FREE_CHOOSE
}

object ADJUST_ITEM_MODE {
    const val NONE = 0
    /** 拖动位置 */
    const val LOCATION = 1
    /** 拖动右下角调整大小 */
    const val SIZE = 2
}
