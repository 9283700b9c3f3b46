/*
 * Wraps a Media3 ExoPlayer in a RelativeLayout with a single line of danmaku text above it.
 * Callers configure it through chained setters before startPlay, which builds the player on first
 * use and begins playback. A Player listener turns each change into READY into an
 * IMediaPlayer-style prepared callback that carries the video size. While the view plays, a
 * main-looper runnable polls the position every 500 ms to show the latest danmaku and asks the
 * OnDanmakuListener for more once the stored list has been passed. The hosting page has to forward
 * onPause, onResume, onDestory, onBackPressed and onConfigurationChang so that playback and the
 * fullScreen flag stay in step.
 */
package com.alnedex.android.page.ijkplayer.weight

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.alnedex.android.direct.service.bean.DanmukuBean
import com.alnedex.android.direct.service.bean.DanmukuEntity
import com.alnedex.android.page.ijkplayer.proxy.OnDanmakuListener
import com.callevex.android.inner.PlayContent
import org.slf4j.LoggerFactory
import tv.danmaku.ijk.media.player.IMediaPlayer

class SimplePlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
        RelativeLayout(context, attrs, 0), View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Message code that is removed from the handler as soon as the user starts dragging the seek
     * bar; seekMessage exposes it to callers.
     */
    private val SEEK_TO_MSG = 1
    val seekMessage: Int
        get() = SEEK_TO_MSG
    /**
     * True while in landscape/full screen; written by the fullscreen button, onBackPressed,
     * onConfigurationChang, setFull and setPlayerItemClickListener.
     */
    var fullScreen: Boolean = false
    /**
     * Wall-clock milliseconds of the latest startPlay call.
     */
    var startTime: Long = 0
    private var playerItemClickListener: OnPlayerItemClickListener? = null
    /**
     * Records whether the player was playing when onPause ran. onResume restarts playback only
     * when this is true, so a video the user had paused stays paused.
     */
    var playingBeforPause = false

    /**
     * 0 is landscape (full screen), 1 portrait, as ActivityInfo's screen orientations.
     */
    private val screenOrientation: Int
        get() = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    /**
     * Main-thread handler that runs danmakuTick and holds seek messages; onDestory removes
     * everything queued on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    val playHandler: Handler
        get() = handler

    /**
     * Renders the ExoPlayer and supplies the fullscreen button; it fills the layout and is added
     * before danmakuText, so the text draws on top.
     */
    private val playerView = PlayerView(context).apply {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
    /** Shows the comment of the danmaku list whose time the playback has reached; the danmaku tip that a page hides. */
    private val danmakuText = TextView(context).apply {
        id = com.alnedex.android.page.videodetail.R.id.danmu_tip_rl
        layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(ALIGN_PARENT_TOP)
        }
        gravity = Gravity.START
        setTextColor(Color.WHITE)
    }
    /**
     * Built by the first startPlay and reused after that; onDestory sets it back to null.
     */
    private var player: ExoPlayer? = null
    private var videoUrl: String = ""
    private var videoTitle: String = ""
    private var live = false
    private var preparedListener: IMediaPlayer.OnPreparedListener? = null
    private var danmakuListener: OnDanmakuListener? = null
    /**
     * Danmaku that have not been shown yet, kept sorted by barrageTimepoint so danmakuTick can
     * search it by time; cleared once playback passes its last entry.
     */
    private val danmakuList = ArrayList<DanmukuEntity>()

    init {
        addView(playerView)
        addView(danmakuText)
        // The button passes the state it switched to: true requests landscape and false portrait
        // on the host activity, if the context is one. The listener is told only after fullScreen
        // has been updated.
        playerView.setFullscreenButtonClickListener { full ->
            val activity = context as? Activity
            activity?.requestedOrientation = if (full) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            fullScreen = full
            playerItemClickListener?.onFullButtonClick(full)
        }
    }

    /**
     * Clicks of the player's own buttons. isFullScreen is the state the click switched to.
     */
    interface OnPlayerItemClickListener {
        fun onQuilityTextClick()
        fun onFullButtonClick(isFullScreen: Boolean)
    }

    /**
     * Setters return this so calls can be chained; they only store values, which take effect on
     * the next startPlay.
     */
    fun setLive(isLive: Boolean): SimplePlayerView {
        live = isLive
        return this
    }

    fun setVideoUrl(url: String): SimplePlayerView {
        videoUrl = url
        return this
    }

    fun setVideoTitle(title: String): SimplePlayerView {
        videoTitle = title
        return this
    }

    /**
     * Plays the url set before. A live stream is not looped; a work is.
     */
    fun startPlay() {
        logger.info("startPlay title:$videoTitle url:$videoUrl")
        // The player and its listener are created only once, so calling startPlay again does not
        // add a second listener.
        val p = player ?: ExoPlayer.Builder(context).build().also { exo ->
            exo.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // Fires on every change into READY, for example again after buffering, so
                    // onPrepared can run more than once for the same url.
                    if (playbackState == Player.STATE_READY) {
                        val size: VideoSize = exo.videoSize
                        // The listener receives an object that reports the width and height
                        // captured at READY.
                        preparedListener?.onPrepared(object : IMediaPlayer {
                            override fun getVideoWidth() = size.width
                            override fun getVideoHeight() = size.height
                        })
                    }
                }
            })
            playerView.player = exo
            player = exo
        }
        // A live stream plays once; any other url repeats the whole item.
        p.repeatMode = if (live) Player.REPEAT_MODE_OFF else Player.REPEAT_MODE_ALL
        p.setMediaItem(MediaItem.fromUri(videoUrl))
        p.prepare()
        p.play()
        startTime = System.currentTimeMillis()
        // Starts the danmaku polling loop, which keeps rescheduling itself until onDestory clears
        // the handler.
        handler.post(danmakuTick)
    }

    fun setOnPreparedListener(listener: IMediaPlayer.OnPreparedListener) {
        preparedListener = listener
    }

    fun setOnDanmakuListener(listener: OnDanmakuListener) {
        danmakuListener = listener
    }

    /**
     * Adds a page of comments; when the playback passes the last of them, the next page is asked for.
     */
    fun playDanMakuList(bean: DanmukuBean) {
        // Null entries are skipped. New entries are appended to those not yet shown, and then the
        // whole list is sorted again by time.
        for (entity in bean.barrages) {
            if (entity != null) {
                danmakuList.add(entity)
            }
        }
        danmakuList.sortBy { it.barrageTimepoint }
    }

    /**
     * Example: with entries at 1000, 3000 and 5000 ms and the position at 3200, the 3000 entry is
     * shown. At 5100 the last entry has been passed, so the list is cleared and more danmaku are
     * requested. Before the first entry, or when the list is empty, the text is blank.
     */
    private val danmakuTick: Runnable = object : Runnable {
        override fun run() {
            // Once the player is gone, the loop ends without posting itself again.
            val p = player ?: return
            val position = p.currentPosition
            val current = danmakuList.lastOrNull { it.barrageTimepoint <= position }
            danmakuText.text = current?.barrageContent ?: ""
            val last = danmakuList.lastOrNull()
            // A position equal to the last timepoint does not count as passed. Because the list is
            // then cleared, the request is made once per batch until new entries arrive.
            if (last != null && position > last.barrageTimepoint) {
                danmakuList.clear()
                danmakuListener?.onGainDanmaKuMoreListener()
            }
            handler.postDelayed(this, 500L)
        }
    }

    /**
     * Pauses and remembers whether it was playing, so onResume goes on only then.
     */
    fun onPause(workId: Long) {
        logger.info("onPause workId:$workId")
        // With no player nothing is paused, and playingBeforPause keeps its old value.
        val p = player ?: return
        playingBeforPause = p.isPlaying
        p.pause()
    }

    fun onResume() {
        if (playingBeforPause) {
            player?.play()
        }
    }

    /**
     * Handler callbacks are removed before the release, so danmakuTick cannot read a released
     * player; a later startPlay builds a new one.
     */
    fun onDestory() {
        handler.removeCallbacksAndMessages(null)
        player?.release()
        player = null
        playerView.player = null
    }

    /**
     * In full screen, back returns to portrait; the page itself stays.
     */
    fun onBackPressed() {
        // Outside full screen this does nothing, so the caller decides whether back leaves the
        // page.
        if (fullScreen) {
            (context as? Activity)?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            fullScreen = false
            playerItemClickListener?.onFullButtonClick(false)
        }
    }

    fun onConfigurationChang(newConfig: Configuration) {
        // Full screen is worked out from the new orientation alone, and the listener is told even
        // when the value has not changed.
        fullScreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        playerItemClickListener?.onFullButtonClick(fullScreen)
    }

    fun setPortrait(isPortrait: Boolean) {
    }

    fun setBottomViewBar(view: View) {
    }

    fun setLandVideo(isLand: Boolean) {
    }

    fun setPause(isPause: Boolean) {
        if (isPause) player?.pause() else player?.play()
    }

    fun setShowNetworkHint(show: Boolean) {
    }

    fun setComplete(isComplete: Boolean) {
    }

    /**
     * 设置全屏
     */
   fun setFull(isFull :Boolean){

        // Only the flag changes; neither the orientation nor the listener is touched.
        fullScreen = isFull
    }

    /**
     * The width is taken as offered. Under an AT_MOST height the view claims max(heightSize, 200)
     * px, so 150 becomes 200 and 600 stays 600. Any other mode keeps the offered height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(
                widthSize,
                if (heightMode == MeasureSpec.AT_MOST) Math.max(heightSize, 200) else heightSize
        )
    }

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) {

            return false
        }
        event.action
        return false
    }


    /**
     * An orientation value of 0 is treated as full screen; the listener hears the current state
     * at once.
     */
    fun setPlayerItemClickListener(listener: OnPlayerItemClickListener) {
        this.playerItemClickListener = listener
        val isFullScreen = screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        fullScreen = isFullScreen
        listener.onFullButtonClick(isFullScreen)
    }

    override fun onClick(v: View) {
    }

    /**
     * Starting a drag cancels any pending seek message.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        handler.removeMessages(SEEK_TO_MSG)
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    fun getCurrentPosition(): Int {
        // Position in milliseconds, converted to Int; 0 when no player exists.
        return (player?.currentPosition ?: 0L).toInt()
    }

    fun setPlayContent(playContent: PlayContent) {
    }

    fun setStatusBarTransparent(visible: Boolean) {
        // Does nothing when the context is not an Activity; visible gives a transparent status
        // bar, otherwise it is black.
        val window = (context as? Activity)?.window ?: return
        window.statusBarColor = if (visible) Color.TRANSPARENT else Color.BLACK
    }

    companion object {
        private val logger = LoggerFactory.getLogger(SimplePlayerView::class.java)
    }


}
