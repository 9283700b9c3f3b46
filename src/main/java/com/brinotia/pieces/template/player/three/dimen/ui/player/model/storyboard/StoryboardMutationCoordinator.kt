/*
 * Turns a requested storyboard edit into a command plus a predicted StoryboardMutationResult, and
 * never executes the command. Role and prop action plans first reject a blank action key.
 * Otherwise they delegate timing checks to StoryboardActionRangePlanner and copy its plan into a
 * result through toResult. Follow-up flags such as requiresConfirmAnim are then derived from that
 * result's status and, for roles, the cancel flag. BGM plans are always APPLIED with a local BGM
 * refresh. toActionTimings converts Anim lists into the timing list that the role planner
 * consumes.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

/**
 * Pure conversion helpers that map the current UI/action state into explicit commands and
 * result objects without applying side effects.
 */
object StoryboardMutationCoordinator {
    /**
     * Sentinel for oldIndex, tested before any other branch; a match selects the clear-expression
     * path whatever incomingActionKey holds.
     */
    private const val CLEAR_EXPRESSION_INDEX = -333

    /**
     * Branches in this order: clear sentinel, blank key rejection, replace when oldIndex >= 0,
     * otherwise add. For example, oldIndex -1 with key "wave" and three existing actions yields
     * AddRoleAction with affectedActionIndex 3.
     */
    fun planRoleActionConfirmation(
        shotIndex: Int,
        roleKey: String,
        incomingActionKey: String?,
        incomingOriginalDurationSeconds: Float,
        incomingIsExpression: Boolean,
        existingActions: List<StoryboardActionTiming>,
        currentShotDurationSeconds: Float,
        cancel: Boolean,
        oldIndex: Int,
        autoSelect: Boolean
    ): StoryboardRoleActionConfirmation {
        // This path ignores the incoming key, its durations and existingActions. Cancelling gives
        // SKIPPED with refresh scope NONE and diagnostic "mutation_cancelled"; otherwise the
        // result is APPLIED with LOCAL_ACTION.
        if (oldIndex == CLEAR_EXPRESSION_INDEX) {
            val command = StoryboardMutationCommand.ClearRoleExpression(shotIndex, roleKey)
            val result = StoryboardMutationResult(
                status = if (cancel) StoryboardMutationStatus.SKIPPED else StoryboardMutationStatus.APPLIED,
                affectedShotIndex = shotIndex,
                affectedRoleKey = roleKey,
                refreshScope = if (cancel) StoryboardRefreshScope.NONE else StoryboardRefreshScope.LOCAL_ACTION,
                diagnostic = if (cancel) "mutation_cancelled" else null
            )
            // The clear path reports actionKey null, and both follow-up flags are true only when
            // not cancelled.
            return StoryboardRoleActionConfirmation(
                command = command,
                result = result,
                actionKey = null,
                cancel = cancel,
                replace = false,
                oldIndex = oldIndex,
                autoSelect = autoSelect,
                requiresConfirmAnim = !cancel,
                refreshRoleRecordsAfterClear = !cancel,
            )
        }

        // A rejection still carries an AddRoleAction with an empty key and zero duration, so the
        // command is never null. The result is REJECTED with the default NONE scope, and cancel is
        // passed through without changing that status.
        if (incomingActionKey.isNullOrBlank()) {
            return StoryboardRoleActionConfirmation(
                command = StoryboardMutationCommand.AddRoleAction(
                    shotIndex = shotIndex,
                    roleKey = roleKey,
                    actionKey = "",
                    originalDurationSeconds = 0f,
                    isExpression = false,
                    autoSelect = autoSelect
                ),
                result = StoryboardMutationResult(
                    status = StoryboardMutationStatus.REJECTED,
                    affectedShotIndex = shotIndex,
                    affectedRoleKey = roleKey,
                    diagnostic = "missing_role_action"
                ),
                actionKey = null,
                cancel = cancel,
                replace = false,
                oldIndex = oldIndex,
                autoSelect = autoSelect,
                requiresConfirmAnim = false,
                refreshRoleRecordsAfterClear = false
            )
        }

        // oldIndex is handed to the planner unchanged as replaceIndex. Negative values other than
        // the sentinel fall through to the add branch.
        return if (oldIndex >= 0) {
            val command = StoryboardMutationCommand.ReplaceRoleAction(
                shotIndex = shotIndex,
                roleKey = roleKey,
                replaceIndex = oldIndex,
                actionKey = incomingActionKey,
                isExpression = incomingIsExpression
            )
            // The replace planner gets neither the original duration nor the current shot
            // duration. The result records oldIndex as the affected action index.
            val result = StoryboardActionRangePlanner.planReplaceRoleAction(
                existingActions = existingActions,
                replaceIndex = oldIndex,
                incomingActionKey = incomingActionKey,
                incomingIsExpression = incomingIsExpression
            ).toResult(shotIndex, roleKey, null, oldIndex)
            // cancel does not alter the planner's status here, so a cancelled replace can still
            // report APPLIED while requiresConfirmAnim is false.
            StoryboardRoleActionConfirmation(
                command = command,
                result = result,
                actionKey = incomingActionKey,
                cancel = cancel,
                replace = true,
                oldIndex = oldIndex,
                autoSelect = autoSelect,
                requiresConfirmAnim = !cancel && result.status == StoryboardMutationStatus.APPLIED,
                refreshRoleRecordsAfterClear = false
            )
        } else {
            val command = StoryboardMutationCommand.AddRoleAction(
                shotIndex = shotIndex,
                roleKey = roleKey,
                actionKey = incomingActionKey,
                originalDurationSeconds = incomingOriginalDurationSeconds,
                isExpression = incomingIsExpression,
                autoSelect = autoSelect
            )
            // The affected index is existingActions.size, one past the last existing entry. Unlike
            // the replace planner, this planner receives both the incoming duration and the
            // current shot duration.
            val result = StoryboardActionRangePlanner.planAddRoleAction(
                existingActions = existingActions,
                incomingActionKey = incomingActionKey,
                incomingOriginalDurationSeconds = incomingOriginalDurationSeconds,
                currentShotDurationSeconds = currentShotDurationSeconds
            ).toResult(shotIndex, roleKey, null, existingActions.size)
            StoryboardRoleActionConfirmation(
                command = command,
                result = result,
                actionKey = incomingActionKey,
                cancel = cancel,
                replace = false,
                oldIndex = oldIndex,
                autoSelect = autoSelect,
                requiresConfirmAnim = !cancel && result.status == StoryboardMutationStatus.APPLIED,
                refreshRoleRecordsAfterClear = false
            )
        }
    }

