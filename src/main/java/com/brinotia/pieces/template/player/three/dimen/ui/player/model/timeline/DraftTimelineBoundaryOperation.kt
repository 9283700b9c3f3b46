package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/** One replayable action needed to cross a planned boundary. */
data class DraftTimelineBoundaryOperation(
    val order: Int,
    val type: DraftTimelineBoundaryOperationType,
    val fromShotIndex: Int,
    val toShotIndex: Int,
    val roleName: String? = null,
    val poseAction: DraftTimelineRolePoseAction? = null,
    val equipmentAction: DraftTimelineRoleEquipmentAction? = null
)
