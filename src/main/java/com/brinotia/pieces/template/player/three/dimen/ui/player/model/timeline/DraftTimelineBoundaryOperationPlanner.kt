/*
 * Turns one shot boundary's policy, scene and camera flags and role actions into a numbered
 * operation list. A local helper appends each step and sets its order to its list index. Steps
 * always run in this sequence: pause audio, clear subtitles, optional transition prep, optional
 * scene cut, at most one camera step, role actions, then resume.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

/** Converts coarse boundary policy into concrete player operations. */
object DraftTimelineBoundaryOperationPlanner {
    /** Produces the ordered operation set for one switch point. */
    fun plan(boundary: DraftTimelineBoundary): List<DraftTimelineBoundaryOperation> {
        val operations = mutableListOf<DraftTimelineBoundaryOperation>()
        fun add(
            type: DraftTimelineBoundaryOperationType,
            roleAction: DraftTimelineRoleBoundaryAction? = null
        ) {
            // Order is read before appending, so steps are numbered 0, 1, 2 in the order they are
            // emitted.
            operations += DraftTimelineBoundaryOperation(
                order = operations.size,
                type = type,
                fromShotIndex = boundary.fromShotIndex,
                toShotIndex = boundary.toShotIndex,
                roleName = roleAction?.roleName,
                poseAction = roleAction?.poseAction,
                equipmentAction = roleAction?.equipmentAction
            )
        }

        add(DraftTimelineBoundaryOperationType.PAUSE_AUDIO)
        add(DraftTimelineBoundaryOperationType.CLEAR_SUBTITLES)
        if (boundary.policy == DraftTimelineBoundaryPolicy.TRANSITION) {
            add(DraftTimelineBoundaryOperationType.PREPARE_TRANSITION)
        }
        if (boundary.sceneChanged) add(DraftTimelineBoundaryOperationType.APPLY_SCENE_CUT)
        // The first match wins: CAMERA_BLEND blends even without a camera change, and otherwise a
        // scene-only change still gets a camera cut.
        when {
            boundary.policy == DraftTimelineBoundaryPolicy.CAMERA_BLEND ->
                add(DraftTimelineBoundaryOperationType.APPLY_CAMERA_BLEND)

            boundary.policy == DraftTimelineBoundaryPolicy.TRANSITION && boundary.cameraChanged ->
                add(DraftTimelineBoundaryOperationType.APPLY_CAMERA_BLEND)

            boundary.cameraChanged || boundary.sceneChanged ->
                add(DraftTimelineBoundaryOperationType.APPLY_CAMERA_CUT)
        }
        // Sorting by role name keeps the output independent of input order.
        boundary.roleActions
            .sortedBy { action -> action.roleName }
            .forEach { action ->
                add(DraftTimelineBoundaryOperationType.APPLY_ROLE_ACTION, action)
            }
        add(DraftTimelineBoundaryOperationType.RESUME_TRACKS)
        return operations
    }
}
