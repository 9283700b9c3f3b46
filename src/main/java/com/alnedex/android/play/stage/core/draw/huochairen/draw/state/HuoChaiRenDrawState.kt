/*
 * Lists the drawing states for the HuoChaiRen element: normal, the previews, editing, setting
 * movement and interaction.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.draw.state

enum class HuoChaiRenDrawState {
    /**
     * 普通情况下
     */
    NORMAL,
    /**
     * 骨骼动画预览
     */
    PREVIEW,

    /**
     * offset 逐帧骨骼动画
     */
    PREVIEW_SPECIAL,

    /**
     * 动作推导编辑
     */
    EDIT,
    SET_MOVEMENT,
    INTERACTIVE,

    /**
     * 骨骼动画预览
     */
    PREVIEW_ALL_ACTION

}
