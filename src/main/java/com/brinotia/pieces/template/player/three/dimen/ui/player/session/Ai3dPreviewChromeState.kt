/*
 * Playback position, duration and main button action for the preview chrome.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.session

data class Ai3dPreviewChromeState(
    val isPlaying: Boolean,
    val currentSeconds: Float = 0f,
    val durationSeconds: Float = 0f,
    val primaryAction: CinematicPreviewPrimaryAction = if (isPlaying) {
        CinematicPreviewPrimaryAction.PAUSE
    } else {
        CinematicPreviewPrimaryAction.PLAY
    }
)
