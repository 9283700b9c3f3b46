package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation

/**
 * NONE leaves the constraint's bend unchanged.
 */
enum class BoneBendState {
    NONE, // 初始, 无状态
    OPPOSITE, //正向受力
    REVERSE, //反向受力
}
