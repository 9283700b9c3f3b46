/*
 * Keeps the preview's play-time label in step with the player by acting as its listener. Progress
 * callbacks write the current and total seconds, while start and stop reset the label to zero
 * against the player's full duration. bindPlayer must run before any callback, because every
 * handler that updates the label reads the late-initialised player.
 */
package com.alnedex.android.page.stage.ui.preview.actionbar

import android.widget.TextView

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.ui.preview.StageBoardPreviewActivity
import com.alnedex.android.page.stage.ui.stage.player.PlayerListener
import com.alnedex.android.page.stage.ui.stage.player.StageElementGroupPlayer

/**
 * 视频时间代理
 */
class PlayerTimeProxy(val stageBoardPreviewActivity: StageBoardPreviewActivity) :
    PlayerListener {
    private lateinit var mPlayer: StageElementGroupPlayer

    fun bindPlayer(player: StageElementGroupPlayer) {
        mPlayer = player
    }

    override fun onPlayStart() {
        onPlayStop()
    }

    override fun onPlayMove(current: Int, all: Int) {
        // fails if no player has been bound yet
        mPlayer
        stageBoardPreviewActivity.findViewById<TextView>(R.id.play_time_tv).apply {
            // Milliseconds are integer-divided into whole seconds, e.g. current 12500 and all
            // 30000 give 00:12-00:30.
            text = "00:${current / 1000}-00:${all / 1000}";
        }
    }

    override fun onPlayStop() {
        stageBoardPreviewActivity.findViewById<TextView>(R.id.play_time_tv).apply {
            text = "00:00-00:${mPlayer.duration / 1000}"
        }
    }

    override fun onChangePlayParagraph(stageParagraph: StageParagraph) {

    }

    override fun onPlayEveryElementAtTime(time: Long) {

    }
}
