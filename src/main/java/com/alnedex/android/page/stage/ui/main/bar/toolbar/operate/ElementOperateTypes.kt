/*
 * String ids of the operation tabs; each one keys a tab and its list of operations.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate

/**
 * 操作类型
 */
object ElementOperateTypes {

    val MOVE_ACTION = "move_action"
    val STAY_TIME = "stay_time"
    val BONE_ANIMATION = "edit_bone_action"

}
