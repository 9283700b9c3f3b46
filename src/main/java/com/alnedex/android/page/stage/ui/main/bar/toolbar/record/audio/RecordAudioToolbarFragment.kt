/*
 * Records a voice track while the stage's paragraphs replay, lets the user listen back to it, and
 * passes it on to the video-creation and publish pages. attach must supply the activity, board,
 * paragraph manager and bar controller first, because playback, recording and publishing all read
 * those fields. Recording goes start button → checkCondition → onCheckConditionSuccess, which
 * starts the worker and the stage player together, and the file comes back through
 * onRecordFileDone. The PlayerListener callbacks drive the time label and progress bar, and
 * onPlayStop ends any recording still running and returns to the start tab.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.record.audio

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.util.PlayTimeUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.helper.ViewTabHelper
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.mpl.record.listener.CheckConditionListener
import com.alnedex.android.mpl.record.listener.RecordResultListener
import com.alnedex.android.mpl.record.state.RecordPlayState
import com.alnedex.android.mpl.record.state.RecordState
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

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.slf4j.LoggerFactory

/**
 * Tab ids registered with viewTabHelper; the stop button decides between stopping a recording and
 * stopping a listen-back by which of these is current.
 */
private const val VIEW_TAB_ID_START = "start"
private const val VIEW_TAB_ID_PLAYING = "playing"
private const val VIEW_TAB_ID_RECORDING = "recording"

