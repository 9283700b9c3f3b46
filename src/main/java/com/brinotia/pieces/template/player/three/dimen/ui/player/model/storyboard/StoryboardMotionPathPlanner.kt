/*
 * Builds motion-path plans without touching any action, generic over the point type. Role plans
 * may carry the edited end point over to the next action. Prop plans never do, but they ask for a
 * stay and in/out timing refresh. Both report LOCAL_PATH.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

object StoryboardMotionPathPlanner {
    fun <T> planRolePath(
        editedPath: List<T>,
        nextActionPath: List<T>?,
        propagateEndToNextSinglePointAction: Boolean
    ): StoryboardMotionPathPlan<T> {
        // Needs the flag, two or more edited points and a next path of exactly one point; a null
        // next path fails the size check. With three edited points and a one-point next path, the
        // third point becomes the next start.
        val shouldPropagateEnd = propagateEndToNextSinglePointAction &&
            editedPath.size > 1 &&
            nextActionPath?.size == 1
        return StoryboardMotionPathPlan(
            currentActionPath = editedPath.toList(),
            updateNextActionStart = shouldPropagateEnd,
            nextActionStartPoint = if (shouldPropagateEnd) editedPath.last() else null,
            refreshPropStayAndInOutTiming = false,
            refreshScope = StoryboardRefreshScope.LOCAL_PATH
        )
    }

    fun <T> planPropPath(editedPath: List<T>): StoryboardMotionPathPlan<T> {
        return StoryboardMotionPathPlan(
            currentActionPath = editedPath.toList(),
            updateNextActionStart = false,
            nextActionStartPoint = null,
            refreshPropStayAndInOutTiming = true,
            refreshScope = StoryboardRefreshScope.LOCAL_PATH
        )
    }
}
