package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

/** 角色动作确认结果。 */
data class StoryboardRoleActionConfirmation(
    val command: StoryboardMutationCommand,
    val result: StoryboardMutationResult,
    val actionKey: String?,
    val cancel: Boolean,
    val replace: Boolean,
    val oldIndex: Int,
    val autoSelect: Boolean,
    val requiresConfirmAnim: Boolean,
    val refreshRoleRecordsAfterClear: Boolean
)
