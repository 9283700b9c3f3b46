/*
 * Names the kinds of edit that can be refreshed locally.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.storyboard

enum class StoryboardLocalCinemaRefreshKind {
    ROLE_ACTION,
    PROP_ACTION,
    MOTION_PATH,
    EXPRESSION,
    GIF_EXPRESSION,
    BGM
}
