package com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.player

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.view.View

import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.ParagraphPlayWatcher
import com.alnedex.android.page.stage.ui.stage.player.PlayerListener
import com.alnedex.android.page.stage.ui.stage.player.StageElementGroupPlayer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

import java.lang.ref.WeakReference
import java.util.concurrent.Executors

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Plays the paragraphs of the stage: the StageElementGroupPlayer moves the board, and on each
 * move the paragraph audio (recordings, sound effects, asides, BGM) is started through
 * controllerProxy while the playing flag is set. Progress goes to the ParagraphPlayWatcher.
 */
class ParagraphPlayerProxy(
    private val paragraphManager: StageParagraphManager,
    private val boardSurfaceView: BoardSurfaceView,
    private val mHandler: Handler,
    private val mRootView: WeakReference<View>,
    private val playerListener: ParagraphPlayWatcher
) : PlayerListener {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(ParagraphPlayerProxy::class.java)
    }

    private val dataProxy = ParagraphPlayerDataProxy()
    private val controllerProxy = ParagraphPlayerControllerProxy()
    private val mRecordPlayExecutor = Executors.newSingleThreadExecutor()

    @Volatile
    private var playing = false
    private var caculTime = 0

    var mStageElementGroupPlayer: StageElementGroupPlayer? = null

    fun init() {
    }

    fun onDestroy() {
        stop()
        mRecordPlayExecutor.shutdown()
    }

    /**
     * With an empty paragraph list no player is built and any earlier player is kept.
     */
    fun initGraphPlayer(paragraphManager: StageParagraphManager) {
        val paraList = paragraphManager.getShowParagraphList()
        logger.info("initGraphPlayer paragraph size:" + paraList.size)
        if (paraList.isNotEmpty()) {
            mStageElementGroupPlayer = StageElementGroupPlayer(mHandler, boardSurfaceView.controller(), paraList, this)
        }
    }

    /**
     * true requests transient focus on the music stream, false abandons it; returns whether the
     * request was granted.
     */
    fun muteAudioFocus(context: Context, bMute: Boolean): Boolean {
        val aManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return if (bMute) {
            aManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) ==
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            aManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    override fun onPlayStart() {
        playing = true
        playerListener.onPlayStart()
    }

    override fun onPlayEveryElementAtTime(time: Long) {
    }

    override fun onPlayMove(current: Int, all: Int) {
    }

    override fun onPlayMove(current: Int, all: Int, currentIdx: Int, millseconds: Int, indexDuration: Int) {
        // Moves arriving after stop() are ignored, so they cannot restart audio.
        if (playing) {
            caculTime = playerListener.onPlayMove(current, all, currentIdx, millseconds, indexDuration, caculTime)
            controllerProxy.playAllAudio(dataProxy, current, currentIdx, millseconds, mRecordPlayExecutor, playerListener.getSelectIndex())
        }
    }

    override fun onPlayStop() {
        caculTime = 0
        playing = false
        controllerProxy.stopAllAudio(dataProxy)
        playerListener.onPlayStop()
    }

    override fun onChangePlayParagraph(stageParagraph: StageParagraph) {
        logger.info("onChangePlayParagraph stageParagraph:$stageParagraph")
    }

    /**
     * Stops first, so the players being replaced are silenced.
     */
    fun reloadAudioData(showList: List<StageParagraph>) {
        if (playing) {
            stop()
        }
        dataProxy.initAudioData(showList, paragraphManager)
    }

    fun stop() {
        playing = false
        mStageElementGroupPlayer?.stop()
        controllerProxy.stopAllAudio(dataProxy)
    }

    fun isPlaying(): Boolean = playing
}
