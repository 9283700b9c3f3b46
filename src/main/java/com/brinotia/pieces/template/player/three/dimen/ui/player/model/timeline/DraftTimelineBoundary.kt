package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/** One adjacent-shot handoff plan. */
data class DraftTimelineBoundary(
    val fromShotIndex: Int,
    val toShotIndex: Int,
    val policy: DraftTimelineBoundaryPolicy,
    val reason: DraftTimelineBoundaryReason,
    val sceneChanged: Boolean,
    val cameraChanged: Boolean,
    val sharedRoleNames: List<String>,
    val roleActions: List<DraftTimelineRoleBoundaryAction> = emptyList(),
    val operations: List<DraftTimelineBoundaryOperation> = emptyList()
)
