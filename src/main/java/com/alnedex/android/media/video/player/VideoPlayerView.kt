/*
 * Plays a video URL with a single ExoPlayer, or loops a GIF through ImageLoader, inside an
 * inflated layout. The view drives its own play buttons, two seek bars, time labels and
 * auto-hiding top and bottom bars. initPlayer builds the player lazily, and the player's listener
 * keeps the play icon, the once-a-second progress tick, the finish button and the error tip in
 * step with playback. A main-thread handler is shared by the progress tick and the 5-second
 * auto-hide. Fullscreen swaps the control bars and changes the host activity's orientation and
 * window flags. reportPlayback sends completion and duration events, then pauses and marks state
 * so that resumeIfNeeded can restore it.
 */
package com.alnedex.android.media.video.player

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.api.APIContext
import com.brinotia.pieces.R
import com.callevex.android.inner.PlayContent
import com.callevex.android.inner.FullscreenToggle
import com.callevex.android.inner.VideoPlayerViews
import com.callevex.android.library.enums.EventType
import com.callevex.android.library.enums.Scenario
import java.net.URLEncoder
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The view is its own click and seek-bar listener, so one instance handles every button and both
 * seek bars, telling them apart by id.
 */
class VideoPlayerView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0), View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(VideoPlayerView::class.java)
        /**
         * Negative input is clamped to 0. For example, 3,725,000 ms is 3725 s, which gives
         * "01:02:05", while 65,000 ms gives "01:05". Hours are not wrapped.
         */
        private fun formatTime(millis: Int): String {
            val clamped: Int = millis.let { if (it < 0) 0 else it }
            val totalSeconds: Int = clamped / 1000
            val seconds: Int = totalSeconds % 60
            val minutes: Int = (totalSeconds / 60) % 60
            val hours: Int = totalSeconds / 3600
            return if (hours > 0) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }

        // Base64 of the JSON text, then URL-encoded for the report link
        private fun encodeParams(params: JSONObject): String {
            // NO_WRAP keeps the Base64 text on one line, so no newline ends up in the URL-encoded
            // parameter.
            val bytes = Base64.encode(params.toString().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            return URLEncoder.encode(String(bytes, Charsets.UTF_8), "UTF-8")
        }
    }
    /**
     * Inflates the layout with this view as its root, so the children attach here, and wraps the
     * result for named access.
     */
    private val playerViews: VideoPlayerViews = VideoPlayerViews(View.inflate(context, R.layout.video_player_view, this))
    /** The player's views, for the screens that host this view. */
    val viewHolder: VideoPlayerViews get() = playerViews
    /**
     * Uses the main looper, so both runnables touch views on the UI thread.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * This lookup works only because playerViews is initialised on an earlier line and has already
     * inflated the layout.
     */
    private val gifView: ImageView = findViewById(R.id.gif_view)
    private val hideControlsRunnable = Runnable { hideControls() }
    /**
     * Re-posts itself every 1000 ms only while playing. When playback stops, the tick does one
     * last update and ends, and onIsPlayingChanged starts it again.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            updateProgress(false)
            if (isPlaying()) handler.postDelayed(this, 1000L)
        }
    }

    /**
     * Stays true from touch start to touch stop, so that updateProgress does not pull the thumb
     * away from the user's finger.
     */
    private var seeking: Boolean = false

    /**
     * While true, the buttons show the play icon and a click calls play(), which restarts from 0
     * and clears the flag.
     */
    private var seekOnResume = false

    /**
     * This listener is told the fullscreen state when it is set and again on every toggle.
     */
    private var playerItemClickListener: FullscreenToggle? = null

    // Walks the context wrappers up to the hosting activity, if any
    private val activity: Activity? = run {
        var current: Context = context
        while (current is ContextWrapper) {
            if (current is Activity) {
                return@run current
            }
            current = current.baseContext
        }
        // When no activity is found, the orientation, window and finish calls become no-ops.
        null
    }

    /**
     * Stays null until initPlayer runs, and becomes null again after release. initPlayer reuses
     * any existing player.
     */
    private var player: ExoPlayer? = null
    private var fullscreen: Boolean = false
    /**
     * Holds the first laid-out height seen at a fullscreen toggle, and is restored when leaving
     * fullscreen.
     */
    private var normalHeight: Int = 0
    private var playContent: PlayContent = PlayContent.VIDEO

    /**
     * Because this is always true, the finish button shows exactly when playback reaches
     * STATE_ENDED.
     */
    private val playUseSlave: Boolean = true

    /**
     * Guards hideControls, so bars that are already hidden are not animated again.
     */
    private var barsHidden: Boolean = false
    /**
     * Reset by playUrl. The duration report counts whole seconds from this point.
     */
    private var startTime: Long = System.currentTimeMillis()

    private var url: String = ""

    init {
        playerViews.bottomRoot.addView(playerViews.controlBar)
        playerViews.playButton.setOnClickListener(this)
        playerViews.playButtonFull.setOnClickListener(this)
        playerViews.playIcon.setOnClickListener(this)
        playerViews.continueButton.setOnClickListener(this)
        playerViews.fullscreenButton.setOnClickListener(this)
        playerViews.fullscreenSwitchFull.setOnClickListener(this)
        playerViews.finishButton.setOnClickListener(this)
        (playerViews.seekBar as SeekBar).setOnSeekBarChangeListener(this)
        playerViews.seekBarFull.setOnSeekBarChangeListener(this)
        // Returning false lets touches fall through to click handling, so a tap anywhere reaches
        // showControls.
        setOnTouchListener { _, _ -> false }
        isClickable = true
        setOnClickListener { showControls() }
        playerViews.videoView.useController = false
        playerViews.videoView.player = initPlayer()
        // The first auto-hide is scheduled at construction, even before anything plays.
        handler.postDelayed(hideControlsRunnable, 5000L)
    }

    fun playUrl(url: String) {
        // A blank URL is ignored, and the previous url is kept.
        if (url.isBlank()) {
            return
        }
        startTime = System.currentTimeMillis()
        seekOnResume = false
        this.url = url
        // The GIF branch never touches the player.
        if (PlayContent.GIF == playContent) {
            ImageLoader.loadImageOnGifLoopForever(gifView, url)
        } else {
            // The spinner stays visible until the listener sees the first rendered frame or an
            // error.
            playerViews.progressBar.visibility = View.VISIBLE
            playerViews.netTieView.visibility = View.GONE
            // initPlayer returns any existing player, so setMediaItem replaces the item that is
            // currently loaded.
            initPlayer().apply {
                repeatMode = Player.REPEAT_MODE_OFF
                setMediaItem(MediaItem.fromUri(Uri.parse(url)))
                prepare()
                play()
            }
        }
    }

    /**
     * Set by reportPlayback and consumed and cleared by resumeIfNeeded.
     */
    private var
            pendingResume: Boolean = false
    private var
            wasPlaying: Boolean = false
    /**
     * Turns repeat off and shows the seek bars and time labels. It does not change barsHidden.
     */
    fun showControlsView() {
        player?.repeatMode = Player.REPEAT_MODE_OFF
        playerViews.apply {
            seekBar.visibility = View.VISIBLE
            seekBarFull.visibility = View.VISIBLE

            spriteText.visibility = View.VISIBLE
            endTimeText.visibility = View.VISIBLE
            endTimeFullText.visibility = View.VISIBLE
        }

    }

    private fun updatePlayButton() {
        val playing = isPlaying()
        // Shows pause only while playing with seekOnResume false. Playing with seekOnResume false
        // shows pause, and a paused player shows play plus the overlay icon.
        val showPlay = !(playing && !seekOnResume)
        val iconRes =
            if (showPlay) {
                R.drawable.simple_player_ic_btn_play
            } else {
                R.drawable.simple_player_ic_btn_pause
            }
        playerViews.playButton.setImageResource(iconRes)
        playerViews.playButtonFull.setImageResource(iconRes)
        playerViews.playIcon.setImageResource(iconRes)
        // INVISIBLE keeps the overlay's layout space, so the layout does not shift when it
        // toggles.
        playerViews.playIcon.visibility = if (showPlay) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Does nothing until a URL has been stored. After release, the stored url lets this call
     * rebuild the player.
     */
    fun play() {
        if (url.isBlank()) {
            return
        }
        val player = initPlayer()
        // No windows in the timeline means no media is loaded, for example on a new player after
        // release, so the stored url is loaded again.
        if (player.currentTimeline.windowCount == 0) {
            player.setMediaItem(MediaItem.fromUri(Uri.parse(url)))
            player.prepare()
        } else if (player.playbackState == Player.STATE_IDLE) {
            player.prepare()
        }

        // Restarts from the beginning when playback has ended, or once while the flag is set.
        if (seekOnResume || player.playbackState == Player.STATE_ENDED) {
            player.seekTo(0L)
            seekOnResume = false
        }
        // Playback may start only after buffering. The listener's onIsPlayingChanged then corrects
        // the icon that was updated just below.
        player.playWhenReady = true
        updatePlayButton()
        // A plain post, not a delayed one, so the bars slide away as soon as play is pressed.
        handler.post(hideControlsRunnable)
    }

    fun pause() {
        player?.playWhenReady = false
        updatePlayButton()
        // Dropping the pending hide keeps the bars on screen while paused.
        handler.removeCallbacks(hideControlsRunnable)
    }

    fun isPlaying() = player?.isPlaying == true

    /**
     * Removes every handler callback, detaches the view from the player, then frees the player.
     * url is kept for a later play().
     */
    fun release() {
        handler.removeCallbacksAndMessages(null)
        playerViews.videoView.player = null
        player?.release()
        player = null
    }

    /**
     * The view placed here is discarded by the next toggleFullscreen, which puts a built-in bar
     * back.
     */
    fun setBottomViewBar(view: View) {
        playerViews.apply {
            bottomRoot.removeAllViews()
            bottomRoot.addView(view)
        }
    }

    fun setPlayContent(playContent: PlayContent) {
        this.playContent = playContent
        when (playContent) {
            PlayContent.VIDEO -> {
                playerViews.videoView.visibility = View.VISIBLE
                playerViews.controllerRoot.visibility = View.VISIBLE
                gifView.visibility = View.INVISIBLE
            }
            PlayContent.GIF -> {
                // Switching to GIF pauses the video. Switching back to VIDEO does not restart it.
                pause()
                playerViews.videoView.visibility = View.INVISIBLE
                playerViews.controllerRoot.visibility = View.INVISIBLE
                gifView.visibility = View.VISIBLE
            }
        }
    }

    fun setPlayerItemClickListener(listener: FullscreenToggle) {
        playerItemClickListener = listener
        // The listener learns the current state straight away.
        listener.setFullscreen(fullscreen)
    }

    /**
     * In fullscreen, back only leaves fullscreen. Otherwise it releases the player and finishes
     * the host activity.
     */
    fun handleBackOrExit() {
        if (fullscreen) {
            toggleFullscreen()
        } else {
            release()
            activity?.finish()
        }
    }

    /**
     * After reportPlayback, this plays again only if playback was running at that time, and
     * otherwise just refreshes the icon. Without that mark, it plays any stored URL that is not
     * already playing. For GIF content it returns early and leaves pendingResume set.
     */
    fun resumeIfNeeded() {
        if (playContent != PlayContent.VIDEO) {
            return
        }
        if (pendingResume) {
            if (wasPlaying) {
                play()
            } else {
                updatePlayButton()
            }
        } else if (!url.isBlank() && !isPlaying()) {
            play()
        }
        pendingResume = false
    }

    private fun toggleFullscreen() {
        // The height is captured only once, and only after layout, so later toggles keep the first
        // value.
        if (normalHeight == 0 && height > 0) {
            normalHeight = height
        }
        fullscreen = !fullscreen
        // Puts the matching built-in control bar in place, which replaces anything set through
        // setBottomViewBar.
        playerViews.bottomRoot.apply {
            removeAllViews()
            addView(
                if (fullscreen){
                    playerViews.fullscreenControlBar
                }else{
                    playerViews.controlBar
                }
            )
        }

        if (fullscreen) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            activity?.window?.apply {
                // Clears FLAG_FULLSCREEN by masking it out of the window attributes.
                attributes = attributes.apply { flags = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() }
                clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
            // The height is restored only if one was captured. Entering fullscreen here does not
            // change layoutParams.
            if (normalHeight > 0) {
                val params = layoutParams
                params.height = normalHeight
                layoutParams = params
            }
        }

        playerItemClickListener?.setFullscreen(fullscreen)
    }

    private fun updateProgress(showWhenFinished: Boolean) {
        val duration = getDuration()
        // When showWhenFinished is true and the duration is known, the position is pinned to the
        // full duration.
        val position = if (showWhenFinished && duration > 0) duration else getCurrentPosition()
        // An unknown duration (0) leaves the seek bars untouched, while the labels still show
        // "00:00" for the end time.
        if (duration > 0) {
            playerViews.apply {
                (seekBar as SeekBar).max = duration
                seekBarFull.max = duration
                if (!seeking) {
                    (seekBar as SeekBar).progress = position.coerceIn(0, duration)
                    seekBarFull.progress = position.coerceIn(0, duration)
                }
            }
        }

        updateTimeText(position, duration)
    }

    private fun updateTimeText(position: Int, duration: Int) {
        playerViews.currentTimeText.run { text = formatTime(position) }
        playerViews.currentTimeFullText.run { text = formatTime(position) }
        playerViews.endTimeText.run { text = formatTime(duration) }
        playerViews.endTimeFullText.run { text = formatTime(duration) }
    }

    /**
     * The value is clamped to the Int range, so positions beyond Int.MAX_VALUE ms (about 24.8
     * days) read as that maximum.
     */
    fun getCurrentPosition(): Int {
        val millis = player?.currentPosition ?: 0L
        return millis.coerceAtLeast(0L).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    private fun getDuration(): Int {
        // C.TIME_UNSET, or a non-positive value, becomes 0, which callers treat as "no known
        // duration".
        val millis = player?.duration?.takeIf { it != C.TIME_UNSET && it > 0L } ?: return 0
        return millis.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    /**
     * Builds the player only once. It sets up the listener, binds the player to the video view and
     * stores it, so every later call returns the same instance.
     */
    private fun initPlayer(): ExoPlayer {
        player?.let { return it }
        val player = ExoPlayer.Builder(context).build().apply {
            repeatMode = Player.REPEAT_MODE_OFF
            addListener(object : Player.Listener {
                override fun onRenderedFirstFrame() {
                    playerViews.progressBar.visibility = View.GONE
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    updatePlayButton()
                    // Removing the tick before posting it stops two progress loops from running at
                    // once.
                    handler.removeCallbacks(progressRunnable)
                    handler.post(progressRunnable)
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playUseSlave && playbackState == Player.STATE_ENDED) {
                        playerViews.finishButton.visibility = View.VISIBLE
                    } else {
                        playerViews.finishButton.visibility = View.GONE
                    }
                }

                override fun onPlayerError(error: PlaybackException) {
                    // The retry tip appears only for behind-live-window errors. Any other error
                    // just hides the spinner.
                    playerViews.netTieView.visibility =
                        if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) View.VISIBLE else View.GONE
                    playerViews.progressBar.visibility = View.GONE
                }
            })
        }
        playerViews.videoView.player = player
        this.player = player
        return player
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.video_play, R.id.video_play_full, R.id.play_icon -> {
                // Uses the same test as updatePlayButton, so a click does what the current icon
                // shows.
                if (isPlaying() && !seekOnResume) {
                    pause()
                } else {
                    play()
                }
            }

            R.id.video_button_continue -> {
                playerViews.netTieView.visibility = View.GONE
                // Jumps to the default position before playing, which for a live stream is the
                // live edge.
                player?.seekToDefaultPosition()
                play()
            }

            R.id.video_fullscreen, R.id.full_switch_full -> toggleFullscreen()
            R.id.video_finish -> {
                handleBackOrExit()
            }
        }
    }

    /**
     * Only user drags update the labels here. Programmatic progress already updated them through
     * updateProgress.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (!fromUser) return
        updateTimeText(progress, this.getDuration())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        seeking = true
        // Bars stay visible while the user drags.
        handler.removeCallbacks(hideControlsRunnable)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        seeking = false
        // The seek is applied only when the finger lifts, and the hide is posted again only if
        // playback continues.
        player?.seekTo(seekBar.progress.toLong())
        updateProgress(false)
        if (isPlaying()) {
            handler.post(hideControlsRunnable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching frees the player. Calling play() or playUrl later builds a new one through
        // initPlayer.
        release()
    }

    private fun hideControls() {
        if (barsHidden) return
        playerViews.apply {
            // Each bar slides off by its own height, the top one upward and the bottom one
            // downward.
            animateTranslationY(topView, 0f, -topView.height.toFloat())
            animateTranslationY(bottomRoot, 0f, bottomRoot.height.toFloat())
        }
        barsHidden = true
    }

    private fun showControls() {
        handler.removeCallbacks(hideControlsRunnable)
        if (barsHidden) {
            playerViews.apply {
                // Animates from the current offset, so a hide that is still running reverses
                // smoothly.
                animateTranslationY(topView, topView.translationY, 0f)
                animateTranslationY(bottomRoot, bottomRoot.translationY, 0f)
            }
            barsHidden = false
        }
        // Auto-hide is scheduled only while playing, so paused controls stay visible.
        if (isPlaying()) handler.postDelayed(hideControlsRunnable, 5000L)
    }

    /**
     * Each call starts its own independent 250 ms animation.
     */
    private fun animateTranslationY(view: View, start: Float, end: Float) {
        val animator = ObjectAnimator.ofFloat(view, "translationY", start, end)
        AnimatorSet().apply {
            duration = 250L
            play(animator)
        }.start()
    }

    fun reportPlayback(
        reportUrl: String = ""
    ) {
        val playScenario = Scenario.HOME_COMMUNITY.value
        // A blank reportUrl skips both reports, but the state is still recorded and playback
        // paused.
        if (!reportUrl.isBlank()) {
            val duration = getDuration()
            if (duration > 0) {
                // Uses Long arithmetic to avoid overflow. For example, a position of 45,000 ms in
                // 180,000 ms gives 4,500,000 / 180,000 = 25.
                val percent =
                    (getCurrentPosition() * 100L / duration).coerceIn(0L, 100L)
                        .toInt()
                JSONObject().apply {
                    put("event_type", EventType.COMPLETION.value)

                    put("value", percent)
                    /* play scenario  */
                    put("scenario", playScenario)
                }.apply {
                    APIContext.reportApi().invokeReportLink(reportUrl, encodeParams(this))
                }
            }
        }

        if (!reportUrl.isBlank()) {
            // The value is truncated to whole seconds, so 90,500 ms reports 90, and anything under
            // 1 s sends nothing.
            val playDuration = (System.currentTimeMillis() - startTime) / 1000
            if (playDuration > 0) {
                JSONObject().apply {
                    put("event_type", EventType.DURATION.value)

                    put("value", playDuration)
                    /* play scenario  */
                    put("scenario", playScenario)
                }.apply {
                    APIContext.reportApi().invokeReportLink(reportUrl, encodeParams(this))
                }
            }
        }
        // Records whether playback was running before the pause below, which resumeIfNeeded reads.
        wasPlaying = isPlaying()
        pendingResume = true
        pause()
    }
}

// The player screen's views under the names this view uses
private val VideoPlayerViews.videoView get() = playerView as PlayerView
private val VideoPlayerViews.playButtonFull get() = fullPlayButton as ImageView
private val VideoPlayerViews.fullscreenSwitchFull get() = fullSwitchButton
private val VideoPlayerViews.seekBarFull get() = fullSeekBar as SeekBar
private val VideoPlayerViews.netTieView get() = netTip
private val VideoPlayerViews.spriteText get() = separatorText
private val VideoPlayerViews.endTimeFullText get() = fullEndTimeText
private val VideoPlayerViews.currentTimeFullText get() = fullCurrentTimeText
private val VideoPlayerViews.controllerRoot get() = playContainer
/**
 * topBar's height sets how far hideControls slides it up.
 */
private val VideoPlayerViews.topView get() = topBar
