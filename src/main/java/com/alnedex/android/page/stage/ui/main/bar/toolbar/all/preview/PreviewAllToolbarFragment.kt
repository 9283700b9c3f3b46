/*
 * Drives the whole-stage preview toolbar, which switches between a start tab and a playing tab,
 * builds a StageElementGroupPlayer over the paragraph list, and handles its PlayerListener
 * callbacks. attach must supply the board view, paragraph manager and bar controller first,
 * because each use of them checks for null. The group player reports elapsed time to onPlayMove
 * for the time text and progress bar. On a paragraph change, onChangePlayParagraph rebuilds
 * playMap with one audio player per existing clip file, and onPlayEveryElementAtTime starts each
 * clip once its start time is reached. The add-record button hands every paragraph to the video
 * and publish screens.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.all.preview

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.util.PlayTimeUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.helper.ViewTabHelper
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.mpl.record.MplRecordPlayer
import com.alnedex.android.mpl.record.MplRecorder
import com.alnedex.android.mpl.record.player.AudioRecordPlayer
import com.alnedex.android.mpl.record.state.RecordPlayState
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.publish.PublishInfoActivity
import com.alnedex.android.page.stage.ui.stage.player.PlayerListener
import com.alnedex.android.page.stage.ui.stage.player.StageElementGroupPlayer
import com.alnedex.android.page.stage.ui.video.create.CreateVideoActivity
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * 舞台底部栏片段
 */
class PreviewAllToolbarFragment : BasicsFragment(), PlayerListener {

    /**
     * Keys that register the two toolbar layouts with viewTabHelper; tabTo switches between the
     * layouts using these same strings.
     */
    companion object {
        private val logger = LoggerFactory.getLogger(PreviewAllToolbarFragment::class.java)
        private var VIEW_TAB_ID_START = "start"
        private var VIEW_TAB_ID_PLAYING = "playing"
    }

    private var stageDataInitializer: StageDataInitializer? = null

    // 绘制控制器
    private var boardSurfaceView: BoardSurfaceView? = null

    // 舞台底部功能栏
    private var stageBarController: StageBarController? = null

    // 舞台段落管理对象
    private var stageParagraphManager: StageParagraphManager? = null

    // 舞台Activity
    private var stageActivity: StageActivity? = null

    // view tab Helper
    private val viewTabHelper = ViewTabHelper(1)

    // 播放器
    private val playMap = mutableMapOf<AudioElement, MplRecordPlayer>()

    override var mLayoutId = R.layout.layout_preview_all_toolbar

    // 段落播放器
    private var mStageElementGroupPlayer: StageElementGroupPlayer? = null

    // 线程池
    private lateinit var mRecordPlayExecutor: ExecutorService

    // 播放用Handler
    private lateinit var mHandler: Handler

    /**
     * Stores the collaborators. Until it runs, startPreviewAll cannot build a player, the
     * add-record button does nothing, and onPlayStart skips its view updates.
     */
    fun attach(
        stageActivity: StageActivity,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageDataInitializer: StageDataInitializer,
        stageBarController: StageBarController
    ) {
        this.stageActivity = stageActivity
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageBarController = stageBarController
    }

    override fun onViewCreated() {
        // The cached pool runs each clip's play call. The executor and handler exist only between
        // onViewCreated and onDestroyView, which shuts the pool down.
        mRecordPlayExecutor = Executors.newCachedThreadPool()
        // Handler() binds to the looper of the calling thread, here the UI thread, and is handed
        // to each new StageElementGroupPlayer.
        mHandler = Handler()

        // 注册start和playing两个tab
        viewTabHelper.registerTab(VIEW_TAB_ID_START, mRootView.findViewById(R.id.start_layout))
        viewTabHelper.registerTab(
            VIEW_TAB_ID_PLAYING,
            mRootView.findViewById(R.id.playing_layout)
        )

        // 停止预览按钮
        val stopPreviewAllBtn: ImageView = mRootView.findViewById(R.id.stop_preview_all_btn)
        // Only stops the player without releasing it; the next startPreviewAll releases it before
        // building a new one.
        stopPreviewAllBtn.setHumanClickListener {
            // 停止播放
            mStageElementGroupPlayer?.stop()
            viewTabHelper.tabTo(VIEW_TAB_ID_START)
        }

        // 开始预览
        val startPreviewAllBtn: ImageView = mRootView.findViewById(R.id.start_preview_all_btn)
        startPreviewAllBtn.setHumanClickListener {
            startPreviewAll()
        }

        // 添加录音按钮
        val addRecordBtn: TextView = mRootView.findViewById(R.id.add_record_btn)
        addRecordBtn.setHumanClickListener {
            stageParagraphManager?.run {
                // An empty string is passed as recordFilePath.
                readyToGoPublish("", this)
            }
        }
    }

