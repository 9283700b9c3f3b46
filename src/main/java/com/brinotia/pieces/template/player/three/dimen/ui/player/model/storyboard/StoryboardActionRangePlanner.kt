/*
 * Turns storyboard edit requests into plan values without changing any state. Each function reads
 * its inputs, decides a status (applied, rejected or skipped), works out the action's timing and
 * the shot length, and picks how much must refresh. Role actions are placed against a list of
 * existing timings, while prop actions always start at zero. Carrying out the plan is left to the
 * caller.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

import kotlin.math.max

object StoryboardActionRangePlanner {
    /**
     * The expression check runs before the index lookup, so an expression with a bad index is
     * rejected as an expression. On every path the shot duration is the latest end among existing
     * actions, so a replace never resizes the shot.
     */
    fun planReplaceRoleAction(
        existingActions: List<StoryboardActionTiming>,
        replaceIndex: Int,
        incomingActionKey: String,
        incomingIsExpression: Boolean
    ): StoryboardActionPlan {
        // An expression may not take the place of a body action; the target keeps its timing.
        val target = existingActions.getOrNull(replaceIndex)
        if (incomingIsExpression) {
            return StoryboardActionPlan(
                status = StoryboardMutationStatus.REJECTED,
                action = StoryboardActionTiming(
                    actionKey = incomingActionKey,
                    startSeconds = target?.startSeconds ?: 0f,
                    durationSeconds = target?.durationSeconds ?: 0f
                ),
                newShotDurationSeconds = existingActions.maxEndOrZero(),
                refreshScope = StoryboardRefreshScope.NONE,
                timelineStructureChanged = false,
                diagnostic = "expression_action_cannot_replace_body_action"
            )
        }
        // A negative or too-large index finds no target, so the plan is rejected with a
        // zero-length action at zero.
        if (target == null) {
            return StoryboardActionPlan(
                status = StoryboardMutationStatus.REJECTED,
                action = StoryboardActionTiming(incomingActionKey, 0f, 0f),
                newShotDurationSeconds = existingActions.maxEndOrZero(),
                refreshScope = StoryboardRefreshScope.NONE,
                timelineStructureChanged = false,
                diagnostic = "replace_action_not_found"
            )
        }
        // Only the key changes. A target at 2s lasting 3s yields the new key over 2s to 5s.
        return StoryboardActionPlan(
            status = StoryboardMutationStatus.APPLIED,
            action = target.copy(actionKey = incomingActionKey),
            newShotDurationSeconds = existingActions.maxEndOrZero(),
            refreshScope = StoryboardRefreshScope.LOCAL_ACTION,
            timelineStructureChanged = false
        )
    }

    /**
     * The start comes from the last element in list order, not from the latest end, so the list is
     * read as time-ordered. An empty list starts the action at zero.
     */
    fun planAddRoleAction(
        existingActions: List<StoryboardActionTiming>,
        incomingActionKey: String,
        incomingOriginalDurationSeconds: Float,
        currentShotDurationSeconds: Float
    ): StoryboardActionPlan {
        // The new action starts where the last one ends; the shot grows if the action runs past it.
        val startSeconds = existingActions.lastOrNull()?.endSeconds ?: 0f
        // A negative duration is clamped to zero, which gives a zero-length action at the start
        // point.
        val reservedDuration = incomingOriginalDurationSeconds.coerceAtLeast(0f)
        val action = StoryboardActionTiming(
            actionKey = incomingActionKey,
            startSeconds = startSeconds,
            durationSeconds = reservedDuration
        )
        // Example: the shot is 10s and the last action ends at 8s. A 4s action ends at 12s, so the
        // shot becomes 12s and the structure refreshes. A 1s action ends at 9s, so the shot stays
        // 10s.
        val newShotDuration = max(currentShotDurationSeconds, action.endSeconds)
        // The test is strictly greater, so an action ending exactly at the shot end is not a
        // structure change.
        val changed = newShotDuration > currentShotDurationSeconds
        return StoryboardActionPlan(
            status = StoryboardMutationStatus.APPLIED,
            action = action,
            newShotDurationSeconds = newShotDuration,
            refreshScope = if (changed) {
                StoryboardRefreshScope.TIMELINE_STRUCTURE
            } else {
                StoryboardRefreshScope.LOCAL_ACTION
            },
            timelineStructureChanged = changed
        )
    }

    /**
     * Always applied. The body action is returned as is, and the shot duration becomes its end
     * regardless of the previous shot length.
     */
    fun planClearRoleExpression(currentBodyAction: StoryboardActionTiming): StoryboardActionPlan {
        return StoryboardActionPlan(
            status = StoryboardMutationStatus.APPLIED,
            action = currentBodyAction,
            newShotDurationSeconds = currentBodyAction.endSeconds,
            refreshScope = StoryboardRefreshScope.LOCAL_ACTION,
            timelineStructureChanged = false
        )
    }

    fun planAddPropBoneAction(
        currentActionKey: String?,
        incomingActionKey: String,
        propDurationSeconds: Float
    ): StoryboardActionPlan {
        // Adding the action that is already current is skipped.
        val duration = propDurationSeconds.coerceAtLeast(0f)
        val action = StoryboardActionTiming(incomingActionKey, 0f, duration)
        // A null current key never matches, because the incoming key is non-null.
        if (currentActionKey == incomingActionKey) {
            return StoryboardActionPlan(
                status = StoryboardMutationStatus.SKIPPED,
                action = action,
                newShotDurationSeconds = duration,
                refreshScope = StoryboardRefreshScope.NONE,
                timelineStructureChanged = false,
                diagnostic = "duplicate_prop_action"
            )
        }
        return StoryboardActionPlan(
            status = StoryboardMutationStatus.APPLIED,
            action = action,
            newShotDurationSeconds = duration,
            refreshScope = StoryboardRefreshScope.LOCAL_ACTION,
            timelineStructureChanged = false
        )
    }

    /**
     * Always applied. Only the duration is clamped at zero, and the plan asks for the prop's stay
     * and in/out timing to be refreshed.
     */
    fun planPropBaseAnimation(
        inAnimationKey: String,
        outAnimationKey: String,
        propDurationSeconds: Float
    ): StoryboardPropBaseAnimationPlan {
        return StoryboardPropBaseAnimationPlan(
            status = StoryboardMutationStatus.APPLIED,
            inAnimationKey = inAnimationKey,
            outAnimationKey = outAnimationKey,
            propDurationSeconds = propDurationSeconds.coerceAtLeast(0f),
            refreshPropStayAndInOutTiming = true,
            refreshScope = StoryboardRefreshScope.LOCAL_ACTION
        )
    }

    private fun List<StoryboardActionTiming>.maxEndOrZero(): Float {
        // An empty list gives zero; otherwise the result is the largest end across all actions,
        // whatever their order.
        return maxOfOrNull { it.endSeconds } ?: 0f
    }
}
