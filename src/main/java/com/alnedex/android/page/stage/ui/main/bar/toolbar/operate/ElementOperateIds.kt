/*
 * String ids for single operations: drawing or clearing a move path, and editing bone animation or
 * its color.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate

/**
 * 操作ids
 */
object ElementOperateIds {

    val RAW_MOVE_PATH = "raw_move_path"
    val CLEAR_MOVE_PATH = "clear_move_path"

    val EDIT_BONE_ANIMATION = "edit_bone_animation"
    val EDIT_BONE_ANIMATION_COLOR = "edit_bone_animation_color"

}
