/*
 * Screen names that beforeUiChanged matches to choose the board mode.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.event

object BoneEditViewNames {
    val FRAME_EDIT = "frame_edit"

    val FRAME_PREVIEW = "frame_preview"
}
