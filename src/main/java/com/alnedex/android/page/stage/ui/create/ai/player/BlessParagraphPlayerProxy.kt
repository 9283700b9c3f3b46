/*
 * Drives playback of the stage's paragraphs. A StageElementGroupPlayer built from the paragraph
 * list plays on the board and reports progress back through the PlayerListener callbacks here.
 * initGraphPlayer must run before startPlay; otherwise startPlay only sets the playing flag. While
 * the playing flag in stateProxy is set, each progress callback goes to the ParagraphPlayWatcher,
 * whose returned caculTime is kept for the next call, and then controllerProxy plays audio from
 * dataProxy. stop and onPlayStop clear the flag and stop all audio.
 */
package com.alnedex.android.page.stage.ui.create.ai.player

import android.content.Context
import android.media.AudioManager
import android.os.Handler

import com.alnedex.android.page.stage.paragraph.BlessStageParagraphManager
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.ui.main.operate.bar.content.paragraph.ParagraphPlayWatcher
import com.alnedex.android.page.stage.ui.stage.player.PlayerListener
import com.alnedex.android.page.stage.ui.stage.player.StageElementGroupPlayer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class BlessParagraphPlayerProxy(
    private val paragraphManager: BlessStageParagraphManager,
    private val boardSurfaceView: BoardSurfaceView,
    private val mHandler: Handler,
    private val playerListener: ParagraphPlayWatcher
) : PlayerListener {

    /**
     * Holds the audio data that reloadAudioData rebuilds from paragraphManager and that
     * controllerProxy plays or stops.
     */
    private val dataProxy = BlessParagraphPlayerDataProxy()
    private val controllerProxy = BlessParagraphPlayerControllerProxy()
    private val stateProxy = BlessParagraphPlayerStateProxy()


    fun init() {

    }

    fun onDestroy() {

    }

    /**
     * Stays null until initGraphPlayer finds a non-empty paragraph list; startPlay and stop skip
     * the player while it is null.
     */
    var mStageElementGroupPlayer: StageElementGroupPlayer? = null


    /**
     * Uses the argument's paragraph list, not the manager passed to the constructor.
     */
    fun initGraphPlayer(paragraphManager: BlessStageParagraphManager) {
        val localbvStageCtr = boardSurfaceView
        if (localbvStageCtr != null) {
            logger.info("initGraphPlayer theStageParagraphManager.getParaList():" + paragraphManager.getParaList().size)

            // With an empty list no player is built, and any earlier mStageElementGroupPlayer is
            // kept.
            if (!paragraphManager.getParaList().isEmpty()) {
                var stageBuilder = StageElementGroupPlayer(
                    mHandler,
                    localbvStageCtr.controller(),
                    paragraphManager.getParaList(),
                    this
                )
                this.mStageElementGroupPlayer = stageBuilder
            }
        }
    }

    /**
     * Returns whether the request or release was granted: true requests transient focus on the
     * music stream with no listener, and false abandons focus.
     */
    fun muteAudioFocus(context: Context, bMute: Boolean): Boolean {
        val aManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        return if (bMute) {
            aManager.requestAudioFocus(
                null,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
            ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            aManager.abandonAudioFocus(null) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    fun startPlay() {
        this.stateProxy.playing = true
        if (this.mStageElementGroupPlayer != null) {
            this.mStageElementGroupPlayer!!.play()
        }
    }

    override fun onPlayStart() {
        this.playerListener.onPlayStart()
    }

    override fun onPlayEveryElementAtTime(time: Long) {

    }

    override fun onPlayMove(current: Int, all: Int) {

    }

    override fun onPlayMove(
        current: Int, all: Int, currentIdx: Int, currentIndexS: Int,
        indexDuration: Int
    ) {
        // Drops progress callbacks that arrive after stop() has cleared the flag.
        if(this.stateProxy.playing){
            // The watcher gets the previous caculTime and returns the new one; only onPlayStop
            // resets it to 0.
            this.stateProxy.caculTime = this.playerListener.onPlayMove(current, all, currentIdx, currentIndexS,indexDuration,this.stateProxy.caculTime)
            this.controllerProxy.playAllAudio(this.dataProxy,current,currentIdx,currentIndexS,this.playerListener.getSelectIndex())
        }
    }

    override fun onPlayStop() {
        logger.info("=====onPlayStop:"+this.paragraphManager.getCurrentWorkingParagraphIndex())
        this.stateProxy.caculTime = 0
        this.stateProxy.playing = false
        this.controllerProxy.stopAllAudio(dataProxy)
        this.playerListener.onPlayStop()
    }

    override fun onChangePlayParagraph(stageParagraph: StageParagraph) {
        logger.info("=====onChangePlayParagraph stageParagraph:"+stageParagraph)
    }


    fun reloadAudioData(){
        // Stopping first silences audio built from the old data before dataProxy is reinitialized.
        if(this.stateProxy.playing){
            this.stop()
        }
        this.dataProxy.initAudioData(this.paragraphManager)
    }

    fun stop(){
        this.stateProxy.playing = false
        if (this.mStageElementGroupPlayer != null) {
            this.mStageElementGroupPlayer!!.stop()
        }
        this.controllerProxy.stopAllAudio(dataProxy)
    }

    fun isPlaying() :Boolean{
        return this.stateProxy.playing
    }




    companion object{
        private val logger: Logger = LoggerFactory.getLogger(BlessParagraphPlayerProxy::class.java)
    }


}
