package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

/**
 * Bend direction of an IK constraint; the bar shows NONE when no bone is selected.
 */
enum class BoneBendState {
    NONE, //无
    OPPOSITE, // 正向
    REVERSE // 反弯
}