    /**
     * No validation takes place: the result is always APPLIED, and every shot, role, prop and
     * action field stays null.
     */
    fun planAddOrUpdateBgm(audioElement: AudioElement): StoryboardBgmMutationConfirmation {
        return StoryboardBgmMutationConfirmation(
            command = StoryboardMutationCommand.AddOrUpdateBgm(audioElement),
            result = StoryboardMutationResult(
                status = StoryboardMutationStatus.APPLIED,
                refreshScope = StoryboardRefreshScope.LOCAL_BGM
            ),
            requiresBgmEventRefresh = true,
        )
    }

    /**
     * This mirrors the add/update plan with the RemoveBgm command, so both BGM paths ask for a BGM
     * event refresh.
     */
    fun planRemoveBgm(): StoryboardBgmMutationConfirmation {
        return StoryboardBgmMutationConfirmation(
            command = StoryboardMutationCommand.RemoveBgm,
            result = StoryboardMutationResult(
                status = StoryboardMutationStatus.APPLIED,
                refreshScope = StoryboardRefreshScope.LOCAL_BGM
            ),
            requiresBgmEventRefresh = true,
        )
    }

    /**
     * Prop plans have no cancel or replace handling; every accepted request becomes
     * AddPropBoneAction.
     */
    fun planPropActionConfirmation(
        shotIndex: Int,
        propKey: String,
        incomingActionKey: String?,
        currentActionKey: String?,
        propDurationSeconds: Float,
        autoSelect: Boolean
    ): StoryboardPropActionConfirmation {
        // The rejection path mirrors the role case: an empty-key command, REJECTED status,
        // diagnostic "missing_prop_action", and no confirm animation.
        if (incomingActionKey.isNullOrBlank()) {
            return StoryboardPropActionConfirmation(
                command = StoryboardMutationCommand.AddPropBoneAction(
                    shotIndex = shotIndex,
                    propKey = propKey,
                    actionKey = ""
                ),
                result = StoryboardMutationResult(
                    status = StoryboardMutationStatus.REJECTED,
                    affectedShotIndex = shotIndex,
                    affectedPropKey = propKey,
                    diagnostic = "missing_prop_action"
                ),
                actionKey = null,
                autoSelect = autoSelect,
                requiresConfirmAnim = false,
            )
        }

        val command = StoryboardMutationCommand.AddPropBoneAction(
            shotIndex = shotIndex,
            propKey = propKey,
            actionKey = incomingActionKey
        )
        // The prop's current key is passed alongside the incoming one. The result has a null role
        // key and an action index fixed at 0.
        val result = StoryboardActionRangePlanner.planAddPropBoneAction(
            currentActionKey = currentActionKey,
            incomingActionKey = incomingActionKey,
            propDurationSeconds = propDurationSeconds
        ).toResult(shotIndex, null, propKey, 0)
        // With no cancel flag, requiresConfirmAnim depends only on the planner returning APPLIED.
        return StoryboardPropActionConfirmation(
            command = command,
            result = result,
            actionKey = incomingActionKey,
            autoSelect = autoSelect,
            requiresConfirmAnim = result.status == StoryboardMutationStatus.APPLIED,
        )
    }