    /**
     * 显示状态改变
     * @param visibility Int
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        // Only VISIBLE and INVISIBLE are handled, so View.GONE changes neither audio focus nor
        // playback.
        if (visibility == View.VISIBLE) {
            // 设置失去焦点
            context?.let {
                muteAudioFocus(it, true)
            }

            // Each time the toolbar becomes visible, the preview restarts with a fresh player.
            startPreviewAll()
        } else if (visibility == View.INVISIBLE) {
            // 恢复焦点
            context?.let {
                muteAudioFocus(it, false)
            }

            // Stops and then releases the player when the toolbar is hidden.
            mStageElementGroupPlayer?.stop()

            mStageElementGroupPlayer?.release()
        }
    }

    /**
     * 转入到发布流程
     * @param theStageParagraphManager StageParagraphManager
     */
    private fun readyToGoPublish(
        recordFilePath: String,
        theStageParagraphManager: StageParagraphManager
    ) {
        // Every paragraph must have a non-null rootElement and audioElementGroup, or the !! throws
        // before any screen opens. The two lists line up by index because both map getParaList()
        // in the same order.
        CreateVideoActivity.setCreateVideo(
            requireActivity(),
            theStageParagraphManager.getParaList().map { it.rootElement!! },
            theStageParagraphManager.getParaList().map { it.audioElementGroup!! },
            theStageParagraphManager.playScriptDetail,
            recordFilePath
        )

        // 转到准备发布
        PublishInfoActivity.goPublishPage(
            requireActivity(),
            theStageParagraphManager.playScriptDetail
        )

        // 延时切换到正常状态
        ThreadUtil.execDelayOnUi(
            Runnable {
                // Runs on the UI thread 200 ms after the publish page is launched and returns the
                // bottom bar to its normal state.
                stageBarController?.changeToNormal()
            },
            200
        )
    }

    /**
     * 开始预览
     */
    private fun startPreviewAll() {
        // 切换状态
        viewTabHelper.tabTo(VIEW_TAB_ID_PLAYING)
        // Without both fields, no new player is built, and play() below acts on whatever player
        // already exists, if any.
        if (boardSurfaceView != null && stageParagraphManager != null) {
            // Releases the previous player so that each preview reads the current paragraph list
            // into a new StageElementGroupPlayer.
            mStageElementGroupPlayer?.release()
            mStageElementGroupPlayer = StageElementGroupPlayer(
                mHandler,
                boardSurfaceView!!.controller(),
                stageParagraphManager!!.getParaList(), this
            )
        }

        mStageElementGroupPlayer?.play()
    }

