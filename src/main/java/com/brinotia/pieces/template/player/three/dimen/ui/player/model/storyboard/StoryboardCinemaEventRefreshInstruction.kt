/*
 * Says how cinema events should refresh after an edit. The local kind and structure change are
 * optional details, null by default, and a full rebuild follows only from the mode.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

data class StoryboardCinemaEventRefreshInstruction(
    val mode: StoryboardCinemaEventRefreshMode,
    val refreshScope: StoryboardRefreshScope,
    val localKind: StoryboardLocalCinemaRefreshKind? = null,
    val timelineStructureChange: StoryboardTimelineStructureChange? = null
) {
    val requiresFullTimelineRebuild: Boolean
        get() = mode == StoryboardCinemaEventRefreshMode.FULL_TIMELINE_REBUILD
}
