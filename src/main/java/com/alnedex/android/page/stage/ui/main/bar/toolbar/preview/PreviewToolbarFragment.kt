/*
 * A toolbar fragment that previews the current paragraph by playing the board and starting each
 * audio clip when the board's play time reaches that clip's start time. When the fragment becomes
 * visible, it pairs each audio element whose file exists with a player, then starts board playback
 * with itself as the listener. The board callbacks then reset, trigger and finish the audio. The
 * stop and preview-all buttons stop the board and all players, and so does hiding the fragment.
 * attach must run before the view is shown, because every collaborator call goes through a null
 * check and is skipped until then.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.preview

import android.media.AudioManager
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.helper.ViewTabHelper
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.mpl.record.MplRecordPlayer
import com.alnedex.android.mpl.record.MplRecorder
import com.alnedex.android.mpl.record.player.AudioRecordPlayer
import com.alnedex.android.mpl.record.state.RecordPlayState
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class PreviewToolbarFragment: BasicsFragment(), StageElementPlayListener {
    override var mLayoutId: Int = R.layout.layout_preview_paragraph_toolbar

    /**
     * These are set only by attach; while they are null, preview, stop and redraw silently skip
     * their board and paragraph work.
     */
    private var stageActivity: StageActivity?=null
    private var boardSurfaceView: BoardSurfaceView?=null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer:StageDataInitializer?=null
    private var stageBarController: StageBarController?=null

    //播放器相关
    private var mAudioMgr: AudioManager? = null
    /**
     * This map is rebuilt on every VISIBLE change from the current paragraph's audio. The
     * callbacks cast each value to AudioRecordPlayer to read and reset its play count.
     */
    private val playMap = mutableMapOf<AudioElement, MplRecordPlayer>()
    /**
     * This is created in onViewCreated and handed to every player.play call, so it must exist
     * before any play-time update arrives.
     */
    private lateinit var mRecordPlayExecutor: ExecutorService
    /**
     * This is true only after preview-all is tapped, and it stops onStageElementPlayEnd from
     * switching back to the replay tab and redrawing.
     */
    private var previewAllPending = false // 播放全部
    var isStarting = false

    private val viewTabHelper = ViewTabHelper(1)

    fun attach(
        stageActivity: StageActivity,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageDataInitializer: StageDataInitializer,
        stageBarController: StageBarController,
    ) {
        this.stageActivity = stageActivity
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageBarController = stageBarController
    }

    override fun onViewCreated() {
        mRecordPlayExecutor = Executors.newCachedThreadPool()
        // Registering both buttons lets tabTo switch the toolbar between its replay and stop
        // states.
        viewTabHelper.registerTab(VIEW_TAB_ID_START, mRootView.findViewById<AppCompatImageView>(R.id.redo_preview_btn))
        viewTabHelper.registerTab(VIEW_TAB_ID_STOP, mRootView.findViewById<AppCompatImageView>(R.id.stop_preview_btn))

        mRootView.findViewById<AppCompatImageView>(R.id.stop_preview_btn).setHumanClickListener {
            previewAllPending = false
            stopPlayIfNeed()
            stageBarController?.changeToNormal()
        }

        mRootView.findViewById<AppCompatImageView>(R.id.redo_preview_btn).setHumanClickListener {
            previewAllPending = false
            startPreview()
        }

        // The flag is set before stopping so that a play-end callback arriving afterwards leaves
        // the UI to the preview-all mode.
        mRootView.findViewById<TextView>(R.id.preview_all_btn).setOnClickListener {
            previewAllPending = true
            stopPlayIfNeed()
            stageBarController?.changeToPreviewAll()
        }

    }


    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        logger.info("onVisibilityChanged visibility:"+visibility+" context:"+getContext())
        if (visibility == View.VISIBLE) {
            getContext()?.let {
                muteAudioFocus(it, true)
            }
            logger.info("onVisibilityChanged stageParagraphManager:"+stageParagraphManager)
            //初始化播放器
            stageParagraphManager?.let {
                // Clearing first drops players left over from a previous paragraph.
                playMap.clear()
                val audioList = it.getCurrentParagraph()?.audioElementGroup?.audioElementList

                logger.info("onVisibilityChanged audioList:"+audioList?.size)
                // Elements with a null or empty path are dropped here, and the exists check drops
                // files that are gone. For example, three clips, one with an empty path and one
                // with a deleted file, leave a map of size 1.
                audioList?.filter {
                    logger.info("onVisibilityChanged it.path:"+it+".path")
                    !it.path.isNullOrEmpty()
                }?.forEach { audio ->
                    var path = audio.path
                    if (File(path).exists()){
                        playMap.set(audio,MplRecorder.getPlayer() )
                    }
                }
            }
            logger.info("onVisibilityChanged startPreview playMap size:"+playMap.size)
            // The preview restarts every time the toolbar is shown.
            startPreview()
        } else if (visibility == View.INVISIBLE) {
            getContext()?.let {
                muteAudioFocus(it, false)
            }
            stopPlayIfNeed()
        }
    }

    private fun startPreview(){
        logger.info("startPreview boardSurfaceView:"+boardSurfaceView)
        boardSurfaceView?.let {
            // saveIfNeed runs before play, so the board plays the paragraph as currently saved.
            // The stop tab is shown even when no board is attached.
            stageParagraphManager?.saveIfNeed()
            it.controller().play(this)
        }
        viewTabHelper.tabTo(VIEW_TAB_ID_STOP)
    }

    /**
     * This stops the board controller when one exists, then stops every player in the map.
     */
    private fun stopPlayIfNeed(){
        boardSurfaceView?.controller()?.let {
            boardSurfaceView?.controller()?.stop()
        }
        playMap.forEach {
            it.value.stop()
        }
    }

    override fun onStageElementPlayStart() {
        logger.info("====onStageElementPlayStart ===")
        // Play counts are reset on the main thread, the same thread where playMap is rebuilt, so a
        // new run can start each clip again.
        GlobalScope.launch(Dispatchers.Main) {
            playMap.forEach { (it.value as AudioRecordPlayer).clearPlayTimes() }
        }
    }

    override fun onStageElementPlayTimeUpdate(nowTime: Long) {
        GlobalScope.launch(Dispatchers.Main) {
            logger.info("===onStageElementPlayTimeUpdate nowTime:"+nowTime+"")
            playMap.forEach {
                val player = it.value as AudioRecordPlayer
                logger.info("onStageElementPlayTimeUpdate player："+player+" audio:"+it.key)
                logger.info("onStageElementPlayTimeUpdate starttime："+it.key.startTime+" player.getPlayState():"+player.getPlayState() + " player.getPlayTimes():"+player.playTimes)
                // A clip starts once nowTime reaches its start time, it is not already playing,
                // and its play count is zero. With startTime 2000, an update at 1990 skips the
                // clip and one at 2010 starts it. The zero-count check keeps it from restarting
                // until onStageElementPlayStart clears the counts.
                if (nowTime >= it.key.startTime && player.getPlayState() != RecordPlayState.PLAYING && player.playTimes == 0) {
                    logger.info("onStageElementPlayTimeUpdate start to play audio:"+it.key)
                    player.play(File(it.key.path),mRecordPlayExecutor)
                }
            }
        }
    }

    override fun onStageElementPlayEnd() {
        logger.info("===onStageElementPlayEnd==")
        // After a normal run, the toolbar returns to the replay button and the board is prepared
        // and redrawn in real-time mode.
        if (!previewAllPending){
            GlobalScope.launch(Dispatchers.Main) {
                viewTabHelper.tabTo(VIEW_TAB_ID_START)
                boardSurfaceView?.let {
                    it.controller().prepareDrawRealTime()
                    it.controller().refreshDraw()
                }
            }
        }
    }

    companion object {

        /**
         * These are the tab keys shared by registerTab and tabTo, and only this class can reassign
         * them.
         */
        var VIEW_TAB_ID_START = "start"
            private set
        var VIEW_TAB_ID_STOP = "stop"
            private set

        private val logger = LoggerFactory.getLogger(PreviewToolbarFragment::class.java)
    }
}
