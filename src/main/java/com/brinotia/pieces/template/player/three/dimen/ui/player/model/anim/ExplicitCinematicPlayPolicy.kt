package com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim

import com.callevex.android.inner.lk5

/**
 * Only lk5.Playing yields KEEP_PLAYING; any other state, including null from Java, yields PLAY.
 */
object ExplicitCinematicPlayPolicy {
    @JvmStatic
    fun actionFor(playState: lk5): ExplicitCinematicPlayAction {
        return if (playState == lk5.Playing) {
            ExplicitCinematicPlayAction.KEEP_PLAYING
        } else {
            ExplicitCinematicPlayAction.PLAY
        }
    }
}
