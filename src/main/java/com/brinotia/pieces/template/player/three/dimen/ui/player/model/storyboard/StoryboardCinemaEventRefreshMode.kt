/*
 * Lists the ways cinema events can refresh: not at all, locally, or by a full timeline rebuild.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

enum class StoryboardCinemaEventRefreshMode {
    NONE,
    LOCAL_EVENT_REFRESH,
    FULL_TIMELINE_REBUILD
}
