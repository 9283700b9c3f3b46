/*
 * A frame layout that fills itself with a media3 PlayerView created in code, with the built-in
 * controls turned off. When the layout is detached, it unhooks whatever player was attached but
 * does not release that player.
 */
package com.alnedex.android.media.video.player

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.ui.PlayerView

class LoopVideoPlayerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    var onPlayingChanged: ((Boolean) -> Unit)? = null
    private val playerView: PlayerView = PlayerView(context, null).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        useController = false
    }

    init {
        addView(playerView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only drops the view's reference to the player, so whoever owns the player must still
        // release it.
        playerView.player = null
    }
}
