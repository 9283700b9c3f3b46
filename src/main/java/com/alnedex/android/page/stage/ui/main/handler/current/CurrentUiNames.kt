/*
 * Defines two constant string keys, one for editing and one for previewing a bone animation in the
 * edit view.
 */
package com.alnedex.android.page.stage.ui.main.handler.current

object CurrentUiNames {

  // 当前正在编辑骨骼动作使用的界面名称
  const val EDIT_BONE_ANIMATION_IN_EDIT_VIEW: String = "edit_bone_animation_in_edit_view"

  // 正在试玩人物模型里面的骨骼动作
  const val PREVIEW_BONE_ANIMATION_IN_EDIT_VIEW: String = "preview_bone_animation_in_edit_view"

}
