package com.brinotia.pieces.template.player.three.dimen.ui.player.session

/**
 * Primary transport action derived from the current cinematic preview session state.
 */
enum class CinematicPreviewPrimaryAction {
    PLAY,
    PAUSE;

    companion object {
        /**
         * Maps a preview session state to the transport action that should be shown for play and pause.
         *
         * @param state Current cinematic preview session state.
         * @return Play or pause action to show.
         */
        fun fromState(state: CinematicPreviewSessionState): CinematicPreviewPrimaryAction {
            // The when has no else branch, so a new session state will not compile until it is
            // mapped here.
            return when (state) {
                // PREPARING counts as playing, so the button offers pause rather than a second
                // play.
                CinematicPreviewSessionState.PLAYING,
                CinematicPreviewSessionState.PREPARING -> PAUSE

                CinematicPreviewSessionState.IDLE,
                CinematicPreviewSessionState.PAUSED,
                CinematicPreviewSessionState.SCRUBBING,
                CinematicPreviewSessionState.STOPPING,
                CinematicPreviewSessionState.COMPLETED,
                CinematicPreviewSessionState.FAILED -> PLAY
            }
        }
    }
}
