/*
 * Plays a list of stage element groups on a board surface and offers to save the playback as a
 * 720p video. Callers go through preview, which stores the list and the record path in companion
 * fields and starts the activity. onCreate wraps each group as a paragraph and builds the player,
 * time display, video saver and action bar around one shared Handler. It then starts a background
 * loop that begins playback once the surface has a player. Playback stops on pause, and the loop
 * is cancelled on destroy.
 */
package com.alnedex.android.page.stage.ui.preview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alnedex.android.basics.service.util.PlayTimeUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.conf.VIDEO_720P
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphType
import com.alnedex.android.page.stage.ui.preview.actionbar.ActionBarProxy
import com.alnedex.android.page.stage.ui.preview.actionbar.PlayerTimeProxy
import com.alnedex.android.page.stage.ui.preview.actionbar.VideoSaveProxy
import com.alnedex.android.page.stage.ui.stage.player.StageElementGroupPlayer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Deprecated("此界面不再使用")
class StageBoardPreviewActivity : AppCompatActivity() {
    private lateinit var playerTimeProxy: PlayerTimeProxy
    private lateinit var videoSaveProxy: VideoSaveProxy
    private lateinit var player: StageElementGroupPlayer



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_stage_board_preview)

        // Created first because the player and the video saver both receive it.
        handler = Handler()
        playerTimeProxy = PlayerTimeProxy(this)
        // Each previewed group plays as one paragraph, in list order.
        player = StageElementGroupPlayer(
            handler,
            findViewById<BoardSurfaceView>(R.id.preview_surface_view).controller(),
            previewElementList.map { StageParagraph(StageParagraphType.PARAGRAPH).apply { rootElement = it } },
            playerTimeProxy
        )
        // The player was built with playerTimeProxy, so the proxy is linked back only after the
        // player exists.
        playerTimeProxy.bindPlayer(player)

        videoSaveProxy = VideoSaveProxy(
            this,
            VIDEO_720P,
            PlayStageConfigurationHolder.getConfiguration().rational,
            handler,
            findViewById<BoardSurfaceView>(R.id.preview_surface_view),
            recordFilePath
        )
        actionBarProxy = ActionBarProxy(this, player, playerTimeProxy, videoSaveProxy, previewElementList)

        // 设置时间
        val playTimeView = findViewById<TextView>(R.id.play_time_tv)
        val duration = player.duration
        // The duration is divided by 1000 before formatting, so 65000 becomes 65; the start is
        // always shown as 00:00.
        playTimeView.text = "00:00-" + PlayTimeUtil.getPlayTime(duration / 1000)

        // GlobalScope is not tied to the activity, so the job is kept for cancellation in
        // onDestroy.
        pollJob = GlobalScope.launch {
            // Checks every 100 ms until the surface view has created its player; play then runs on
            // the main thread.
            while (findViewById<BoardSurfaceView>(R.id.preview_surface_view).mSurfaceViewPlayer == null) {
                delay(100)
            }
            withContext(Dispatchers.Main) {
                player.play()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(null)
        pollJob?.cancel()
    }

    private lateinit var handler: Handler
    private lateinit var actionBarProxy: ActionBarProxy
    private var pollJob: Job? = null

    companion object {
        /**
         * Shared by every instance; each preview call replaces its contents before starting the
         * activity.
         */
        private var previewElementList: MutableList<StageElementGroup> = mutableListOf()
        private var recordFilePath: String = ""

        fun preview(
            activity: Activity,
            stageList: List<StageElementGroup>,
            recordFilePath: String = ""
        ) {
            previewElementList.clear()
            previewElementList.addAll(stageList)
            this.recordFilePath = recordFilePath
            activity.startActivity(Intent(activity, StageBoardPreviewActivity::class.java))
        }
    }
}
