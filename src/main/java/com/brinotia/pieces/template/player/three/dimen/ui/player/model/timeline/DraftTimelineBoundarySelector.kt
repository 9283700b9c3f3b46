/*
 * Classifies the boundary between two adjacent shots. It picks a reason by fixed priority and maps
 * that reason to a policy. From the policy it derives pose and equipment actions for each role
 * present in both shots. Finally it hands the finished boundary to
 * DraftTimelineBoundaryOperationPlanner to fill in its operations.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.timeline

object DraftTimelineBoundarySelector {
    fun select(from: DraftTimelineBoundaryInput, to: DraftTimelineBoundaryInput): DraftTimelineBoundary {
        // Sorted so the shared names, and the role actions built from them, always come out in the
        // same order.
        val sharedRoleNames = (from.roleNames intersect to.roleNames).sorted()
        val sceneChanged = from.sceneKey != to.sceneKey
        val cameraChanged = from.cameraKey != to.cameraKey
        // The first match wins, so a transition requested on either side outranks a scene or
        // camera change. For example, a scene change with shared roles still gives SCENE_CHANGED.
        val reason = when {
            from.transitionRequested || to.transitionRequested -> DraftTimelineBoundaryReason.EXPLICIT_TRANSITION
            sceneChanged -> DraftTimelineBoundaryReason.SCENE_CHANGED
            cameraChanged -> DraftTimelineBoundaryReason.CAMERA_CHANGED
            sharedRoleNames.isNotEmpty() -> DraftTimelineBoundaryReason.SHARED_ROLE_HOLD_POSE
            else -> DraftTimelineBoundaryReason.DEFAULT_HARD_CUT
        }
        // SCENE_CHANGED and DEFAULT_HARD_CUT both end in HARD_CUT, so only the reason keeps the
        // two apart.
        val policy = when (reason) {
            DraftTimelineBoundaryReason.EXPLICIT_TRANSITION -> DraftTimelineBoundaryPolicy.TRANSITION
            DraftTimelineBoundaryReason.SCENE_CHANGED -> DraftTimelineBoundaryPolicy.HARD_CUT
            DraftTimelineBoundaryReason.CAMERA_CHANGED -> DraftTimelineBoundaryPolicy.CAMERA_BLEND
            DraftTimelineBoundaryReason.SHARED_ROLE_HOLD_POSE -> DraftTimelineBoundaryPolicy.HOLD_POSE_CUT
            DraftTimelineBoundaryReason.DEFAULT_HARD_CUT -> DraftTimelineBoundaryPolicy.HARD_CUT
        }

        // The boundary is first built without operations, then copied with the planner's result,
        // because the planner reads the assembled boundary. Shared roles get actions under every
        // policy; under HARD_CUT they are reset rather than held.
        return DraftTimelineBoundary(
            fromShotIndex = from.shotIndex,
            toShotIndex = to.shotIndex,
            policy = policy,
            reason = reason,
            sceneChanged = sceneChanged,
            cameraChanged = cameraChanged,
            sharedRoleNames = sharedRoleNames,
            roleActions = sharedRoleNames.map { roleName ->
                DraftTimelineRoleBoundaryAction(
                    roleName = roleName,
                    poseAction = policy.poseAction(),
                    equipmentAction = policy.equipmentAction()
                )
            }
        ).let { boundary ->
            boundary.copy(
                operations = DraftTimelineBoundaryOperationPlanner.plan(boundary)
            )
        }
    }

    /**
     * CAMERA_BLEND holds poses just as HOLD_POSE_CUT does, so shared roles stay still across a
     * camera move.
     */
    private fun DraftTimelineBoundaryPolicy.poseAction(): DraftTimelineRolePoseAction {
        return when (this) {
            DraftTimelineBoundaryPolicy.HARD_CUT -> DraftTimelineRolePoseAction.RESET_TO_NEXT_SHOT
            DraftTimelineBoundaryPolicy.HOLD_POSE_CUT -> DraftTimelineRolePoseAction.HOLD_LAST_POSE
            DraftTimelineBoundaryPolicy.CAMERA_BLEND -> DraftTimelineRolePoseAction.HOLD_LAST_POSE
            DraftTimelineBoundaryPolicy.TRANSITION -> DraftTimelineRolePoseAction.BLEND_TO_NEXT_SHOT
        }
    }

    private fun DraftTimelineBoundaryPolicy.equipmentAction(): DraftTimelineRoleEquipmentAction {
        return when (this) {
            DraftTimelineBoundaryPolicy.HARD_CUT -> DraftTimelineRoleEquipmentAction.RESET_EQUIPMENT
            DraftTimelineBoundaryPolicy.HOLD_POSE_CUT -> DraftTimelineRoleEquipmentAction.PRESERVE_EQUIPMENT
            DraftTimelineBoundaryPolicy.CAMERA_BLEND -> DraftTimelineRoleEquipmentAction.PRESERVE_EQUIPMENT
            DraftTimelineBoundaryPolicy.TRANSITION -> DraftTimelineRoleEquipmentAction.BLEND_EQUIPMENT
        }
    }
}
