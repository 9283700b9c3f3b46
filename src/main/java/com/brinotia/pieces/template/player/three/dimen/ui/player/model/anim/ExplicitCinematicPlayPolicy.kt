package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim

import com.jme3.cinematic.PlayState

/**
 * Only PlayState.Playing yields KEEP_PLAYING; any other state, including null from Java, yields PLAY.
 */
object ExplicitCinematicPlayPolicy {
    @JvmStatic
    fun actionFor(playState: PlayState): ExplicitCinematicPlayAction {
        return if (playState == PlayState.Playing) {
            ExplicitCinematicPlayAction.KEEP_PLAYING
        } else {
            ExplicitCinematicPlayAction.PLAY
        }
    }
}
