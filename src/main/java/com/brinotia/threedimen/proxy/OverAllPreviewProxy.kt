/*
 * Drives the editor's cinematic preview, both for the selected shot and for a fullscreen view of
 * the whole draft. onCreate builds an EditorCinematicCommandController over a renderer that
 * forwards play, pause, stop and seek to the host Context when it implements IMaterialChange, then
 * wires the play, fullscreen and close buttons. The host reports renderer state and progress back
 * through the onRenderer methods and syncRendererPlaybackTime, which feed both the controller and
 * a progress coordinator and refresh the time labels. Chrome state coming back from the
 * coordinator is posted and turned into button icons plus a playing/pause/stop string that
 * stopPlaying checks. Range bounds are kept in milliseconds and converted to seconds for every
 * collaborator, and Edit3d.GLOBAL_STATE decides which widgets show the time.
 */
package com.brinotia.threedimen.proxy

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicPreviewAudioBridge
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicPreviewPrimaryAction
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicPreviewRange
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.EditorCinematicCommandController
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.EditorCinematicPreviewCoordinator
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.EditorCinematicRenderer
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.EditorPreviewChromeBridge
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.EditorPreviewChromeState
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.NoOpCinematicPreviewAudioBridge
import com.brinotia.threedimen.R
import com.brinotia.threedimen.interface_.IMaterialChange
import com.brinotia.threedimen.proxy.playback.EditorPlaybackProgressCoordinator
import com.callevex.android.inner.AppScheduling
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.callevex.android.inner.singleClick
import com.callevex.android.library.util.TimeFormatter
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class OverAllPreviewProxy(
    val context: Context,
    val mRootView: View,
    val videoTimeProxy: VideoTimeProxy,
    private val draftProvider: Function0<Draft3D?> = NullDraftProvider,
    private val audioBridge: CinematicPreviewAudioBridge = NoOpCinematicPreviewAudioBridge,
) {

    /**
     * Assigned only in onCreate; any method that touches it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var previewCommandController: EditorCinematicCommandController

    /**
     * Range bounds in milliseconds, divided by 1000f whenever they are passed on; for example,
     * 2500 becomes 2.5 seconds.
     */
    private var rangeStartMillis = 0L
    private var rangeEndMillis = 0L
    private var isDragging = false

    /**
     * Kept only so setVolume can change its voice; cleared in onDestory.
     */
    private var musicElement: AudioElement? = null
    /**
     * Derived in applyEditorPreviewChromeState and read only by stopPlaying; because it starts as
     * STATE_STOP, stopPlaying does nothing until the first chrome state arrives.
     */
    private var legacyVideoState: String = STATE_STOP
    /**
     * Mirrors the last chrome state; both play buttons read it to choose between playing and
     * pausing.
     */
    private var currentPrimaryAction: CinematicPreviewPrimaryAction =
        CinematicPreviewPrimaryAction.PLAY
    /**
     * When the coordinator asks for it, the callback moves the host's block time to the given
     * global seconds.
     */
    private val playbackProgressCoordinator = EditorPlaybackProgressCoordinator { globalSeconds ->
        (context as? IMaterialChange)?.setBlockTimeTo(globalSeconds)
    }

    fun onCreate() {
        // Maps each coordinator command to an IMaterialChange call on the host; if the context
        // does not implement that interface, every command silently does nothing, and prepare only
        // logs.
        val renderer = object : EditorCinematicRenderer {
            override fun prepare(range: CinematicPreviewRange) {
                logger.info(
                    "editor preview session prepare range:{}-{}",
                    range.startSeconds,
                    range.endSeconds
                )
            }

            override fun playSelectedPreview() {
                (context as? IMaterialChange)?.playCinematic(false)
            }

            override fun playFullPreview(startSeconds: Float, endSeconds: Float) {
                (context as? IMaterialChange)?.playCinematicRange(startSeconds, endSeconds)
            }

            override fun pause() {
                (context as? IMaterialChange)?.pauseCinematic()
            }

            override fun stop() {
                (context as? IMaterialChange)?.stopCinematic()
            }

            override fun seekTo(globalSeconds: Float) {
                (context as? IMaterialChange)?.setBlockTimeTo(globalSeconds)
            }
        }
        previewCommandController = EditorCinematicCommandController(
            EditorCinematicPreviewCoordinator(
                renderer = renderer,
                chromeBridge = object : EditorPreviewChromeBridge {
                    // The state is posted through AppScheduling, so the icons and
                    // currentPrimaryAction change after this callback returns, not during it.
                    override fun onChromeStateChanged(state: EditorPreviewChromeState) {
                        AppScheduling.post { applyEditorPreviewChromeState(state) }
                    }
                },
                draftProvider = draftProvider,
                audioBridge = audioBridge,
            )
        )

        //播放/暂停
        val pauseIv = mRootView.findViewById<View>(R.id.video_play_iv)
        //全屏放大
        val fullScreenIv = mRootView.findViewById<View>(R.id.full_screen_iv)

        val fullScreenLayout = mRootView.findViewById<View>(R.id.over_all_preview_ly)
        //第二界面布局
        val pageTwoRootView = mRootView.findViewById<View>(R.id.page_two_root)
        //时间进度条
        val seekBar = mRootView.findViewById<SeekBar>(R.id.over_all_preview_seekBar)
        //播放时的时间
        val actionNowTimeTv = mRootView.findViewById<TextView>(R.id.over_all_preview_tv)
        //全屏状态
        val playPauseInFullIv = mRootView.findViewById<ImageView>(R.id.over_all_play_iv)
        //关闭全屏
        val closeFullScreenIv = mRootView.findViewById<View>(R.id.close_full_screen_iv)

        // Toggles according to the last chrome state: PLAY starts the selected-shot preview and
        // PAUSE pauses it; the fullscreen button below does the same but plays the full draft.
        pauseIv.setOnClickListener {
            logger.info("selected preview primaryAction:{}", currentPrimaryAction)
            when (currentPrimaryAction) {
                CinematicPreviewPrimaryAction.PLAY -> playSelectedPreview()
                CinematicPreviewPrimaryAction.PAUSE -> pausePreview()
            }
        }

        // Shows the fullscreen layer with its time reset, then pushes a range of 0 to the current
        // end before prepareFullDraftPreview, so the controller already holds that range when
        // preparing. GLOBAL_STATE is set last, and from then on updateTimeTv writes to the
        // fullscreen widgets.
        fullScreenIv.singleClick { v ->
            fullScreenLayout.visibility = View.VISIBLE
            pageTwoRootView.visibility = View.GONE
            seekBar.progress = 0
            actionNowTimeTv.text = "00:00"
            if (context is IMaterialChange) {
                context.openFullScreen()
            }
            updateStartPlayPosition(0, rangeEndMillis)
            previewCommandController.prepareFullDraftPreview()
            Edit3d.GLOBAL_STATE = "global"
        }

        closeFullScreenIv.singleClick {
            closeFullScreen()
        }

        playPauseInFullIv.singleClick {
            logger.info("fullscreen preview primaryAction:{}", currentPrimaryAction)
            when (currentPrimaryAction) {
                CinematicPreviewPrimaryAction.PLAY -> playFullscreenPreview()
                CinematicPreviewPrimaryAction.PAUSE -> pausePreview()
            }
        }

        // The user cannot drag the seek bar; it only reflects the progress set by updateTimeTv.
        seekBar.isEnabled = false
    }

    /**
     * Requires a prior onCreate, because it releases the lateinit controller.
     */
    fun onDestory() {
        previewCommandController.release()
        musicElement = null
    }

    /**
     * Views are looked up on each call. Stopped means the current time is at or below the range
     * start: with a start of 2000 ms, a paused state at 2.0 s gives STATE_STOP and one at 3.1 s
     * gives STATE_PAUSE. A PAUSE primary action means the preview is playing, so the buttons show
     * their pause/stop icons.
     */
    private fun applyEditorPreviewChromeState(state: EditorPreviewChromeState) {
        val pauseIv = mRootView.findViewById<ImageView>(R.id.video_play_iv)
        val playPauseInFullIv = mRootView.findViewById<ImageView>(R.id.over_all_play_iv)
        currentPrimaryAction = state.primaryAction
        val isPlaying = state.primaryAction == CinematicPreviewPrimaryAction.PAUSE
        val isStopped = state.currentSeconds <= rangeStartMillis / 1000f
        legacyVideoState = when {
            isPlaying -> STATE_PLAYING
            isStopped -> STATE_STOP
            else -> STATE_PAUSE
        }
        pauseIv?.setImageResource(if (isPlaying) R.drawable.bgm_music_stop_ic else R.drawable.bgm_music_play_ic)
        playPauseInFullIv?.setImageResource(if (isPlaying) R.drawable.ic_preview_pause else R.drawable.ic_preview_play)
    }

    private fun playSelectedPreview() {
        previewCommandController.playSelectedShotPreview()
    }

    private fun playFullscreenPreview() {
        previewCommandController.playFullDraftPreview()
    }

    private fun pausePreview() {
        previewCommandController.pause()
    }

    /**
     * Undoes the fullscreen switch and stops playback through the controller. GLOBAL_STATE goes
     * back to non_global, so later time updates go to the second page's label.
     */
    fun closeFullScreen() {
        val fullScreenLayout = mRootView.findViewById<View>(R.id.over_all_preview_ly)
        //第二界面布局
        val pageTwoRootView = mRootView.findViewById<View>(R.id.page_two_root)

        fullScreenLayout?.visibility = View.GONE
        pageTwoRootView?.visibility = View.VISIBLE
        previewCommandController.closeFullDraftPreview(stopPlayback = true)
        (context as? IMaterialChange)?.closeFullScreen()
        Edit3d.GLOBAL_STATE = "non_global"
    }

    /**
     * 主动设置播放时间范围
     */
    fun updateStartPlayPosition(time: Long, totalTime: Long) {

        logger.info("""${totalTime} updateStartPlayPosition: +""" + " startTime" + time)
        rangeStartMillis = time
        rangeEndMillis = totalTime
        previewCommandController.updatePreviewRange(
            startSeconds = rangeStartMillis / 1000f,
            endSeconds = rangeEndMillis / 1000f,
        )
        playbackProgressCoordinator.updateRange(
            rangeStartMillis / 1000f,
            rangeEndMillis / 1000f,
        )
    }

    /**
     * 只更新播放起始时间，结束时间沿用当前值
     */
    fun updateStartPlayPosition(time: Long) {
        logger.info(" updateStartPlayPosition startTime:" + time)
        rangeStartMillis = time
        previewCommandController.updatePreviewRange(
            startSeconds = rangeStartMillis / 1000f,
            endSeconds = rangeEndMillis / 1000f,
        )
        playbackProgressCoordinator.updateRange(
            rangeStartMillis / 1000f,
            rangeEndMillis / 1000f,
        )
    }

    fun beginUserScrub() {
        previewCommandController.beginScrub()
    }

    fun endUserScrub(playAfterSeek: Boolean) {
        previewCommandController.endScrub(playAfterSeek)
    }

    /**
     * Converts seconds to milliseconds for the label, so 4.25 becomes 4250, shown against
     * videoTimeProxy.totalTime.
     */
    fun seekUserScrubTo(globalSeconds: Float) {
        previewCommandController.scrubTo(globalSeconds)
        updateTimeTv((globalSeconds * 1000).toLong(), videoTimeProxy.totalTime)
    }

    fun onRendererPlaying() {
        previewCommandController.onRendererPlaying()
    }

    fun onRendererPaused() {
        previewCommandController.onRendererPaused()
    }

    /**
     * Besides telling the controller, this resets the progress coordinator to the range start in
     * seconds.
     */
    fun onRendererStopped() {
        previewCommandController.onRendererStopped()
        playbackProgressCoordinator.stop(rangeStartMillis / 1000f)
    }

    /**
     * One renderer tick feeds the controller, the progress coordinator (whose callback can seek
     * the host) and the labels; for example, 3.5 s becomes 3500 ms for the text.
     */
    fun syncRendererPlaybackTime(globalSeconds: Float) {
        val currentMillis = (globalSeconds * 1000).toLong()
        previewCommandController.onRendererProgress(globalSeconds)
        playbackProgressCoordinator.onRendererProgress(globalSeconds)
        updateTimeTv(currentMillis, videoTimeProxy.totalTime)
    }

    /**
     *  更新播放时间显示：currentDurationMillis为当前毫秒，videoDurationFrameTotals为总时长毫秒
     */
    private fun updateTimeTv(
        currentDurationMillis: Long,
        videoDurationFrameTotals: Long
    ) {
        val currentScaledDurationTimeTv = TimeFormatter.timeFormatForMillisecond(currentDurationMillis)
        val totalScaledDurationTimeTv =
            TimeFormatter.timeFormatForMillisecond(videoDurationFrameTotals)

        if (Edit3d.GLOBAL_STATE == "global") {
            //全屏界面当前时间
            val seekBarView = mRootView.findViewById<SeekBar>(R.id.over_all_preview_seekBar)
            val actionTimeTv = mRootView.findViewById<TextView>(R.id.over_all_preview_tv)
            val duationTimeTv = mRootView.findViewById<TextView>(R.id.total_time_tv)
            seekBarView?.progress = (currentDurationMillis / 1000).toInt()
            seekBarView?.max = (videoDurationFrameTotals / 1000).toInt()
            actionTimeTv?.text = currentScaledDurationTimeTv
            duationTimeTv?.text = totalScaledDurationTimeTv
        } else {
            //第二界面当前时间
            val previewFullActionProgressView =
                mRootView.findViewById<TextView>(R.id.action_now_time_tv)
            previewFullActionProgressView?.text = currentScaledDurationTimeTv
        }
    }

    /**
     * Resets only the fullscreen seek bar and label, whatever the mode; stopPlaying calls it only
     * in fullscreen mode.
     */
    fun stopPlayUIChange() {
        val seekBarView = mRootView.findViewById<SeekBar>(R.id.over_all_preview_seekBar)
        val actionTimeTv = mRootView.findViewById<TextView>(R.id.over_all_preview_tv)
        seekBarView?.progress = 0
        actionTimeTv?.text = "00:00"
    }

    /**
     * Stores the music first, then resets the range to run from 0 to totalTime.
     */
    fun updateTimeAndMusic(totalTime: Long, music: AudioElement?) {
        addMusic(music)
        updateStartPlayPosition(0, totalTime)
    }


    fun addMusic(musicElement: AudioElement?) {
        this.musicElement = musicElement
    }

    /**
     * Has no effect until addMusic has stored an element.
     */
    fun setVolume(volume: Float) {
        logger.info(" setVolume $volume")
        musicElement?.voice = volume
    }

    /**
     * Returns early when the last chrome state was not playing and sat at or below the range
     * start, or when no state has arrived yet. Otherwise it stops the controller, resets the
     * progress coordinator to the range start and, in fullscreen mode, zeroes the fullscreen time
     * display.
     */
    fun stopPlaying() {
        if (legacyVideoState == STATE_STOP) {
            return
        }
        previewCommandController.stop()
        playbackProgressCoordinator.stop(rangeStartMillis / 1000f)
        if (Edit3d.GLOBAL_STATE == "global") {
            stopPlayUIChange()
        }
        logger.info("stopPlaying musicElement:$musicElement")
    }

    companion object {

        /**
         * Internal labels for legacyVideoState; they are compared only within this class.
         */
        private const val STATE_PLAYING: String = "playing"
        private const val STATE_PAUSE: String = "pause"
        private const val STATE_STOP: String = "stop"
        private val logger: Logger = LoggerFactory.getLogger(OverAllPreviewProxy::class.java)
    }

}