    /**
     * 启动播放
     */
    override fun onPlayStart() {
        // View updates are posted to the Main dispatcher because the views must be touched on the
        // UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            // 全部时间
            stageParagraphManager?.run {
                val playTimeTV = mRootView.findViewById<TextView>(R.id.play_time_tv)
                // Shows zero elapsed against getAllDuration(). Unlike onPlayMove, the total is
                // passed to getPlayTime without dividing by 1000.
                playTimeTV.text =
                    PlayTimeUtil.getPlayTime(0) + "/" + PlayTimeUtil.getPlayTime(getAllDuration())

                val progressBar = mRootView.findViewById<ProgressBar>(R.id.play_progress_bar)
                progressBar.progress = 0
            }
        }
    }

    /**
     * 播放移动
     * @param current Int
     */
    override fun onPlayMove(current: Int, all: Int) {
        logger.info("onPlayMove current:$current, all:$all")
        GlobalScope.launch(Dispatchers.Main) {
            // 全部时间
            val playTimeTV = mRootView.findViewById<TextView>(R.id.play_time_tv)
            // Both values are divided by 1000 with integer division before formatting; for
            // example, current 2500 and all 10000 give getPlayTime(2) and getPlayTime(10).
            playTimeTV.text =
                PlayTimeUtil.getPlayTime((current / 1000)) + "/" + PlayTimeUtil.getPlayTime(all / 1000)

            val progressBar = mRootView.findViewById<ProgressBar>(R.id.play_progress_bar)
            // Multiplies as a float before dividing, so for example 2500 * 100 / 10000 gives 25
            // percent.
            progressBar.progress = (current.toFloat() * 100 / all).toInt()
        }
    }

    /**
     * 停止播放
     */
    override fun onPlayStop() {
        logger.info("onPlayStop")
        GlobalScope.launch(Dispatchers.Main) {
            stageParagraphManager?.run {
                // Returns to the start tab only when a manager is attached.
                viewTabHelper.tabTo(VIEW_TAB_ID_START)
            }
            boardSurfaceView?.run {
                // Prepares real-time drawing and redraws the board once the preview's drawing
                // ends.
                controller().prepareDrawRealTime()
                controller().refreshDraw()
            }
            // 停止声音播放
            playMap.forEach { (_, value) ->
                val player = value as AudioRecordPlayer
                // Players are stopped but stay in playMap, so a later tick starts only those whose
                // playTimes is still 0.
                player.stop()
            }
        }
    }

    /**
     * 播放每一个元素
     */
    override fun onPlayEveryElementAtTime(time: Long) {
        // Runs on the caller's thread rather than Main; clip playback is handed to
        // mRecordPlayExecutor.
        logger.info("onPlayEveryElementAtTime current time:$time")

        // Every value is cast to AudioRecordPlayer, so any other MplRecordPlayer type would throw
        // ClassCastException here.
        playMap.forEach { (key, value) ->
            val player = value as AudioRecordPlayer

            logger.info("onPlayEveryElementAtTime player：$player audio:$key")
            logger.info("onPlayEveryElementAtTime starttime：${key.startTime} player.getPlayState():${player.getPlayState()} player.getPlayTimes():${player.playTimes}")
            // audio的开始时间 key.startTime 即刻开始
            if ((time >= key.startTime && player.getPlayState() != RecordPlayState.PLAYING && player.playTimes == 0)) {
                // A clip starts at the first tick whose time reaches its startTime, provided its
                // player is not already playing and playTimes is 0. Each clip therefore starts at
                // most once per player; for example, startTime 3000 starts at the first tick with
                // time 3000 or later.
                logger.info("onPlayEveryElementAtTime start to play audio:$key")
                player.play(File(key.path), mRecordPlayExecutor)
            }
        }
    }

    /**
     * 转换到另外一个段落
     *
     * @param stageParagraph StageParagraph
     */
    override fun onChangePlayParagraph(stageParagraph: StageParagraph) {
        // 清除以前段落中的播放器
        playMap.values.forEach { (it as AudioRecordPlayer).stop() }
        // Stops and drops the old players so that later ticks cannot start clips from the previous
        // paragraph.
        playMap.clear()

        // 加载新的播放器
        stageParagraph.audioElementGroup?.audioElementList?.forEach { audioElement ->
            if (TextUtils.isEmpty(audioElement.path)) {
                // Elements with an empty path are skipped, and files that do not exist get no
                // player, so neither is ever played.
                return@forEach
            }

            val audioFile = File(audioElement.path)
            if (audioFile.exists()) {
                // Each remaining element gets its own player from MplRecorder.getPlayer(), keyed
                // by that element in playMap.
                val player = MplRecorder.getPlayer()
                playMap[audioElement] = player
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mStageElementGroupPlayer?.release()
        playMap.values.forEach { (it as AudioRecordPlayer).stop() }
        playMap.clear()
        // shutdown refuses new play tasks but lets clips already running on the pool finish; the
        // players are stopped just before it.
        mRecordPlayExecutor.shutdown()
    }
}
