/*
 * Applies a confirmed motion-path edit to an Anim. The edited transforms are cloned, planned by
 * StoryboardMotionPathPlanner and written into the current action's transform list. For roles, the
 * next action's first point may also be overwritten with the new end point. The returned plan
 * tells callers what else to refresh.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

import com.jme3.math.Transform
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim

object StoryboardMotionPathConfirmationBridge {
    @JvmStatic
    fun confirmRolePath(
        currentAction: Anim,
        editedPath: List<Transform>,
        nextAction: Anim?,
        propagateEndToNextSinglePointAction: Boolean
    ): StoryboardMotionPathPlan<Transform> {
        // Cloning before planning keeps the caller's list and its Transform objects out of the
        // plan and out of the stored path.
        val clonedEditedPath = cloneTransforms(editedPath)
        val nextActionPath = nextAction?.transformList
        val plan = StoryboardMotionPathPlanner.planRolePath(
            editedPath = clonedEditedPath,
            nextActionPath = nextActionPath,
            propagateEndToNextSinglePointAction = propagateEndToNextSinglePointAction
        )
        replacePath(currentAction, plan.currentActionPath)
        // The next action's first transform is changed in place through set, so that action keeps
        // its own list; the planner asks for this only when that path has exactly one point.
        if (plan.updateNextActionStart && plan.nextActionStartPoint != null && nextActionPath != null) {
            nextActionPath[0].set(plan.nextActionStartPoint)
        }
        return plan
    }

    @JvmStatic
    fun confirmPropPath(
        currentAction: Anim,
        editedPath: List<Transform>
    ): StoryboardMotionPathPlan<Transform> {
        val plan = StoryboardMotionPathPlanner.planPropPath(cloneTransforms(editedPath))
        replacePath(currentAction, plan.currentActionPath)
        return plan
    }

    private fun replacePath(action: Anim, transforms: List<Transform>) {
        val actionPath = action.transformList ?: mutableListOf<Transform>().also {
            action.transformList = it
        }
        // Clearing and refilling keeps the existing list instance, and the second clone means the
        // stored path shares no Transform objects with the returned plan.
        actionPath.clear()
        actionPath.addAll(cloneTransforms(transforms))
    }

    private fun cloneTransforms(transforms: List<Transform>): List<Transform> {
        return transforms.map { it.clone() }
    }
}
