/*
 * Turns storyboard edits into cinema-event refresh instructions, choosing a full timeline rebuild,
 * a local event refresh tagged with a refresh kind, or no refresh. The action and motion-path
 * planners escalate to a rebuild when the timeline structure changed. Expression, GIF expression
 * and BGM edits always plan a local refresh. Mutation results are mapped by their status and
 * scope. Callers then ask shouldRebuildFullTimeline to choose the refresh path.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

object StoryboardCinemaEventRefreshPlanner {
    @JvmStatic
    fun planTimelineStructureRefresh(
        change: StoryboardTimelineStructureChange
    ): StoryboardCinemaEventRefreshInstruction = timeline(change)

    @JvmStatic
    fun planRoleActionRefresh(timelineStructureChanged: Boolean): StoryboardCinemaEventRefreshInstruction =
        planLocalOrTimeline(timelineStructureChanged, StoryboardLocalCinemaRefreshKind.ROLE_ACTION)

    @JvmStatic
    fun planPropActionRefresh(timelineStructureChanged: Boolean): StoryboardCinemaEventRefreshInstruction =
        planLocalOrTimeline(timelineStructureChanged, StoryboardLocalCinemaRefreshKind.PROP_ACTION)

    @JvmStatic
    fun planMotionPathRefresh(timelineStructureChanged: Boolean): StoryboardCinemaEventRefreshInstruction =
        planLocalOrTimeline(timelineStructureChanged, StoryboardLocalCinemaRefreshKind.MOTION_PATH)

    @JvmStatic
    fun planExpressionRefresh(): StoryboardCinemaEventRefreshInstruction =
        local(StoryboardLocalCinemaRefreshKind.EXPRESSION)

    @JvmStatic
    fun planGifExpressionRefresh(): StoryboardCinemaEventRefreshInstruction =
        local(StoryboardLocalCinemaRefreshKind.GIF_EXPRESSION)

    @JvmStatic
    fun planBgmRefresh(): StoryboardCinemaEventRefreshInstruction =
        local(StoryboardLocalCinemaRefreshKind.BGM)

    @JvmStatic
    fun planFromMutationResult(
        result: StoryboardMutationResult,
        localKind: StoryboardLocalCinemaRefreshKind
    ): StoryboardCinemaEventRefreshInstruction {
        // Any status other than APPLIED yields no refresh, whatever the scope or structure flag
        // says.
        if (result.status != StoryboardMutationStatus.APPLIED) {
            return none()
        }
        return when {
            // The structure flag wins over the reported scope: an applied LOCAL_PATH result with
            // timelineStructureChanged true still gives a full rebuild, with no change attached.
            result.timelineStructureChanged ||
                result.refreshScope == StoryboardRefreshScope.TIMELINE_STRUCTURE -> timeline()
            else -> when (result.refreshScope) {
                StoryboardRefreshScope.NONE -> none()
                StoryboardRefreshScope.TIMELINE_STRUCTURE -> timeline()
                // Every local scope uses the caller's localKind, so the returned scope comes from
                // that kind, not from the result; LOCAL_BGM with localKind ROLE_ACTION returns
                // LOCAL_ACTION.
                StoryboardRefreshScope.LOCAL_ACTION,
                StoryboardRefreshScope.LOCAL_PATH,
                StoryboardRefreshScope.LOCAL_BGM -> local(localKind)
            }
        }
    }

    /**
     * Reads the instruction's own flag rather than comparing the mode here.
     */
    @JvmStatic
    fun shouldRebuildFullTimeline(
        instruction: StoryboardCinemaEventRefreshInstruction
    ): Boolean = instruction.requiresFullTimelineRebuild

    private fun planLocalOrTimeline(
        timelineStructureChanged: Boolean,
        localKind: StoryboardLocalCinemaRefreshKind
    ): StoryboardCinemaEventRefreshInstruction {
        return if (timelineStructureChanged) timeline() else local(localKind)
    }

    /**
     * Only planTimelineStructureRefresh passes a change; every other path to a rebuild leaves it
     * null.
     */
    private fun timeline(
        change: StoryboardTimelineStructureChange? = null
    ): StoryboardCinemaEventRefreshInstruction = StoryboardCinemaEventRefreshInstruction(
        mode = StoryboardCinemaEventRefreshMode.FULL_TIMELINE_REBUILD,
        refreshScope = StoryboardRefreshScope.TIMELINE_STRUCTURE,
        timelineStructureChange = change
    )

    private fun local(
        localKind: StoryboardLocalCinemaRefreshKind
    ): StoryboardCinemaEventRefreshInstruction = StoryboardCinemaEventRefreshInstruction(
        mode = StoryboardCinemaEventRefreshMode.LOCAL_EVENT_REFRESH,
        refreshScope = when (localKind) {
            StoryboardLocalCinemaRefreshKind.MOTION_PATH -> StoryboardRefreshScope.LOCAL_PATH
            StoryboardLocalCinemaRefreshKind.BGM -> StoryboardRefreshScope.LOCAL_BGM
            StoryboardLocalCinemaRefreshKind.ROLE_ACTION,
            StoryboardLocalCinemaRefreshKind.PROP_ACTION,
            StoryboardLocalCinemaRefreshKind.EXPRESSION,
            StoryboardLocalCinemaRefreshKind.GIF_EXPRESSION -> StoryboardRefreshScope.LOCAL_ACTION
        },
        localKind = localKind
    )

    /**
     * Carries neither a structure change nor a local kind.
     */
    private fun none(): StoryboardCinemaEventRefreshInstruction = StoryboardCinemaEventRefreshInstruction(
        mode = StoryboardCinemaEventRefreshMode.NONE,
        refreshScope = StoryboardRefreshScope.NONE
    )
}
