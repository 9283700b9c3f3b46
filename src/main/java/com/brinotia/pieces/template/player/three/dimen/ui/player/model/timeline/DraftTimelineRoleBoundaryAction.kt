package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/**
 * 角色视觉切换动作。
 */
data class DraftTimelineRoleBoundaryAction(
    /** 角色名称。 */
    val roleName: String,
    /** 姿态切换策略。 */
    val poseAction: DraftTimelineRolePoseAction,
    /** 装备切换策略。 */
    val equipmentAction: DraftTimelineRoleEquipmentAction
)
