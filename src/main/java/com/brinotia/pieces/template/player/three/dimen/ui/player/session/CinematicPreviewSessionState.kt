/*
 * Lifecycle states that CinematicPreviewSession switches between and publishes in snapshots.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

enum class CinematicPreviewSessionState {
    IDLE,
    PREPARING,
    PLAYING,
    PAUSED,
    SCRUBBING,
    STOPPING,
    COMPLETED,
    FAILED,
}