    /**
     * No blank-key check here: both animation keys go straight to the planner.
     */
    fun planPropBaseAnimationConfirmation(
        shotIndex: Int,
        propKey: String,
        inAnimationKey: String,
        outAnimationKey: String,
        propDurationSeconds: Float
    ): StoryboardPropBaseAnimationConfirmation {
        val command = StoryboardMutationCommand.AddPropBaseAnimation(
            shotIndex = shotIndex,
            propKey = propKey,
            inAnimationKey = inAnimationKey,
            outAnimationKey = outAnimationKey
        )
        val actionPlan = StoryboardActionRangePlanner.planPropBaseAnimation(
            inAnimationKey = inAnimationKey,
            outAnimationKey = outAnimationKey,
            propDurationSeconds = propDurationSeconds
        )
        // The result is built field by field instead of through toResult. affectedActionIndex
        // therefore stays null and timelineStructureChanged stays false even if the plan sets
        // them.
        return StoryboardPropBaseAnimationConfirmation(
            command = command,
            result = StoryboardMutationResult(
                status = actionPlan.status,
                affectedShotIndex = shotIndex,
                affectedPropKey = propKey,
                refreshScope = actionPlan.refreshScope,
                diagnostic = actionPlan.diagnostic
            ),
            refreshPropStayAndInOutTiming = actionPlan.refreshPropStayAndInOutTiming,
        )
    }

    /**
     * A null list gives an empty list and a null animName becomes "". Start and duration are
     * copied directly, so an Anim named null starting at 1.5 with time 2.0 becomes ("", 1.5, 2.0).
     */
    fun toActionTimings(actions: List<Anim>?): List<StoryboardActionTiming> {
        return (actions ?: emptyList()).map { action ->
            StoryboardActionTiming(
                actionKey = action.animName.orEmpty(),
                startSeconds = action.animStartTime,
                durationSeconds = action.animTime
            )
        }
    }

    /**
     * Copies status, refreshScope, timelineStructureChanged and diagnostic from the plan, then
     * adds the target identifiers passed by the caller.
     */
    private fun StoryboardActionPlan.toResult(
        shotIndex: Int,
        roleKey: String?,
        propKey: String?,
        actionIndex: Int?,
    ): StoryboardMutationResult {
        return StoryboardMutationResult(
            status = status,
            affectedShotIndex = shotIndex,
            affectedRoleKey = roleKey,
            affectedPropKey = propKey,
            affectedActionIndex = actionIndex,
            refreshScope = refreshScope,
            timelineStructureChanged = timelineStructureChanged,
            diagnostic = diagnostic
        )
    }
}