class RecordAudioToolbarFragment : BasicsFragment(), CheckConditionListener, RecordResultListener,
    PlayerListener {

    private var stageDataInitializer: StageDataInitializer? = null
    private var stageActivity: StageActivity? = null
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private val viewTabHelper = ViewTabHelper(1)
    /**
     * Created in onViewCreated and handed to every StageElementGroupPlayer, so playStage must not
     * run before the view exists, or the lateinit access throws.
     */
    private lateinit var mHandler: Handler
    private var stageBarController: StageBarController? = null

    //mRecord
    var mRecordFile: File? = null
    /**
     * Recreated on every successful condition check, and the previous executor is shut down first.
     */
    private lateinit var mRecordExecutorService: ExecutorService
    /**
     * Recreated on every listen-back; shut down when that playback is stopped from the stop button
     * or replaced by a new one.
     */
    private lateinit var mRecordPlayExecutorService: ExecutorService
    var mRecordAPIProxy = RecordAPIProxy()
    /**
     * Rebuilt by playStage whenever recording or listen-back begins, so the stop button always
     * stops the most recent player.
     */
    private var mStageElementGroupPlayer: StageElementGroupPlayer? = null


    /**
     * All collaborators start as null. stageActivity is later dereferenced with !! in
     * onCheckConditionSuccess, so attach has to come before any recording starts.
     */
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

    override var mLayoutId = R.layout.layout_record_audio_toolbar

    override fun onViewCreated() {
        mHandler = Handler()
        // The proxy is installed before any button is wired, since every handler below uses its
        // worker or player.
        this.mRecordAPIProxy.install()


        val startLayout = mRootView.findViewById<LinearLayout>(R.id.start_layout)
        viewTabHelper.registerTab(
            VIEW_TAB_ID_START,
            *arrayOf(startLayout)
        )

        // The RECORDING and PLAYING tabs share the same playing_layout. The stop button tells them
        // apart only through viewTabHelper.getCurrentId(), so tabTo must be called whenever recording
        // or playback starts.
        val playingLayout1 =
            mRootView.findViewById<RelativeLayout>(R.id.playing_layout)
        viewTabHelper.registerTab(
            VIEW_TAB_ID_RECORDING,
            *arrayOf(playingLayout1)
        )

        // Same view id as the recording tab, so both ids show the same layout.
        val playingLayout2 =
            mRootView.findViewById<RelativeLayout>(R.id.playing_layout)
        viewTabHelper.registerTab(
            VIEW_TAB_ID_PLAYING,
            *arrayOf(playingLayout2)
        )

        val startRecordBtn = mRootView.findViewById<ImageView>(R.id.start_record_btn)
        startRecordBtn.setHumanClickListener {
            // An existing recording triggers a confirmation. Only the negative button goes on to
            // checkCondition; the positive one just closes the dialog.
            if (mRecordFile != null) {
                MaterialAlertDialogBuilder(requireActivity())
                    .setTitle("确定重录")
                    .setMessage("重录将放弃之前的录音内容")
                    .setPositiveButton("不重录了") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setNegativeButton("我要重录") { dialog, _ ->
                        dialog.dismiss()
                        // Passing this makes the result arrive at onCheckConditionSuccess or
                        // onCheckConditionFail below.
                        mRecordAPIProxy.mRecordWorker.checkCondition(requireActivity(), this)
                    }
                    .create()
                    .show()
            } else {
                mRecordAPIProxy.mRecordWorker.checkCondition(requireActivity(), this)
            }
        }
        val stopRecordBtn = mRootView.findViewById<ImageView>(R.id.stop_record_btn)
        stopRecordBtn.setHumanClickListener {
            if (viewTabHelper.getCurrentId() == VIEW_TAB_ID_RECORDING) {
                logger.info("stop_record_btn click then stop audio record")
                // The fragment is passed as RecordResultListener, so the finished file reaches
                // onRecordFileDone.
                mRecordAPIProxy.mRecordWorker.stop(this)
                mStageElementGroupPlayer?.stop()
            } else if (viewTabHelper.getCurrentId() == VIEW_TAB_ID_PLAYING) {
                logger.info("stop_record_btn click then stop play record")
                // When the player is not in PLAYING, the click does nothing in this branch.
                if (mRecordAPIProxy.mRecordPlayer.getPlayState() == RecordPlayState.PLAYING) {
                    mRecordAPIProxy.mRecordPlayer.stop()
                    mStageElementGroupPlayer?.stop()
                    mRecordPlayExecutorService.shutdown()
                }
            } else {
                logger.info("stop_record_btn click but no handler viewTabID:" + viewTabHelper.getCurrentId())
            }
        }

        val testListenRecordBtn = mRootView.findViewById<ImageView>(R.id.test_listen_record_btn)
        testListenRecordBtn.setHumanClickListener {
            // A tap before any file exists only shows a tip. A tap during playback is ignored, so
            // a second listen-back can't start on top of the first.
            if (mRecordFile == null) {
                ToastActor.tipDefault(requireActivity(), "录音文件还未生成")
            } else if (mRecordAPIProxy.mRecordPlayer.getPlayState() != RecordPlayState.PLAYING) {
                mRecordFile?.let {
                    // The first listen-back has no earlier executor to shut down, which is why
                    // this check is needed.
                    if (::mRecordPlayExecutorService.isInitialized) {
                        mRecordPlayExecutorService.shutdown()
                    }
                    mRecordPlayExecutorService = Executors.newSingleThreadExecutor()
                    mRecordAPIProxy.mRecordPlayer.play(
                        it,
                        mRecordPlayExecutorService
                    )
                }
                // The stage replays alongside the recorded audio, and the shared layout switches
                // to the playing tab.
                playStage()
                viewTabHelper.tabTo(VIEW_TAB_ID_PLAYING)
            }
        }

    }

    /**
     * Clearing the file means the next start skips the re-record prompt and doneAudioWork treats
     * the toolbar as having no recording.
     */
    private fun resetState() {
        viewTabHelper.tabTo(VIEW_TAB_ID_START)
        mRecordFile = null
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        when (visibility) {
            View.VISIBLE -> {
                // While visible, the activity's permission results go to the recording worker so
                // checkCondition can finish. The cast throws if the worker does not implement
                // OnRequestPermissionsResultCallback.
                stageActivity?.interceptOnRequestPermissionsResult(mRecordAPIProxy.mRecordWorker as ActivityCompat.OnRequestPermissionsResultCallback)
                resetState()
            }
            View.INVISIBLE -> {
                // When invisible, a no-op callback takes its place. View.GONE matches neither
                // branch and leaves the interceptor as it was.
                stageActivity?.interceptOnRequestPermissionsResult(ActivityCompat.OnRequestPermissionsResultCallback { _, _, _ -> })
            }
        }
    }

    fun doneAudioWork() {
        // With no recording, a dialog asks first; only its negative button goes on to publish,
        // with an empty path. With a recording, its absolute path is used directly.
        if (this.mRecordFile == null) {
            MaterialAlertDialogBuilder(requireActivity())
                .setTitle("没有找到录音")
                .setMessage("没有录音的视频是静悄悄的哦")
                .setPositiveButton("我要录音") { dialog, _ ->
                    dialog.dismiss()
                }
                .setNegativeButton("不用录音") { dialog, _ ->
                    dialog.dismiss()
                    stageParagraphManager?.apply {
                        readyToGoPublish("", this)
                    }
                }
                .create()
                .show()
        } else {
            mRecordFile?.let { recordFile ->
                stageParagraphManager?.apply {
                    readyToGoPublish(recordFile.absolutePath, this)
                }
            }
        }
    }

    /**
     * Every paragraph must have a non-null rootElement and audioElementGroup, or the !! throws.
     * Both lists are mapped from the same getParaList, so index i in each refers to the same
     * paragraph.
     */
    private fun readyToGoPublish(
        recordFilePath: String,
        theStageParagraphManager: StageParagraphManager,
    ) {
        val rootElements = theStageParagraphManager.getParaList().map {
            it.rootElement!!
        }
        val audioElements = theStageParagraphManager.getParaList().map {
            it.audioElementGroup!!
        }
        // The video-creation data is set before the publish page opens, and both use the same
        // playScriptDetail.
        CreateVideoActivity.setCreateVideo(
            requireActivity(),
            rootElements,
            audioElements,
            theStageParagraphManager.playScriptDetail,
            recordFilePath
        )
        PublishInfoActivity.goPublishPage(
            requireActivity(),
            theStageParagraphManager.playScriptDetail
        )
        // The bar returns to normal 200 ms later on the UI thread, after the publish page has been
        // launched.
        ThreadUtil.execDelayOnUi(Runnable {
            stageBarController?.changeToNormal()
        }, 200L)
    }

    override fun onCheckConditionSuccess() {
        if (::mRecordExecutorService.isInitialized) {
            mRecordExecutorService.shutdown()
        }
        mRecordExecutorService = Executors.newSingleThreadExecutor()
        // init runs before start, and the worker gets the fresh executor created just above.
        mRecordAPIProxy.mRecordWorker.init(stageActivity!!, mRecordExecutorService)
        mRecordAPIProxy.mRecordWorker.start()
        // Recording and stage playback begin together; when the stage finishes, onPlayStop ends
        // the recording.
        playStage()
        viewTabHelper.tabTo(VIEW_TAB_ID_RECORDING)
    }

    override fun onCheckConditionFail() {
        ToastActor.tip(requireActivity(), "获取录音权限失败")
    }


    private fun playStage() {
        // Without attach, no new player is built, and play() then goes to the previous player, if
        // there is one.
        if (this.boardSurfaceView != null && stageParagraphManager != null) {
            mStageElementGroupPlayer = StageElementGroupPlayer(
                mHandler,
                this.boardSurfaceView!!.controller(),
                stageParagraphManager!!.getParaList(),
                this
            )
        }
        mStageElementGroupPlayer?.play()
    }

    override fun onRecordFileDone(file: File) {
        // Storing the file enables listen-back, the re-record prompt and publishing with this
        // path.
        mRecordFile = file
        ToastActor.tipDefault(requireActivity(), "录音文件已生成")
        logger.info("onRecordFileDone path:${file.absolutePath}")
    }

    //****** PlayerListener callbacks *******

    override fun onPlayStart() {
        // The label resets to zero over the total duration from getAllDuration, and the bar resets
        // to empty.
        stageParagraphManager?.let {
            val timeTv = mRootView.findViewById<TextView>(R.id.record_time_tv)
            timeTv.text =
                "${PlayTimeUtil.getPlayTime(0)}/${PlayTimeUtil.getPlayTime(stageParagraphManager!!.getAllDuration())}"
            val playProgressBar = mRootView.findViewById<ProgressBar>(R.id.play_progress_bar)
            playProgressBar.progress = 0
        }
    }

    /**
     * current and all are divided by 1000 before formatting. For example, current 4500 and all
     * 9000 format seconds 4 and 9, and the bar goes to 4500×100/9000 = 50. The float keeps the
     * multiplication exact before it is truncated.
     */
    override fun onPlayMove(current: Int, all: Int) {
        logger.info("onPlayMove current:$current, all:$all")
        val timeTv = mRootView.findViewById<TextView>(R.id.record_time_tv)
        timeTv.text = "${PlayTimeUtil.getPlayTime(current / 1000)}/${
            PlayTimeUtil.getPlayTime(
                all / 1000
            )
        }"
        val playProgressBar = mRootView.findViewById<ProgressBar>(R.id.play_progress_bar)
        playProgressBar.progress = (current.toFloat() * 100 / all).toInt()
    }

    override fun onPlayStop() {
        stageParagraphManager?.let {
            val timeTv = mRootView.findViewById<TextView>(R.id.record_time_tv)
            timeTv.text =
                "${PlayTimeUtil.getPlayTime(0)}/${PlayTimeUtil.getPlayTime(stageParagraphManager!!.getAllDuration())}"
        }
        // This also runs after a listen-back, so the state check keeps stop from being sent unless
        // a recording is actually running.
        if (mRecordAPIProxy.mRecordWorker.getState() == RecordState.RECORDING) {
            mRecordAPIProxy.mRecordWorker.stop(this)
        }
        // Whether playback ended by itself or from the stop button, the toolbar goes back to the
        // start tab.
        viewTabHelper.tabTo(VIEW_TAB_ID_START)
    }

    /**
     * No work is needed at each element time, so this PlayerListener callback is left empty.
     */
    override fun onPlayEveryElementAtTime(time: Long) {
    }

    /**
     * Paragraph changes do not affect this toolbar, so this callback is empty too.
     */
    override fun onChangePlayParagraph(stageParagraph: StageParagraph) {
    }

    companion object {
        /**
         * Shared by all instances; it logs stop-button branches, playback progress and finished
         * file paths.
         */
        private val logger = LoggerFactory.getLogger(RecordAudioToolbarFragment::class.java)
    }
}
