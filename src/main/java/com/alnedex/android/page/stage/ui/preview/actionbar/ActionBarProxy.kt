/*
 * Wires the preview screen's action-bar buttons to playback and video export. Play and stop drive
 * the shared player, and back stops it and closes the activity. Save hands the stage list to the
 * video saver, while view and share read the saved video's URI string. That URI stays empty until
 * an export finishes, so view and share show a toast until then. All handlers except play and
 * share stop the player first.
 */
package com.alnedex.android.page.stage.ui.preview.actionbar

import android.net.Uri
import android.widget.Button
import android.widget.ImageView

import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.preview.StageBoardPreviewActivity
import com.alnedex.android.page.stage.ui.stage.player.StageElementGroupPlayer
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.callevex.android.library.router.RouterHolder

/**
 * 动作栏代理
 */
class ActionBarProxy(
    stageBoardPreviewActivity: StageBoardPreviewActivity,
    val player: StageElementGroupPlayer,
    val playerTimeProxy: PlayerTimeProxy,
    val videoSaveProxy: VideoSaveProxy,
    val stageList: List<StageElementGroup>
) {

    /**
     * Listeners are attached once, at construction, so the activity's layout must already be set
     * for these id lookups to find the buttons.
     */
    init {
        stageBoardPreviewActivity.findViewById<Button>(R.id.play_btn).apply {
            setOnClickListener {
                // 播放
                player.play()
            }
        }

        stageBoardPreviewActivity.findViewById<Button>(R.id.stop_btn).apply {
            setOnClickListener {
                player.stop(); // 停止
            }
        }

        stageBoardPreviewActivity.findViewById<ImageView>(R.id.back_btn).apply {
            setOnClickListener {
                // 返回
                player.stop()
                stageBoardPreviewActivity.finish();
            }
        }

        stageBoardPreviewActivity.findViewById<Button>(R.id.save_video_btn).apply {
            setOnClickListener {
                // 视频保存
                player.stop()
                // Playback stops before export starts. saveVideo ignores the click while an
                // earlier export is still running, so repeated taps start only one job.
                videoSaveProxy.saveVideo(stageList)

            }
        }

        stageBoardPreviewActivity.findViewById<Button>(R.id.play_video_btn).apply {
            setOnClickListener {
                // 视频查看
                player.stop()
                // mVideoUri is written only at the end of a completed export, so an empty string
                // means no video exists yet.
                if (videoSaveProxy.mVideoUri.isNotEmpty()) {
                    RouterHolder.ROUTER.goViewVideo(stageBoardPreviewActivity, videoSaveProxy.mVideoUri)
                } else {
                    ToastActor.tipDefault(stageBoardPreviewActivity, "还没有生成视频哦")
                }
            }
        }

        stageBoardPreviewActivity.findViewById<Button>(R.id.share_video_btn).apply {
            setOnClickListener {
                // 分享视频
                val videoUri = videoSaveProxy.mVideoUri
                if (videoUri.isEmpty()) {
                    ToastActor.tipDefault(stageBoardPreviewActivity, "还没有生成视频哦")
                } else {
                    // The stored URI string is parsed back into a Uri and shared with a video type
                    // label and a title. Unlike viewing, sharing leaves playback running.
                    RouterHolder.ROUTER.share(
                        stageBoardPreviewActivity, Uri.parse(videoSaveProxy.mVideoUri), "video", "分享视频"
                    )
                }

            }
        }

    }


}
