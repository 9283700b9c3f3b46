/*
 * Wraps an inflated layout that holds a looping video view and a progress bar, and drives one
 * lazily built ExoPlayer for it. Playback state flows from the player listener into
 * videoView.onPlayingChanged, which hides the bar while playing and shows it otherwise.
 * startPlayUrl builds or reuses the player, stopPlay releases it, and pause keeps it so playback
 * can resume.
 */
package com.alnedex.android.page.main.video.guide

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView

import com.alnedex.android.media.video.player.LoopVideoPlayerView
import com.brinotia.pieces.R

class GuidePlayerView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    val videoView: LoopVideoPlayerView
    val progressBar:View
    init {
        val layoutView = View.inflate(getContext(), R.layout.layout_guide_player_view, this)
        videoView = layoutView.findViewById(R.id.video_view)
        progressBar = layoutView.findViewById(R.id.vd_guide_pb)

        videoView.onPlayingChanged = {
            progressBar.visibility = if (it){
                View.GONE
            }else{
                View.VISIBLE
            }
        }
    }

    /**
     * Null until the first startPlayUrl and again after stopPlay; pause leaves it alive.
     */
    private var player: ExoPlayer? = null

    /**
     * Plays the url in a loop; the player is made on first use and bound to the video view.
     */
    fun startPlayUrl(url: String) {
        val p = player ?: ExoPlayer.Builder(context).build().also {
            it.repeatMode = Player.REPEAT_MODE_ALL
            it.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    videoView.onPlayingChanged?.invoke(isPlaying)
                }
            })
            (videoView.getChildAt(0) as PlayerView).player = it
            player = it
        }
        p.setMediaItem(MediaItem.fromUri(url))
        p.prepare()
        p.play()
    }

    fun pause() {
        player?.pause()
    }

    /**
     * Releases the player; a later startPlayUrl makes a new one.
     */
    fun stopPlay() {
        player?.release()
        player = null
    }

}
