package com.brinotia.pieces.template.player.three.dimen.ui.player.session

/** Complete preview chrome state emitted after coordinator lifecycle changes. */
data class EditorPreviewChromeState(
    val isFullscreen: Boolean,
    val isPlaying: Boolean,
    val currentSeconds: Float = 0f,
    val durationSeconds: Float = 0f,
    val primaryAction: CinematicPreviewPrimaryAction =
        if (isPlaying) CinematicPreviewPrimaryAction.PAUSE else CinematicPreviewPrimaryAction.PLAY,
)
