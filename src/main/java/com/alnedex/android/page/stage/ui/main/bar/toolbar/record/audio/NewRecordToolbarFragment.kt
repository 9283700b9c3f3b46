/*
 * Records a voice track for the current stage paragraph's audio element and shows it against the
 * paragraph timeline in a VideoEditView. It also lets the user listen back and passes the result
 * on to video creation and publishing. The host calls attach first. Each time the toolbar becomes
 * visible it loads the element for the current role index and any earlier recording, and routes
 * permission results to the record worker. RECORD_STATE drives the buttons: a successful condition
 * check starts recording and several paths stop it. The PCM file is converted to WAV on a
 * single-thread executor, and the result goes back through mHandler, which sets mRecordFile and
 * the element's path.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.record.audio

import androidx.core.app.ActivityCompat
import android.content.DialogInterface
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.mpl.audio.attr.AudioAttr
import com.alnedex.android.mpl.audio.format.AudioFormatConverter
import com.alnedex.android.mpl.record.listener.CheckConditionListener
import com.alnedex.android.mpl.record.listener.RecordResultListener
import com.alnedex.android.mpl.record.conf.RecordConfig
import com.alnedex.android.mpl.record.conf.RecordConfigHolder
import com.alnedex.android.mpl.record.state.RecordPlayState
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.audio.AudioSingletonLogic
import com.alnedex.android.page.stage.ui.main.audio.VideoEditView
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.publish.PublishInfoActivity
import com.alnedex.android.page.stage.ui.video.create.CreateVideoActivity
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Acts as the CheckConditionListener for the worker's condition check and as the
 * RecordResultListener passed to its stop call, so results come back through this instance.
 */
class NewRecordToolbarFragment : BasicsFragment(), CheckConditionListener, RecordResultListener {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(NewRecordToolbarFragment::class.java)

        /**
         * RECORD_STATE holds one of these strings; the button handlers move it from stop to
         * recording or playing, and back to stop.
         */
        private const val STATE_START = "start" // 开始状态
        private var STATE_PLAYING  = "playing" // 播放状态
        internal var STATE_RECORDING  = "recording" // 录音中状态
        private var STATE_STOP = "stop" // 停止状态

        /**
         * Message.what tag for a finished WAV conversion; mHandler ignores messages with any other
         * tag.
         */
        private var MSG_REFORMAT_DOWN = 100

    }

    /**
     * Handler() binds to the Looper of the thread that constructs the fragment, so the conversion
     * result sent from the executor is handled on that thread, where the views can be touched.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_REFORMAT_DOWN) {
                // Cleared first so the finish button stops refusing with the still-saving tip.
                saveingRecord=false
                logger.info("handleMessage msg:${msg.obj}")
                // obj carries the WAV file's absolute path as a string, set in onRecordFileDone.
                mRecordFile = File(msg.obj.toString())
                activity?.let { ToastActor.tipDefault(it, "录音文件已生成") }
                val audioRecordListenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                audioRecordListenBtn.visibility = View.VISIBLE
                // Points the current audio element at the converted file; skipped while
                // audioElement is null.
                audioElement?.path = mRecordFile!!.absolutePath
            }
        }
    }

    private var stageActivity: StageActivity? = null
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageBarController: StageBarController? = null


    /**
     * Element for the current role in the current paragraph, chosen in updateRecordArea; every
     * write to it uses ?., so writes are skipped while it is null.
     */
    var audioElement: AudioElement? = null

    override var mLayoutId: Int = R.layout.layout_new_record_toolbar

    //录音操作代理
    private var mRecordAPIProxy = RecordAPIProxy();
    /**
     * Non-null means a usable recording exists. It selects the rerecord dialog and allows
     * listening, finishing and publishing with a path. It is set after conversion or from a stored
     * path, and cleared when the stored times fail the range check.
     */
    private var mRecordFile: File? = null
    /**
     * Runs PCM to WAV conversion on one thread; created in onViewCreated and shut down in
     * onDestroyView.
     */
    private lateinit var mRecordFileExecutor: ExecutorService

    /**
     * Upper clamp for recordEndTime while recording; updateRecordArea sets it to the element's
     * endTime.
     */
    var liveEndTime = 10;

    /**
     * Root element duration of the current paragraph, read on each show; 0 when any link of the
     * chain is null.
     */
    private var duration = 0
    /**
     * Recording and playback each get a fresh single-thread executor per start, and the previous
     * one is shut down first.
     */
    private lateinit var mRecordExecutorService: ExecutorService
    private lateinit var mRecordPlayExecutorService: ExecutorService
    /**
     * Stops the player and returns the listen icon, the state and the edit view to their idle
     * look.
     */
    private fun stopPlaying(){
        mRecordAPIProxy.mRecordPlayer.stop()
        val listenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
        listenBtn.setImageResource(R.mipmap.audio_listen)
        RECORD_STATE = STATE_STOP
        val videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        videoEditView.recoverView()
    }

    /**
     * State and icon switch to stop at once, while the worker itself is stopped 100 ms later
     * through mHandler, with this fragment passed as its RecordResultListener.
     */
    internal fun stopRecording(){
        val recordBtn = mRootView.findViewById<ImageView>(R.id.audio_record_start_btn)
        recordBtn.setImageResource(R.mipmap.ic_start_record_audio)
        mHandler.postDelayed({
            mRecordAPIProxy.mRecordWorker.stop(this@NewRecordToolbarFragment)
        },100)
        RECORD_STATE = STATE_STOP
        val videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        // Stops the edit view's video that ran alongside the recording.
        videoEditView.videoPlay(false)
    }

    override fun onViewCreated() {
        // Must exist before any recording finishes, since onRecordFileDone queues the conversion
        // on it.
        mRecordFileExecutor = Executors.newSingleThreadExecutor()
        // Installed before any button handler can reach mRecordWorker or mRecordPlayer.
        mRecordAPIProxy.install()

        val videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        videoEditView.showEditBtn(View.INVISIBLE)
        //开始录音按钮
        val recordBtn = mRootView.findViewById<ImageView>(R.id.audio_record_start_btn)
        recordBtn.setHumanClickListener {
            logger.info("=====点击按钮 RECORD_STATE："+RECORD_STATE)
            // Only the stop state starts a recording, and taps while playing do nothing. Recording
            // itself begins in onCheckConditionSuccess, not here.
            if (RECORD_STATE == STATE_STOP ){
                if (mRecordFile != null){//已有录音文件，提示是否重新录制
                    // An earlier recording exists, so the user confirms first. The positive button
                    // only dismisses and keeps it; the negative button takes the same path as a
                    // first recording.
                    val alertDialog = MaterialAlertDialogBuilder(requireActivity())
                        .setTitle("确定重录")
                        .setMessage("重录将放弃之前的录音内容")
                        .setPositiveButton("不重录了", NoRerecordDialogListener)
                        .setNegativeButton("我要重录", DialogInterface.OnClickListener { dialogInterface, _ ->
                            dialogInterface.dismiss()
                            //开始录音
                            mRecordAPIProxy.mRecordWorker.checkCondition(requireActivity(),this)
                            val audioRecordListenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                            // Hidden until the new recording is converted; mHandler shows it
                            // again.
                            audioRecordListenBtn.visibility = View.INVISIBLE
                        })
                        .create()
                    alertDialog.show()
                }else{
                    //开始录音
                    mRecordAPIProxy.mRecordWorker.checkCondition(requireActivity(),this)
                    val audioRecordListenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                    audioRecordListenBtn.visibility = View.INVISIBLE
                }
            } else if (RECORD_STATE == STATE_RECORDING){//录音中，停止录音
                //停止动画
                stopRecording()
            }
        }
        //取消按钮
        val audioCancelIv = mRootView.findViewById<ImageView>(R.id.audio_cancel_iv)
        audioCancelIv.setHumanClickListener {
            stageBarController?.changeToNormal()
        }
        //点击收听
        val audioRecordListenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
        audioRecordListenBtn.setHumanClickListener {
            logger.info("=====点击了试听按钮，mRecordFile："+RECORD_STATE)
            if (mRecordFile == null ){
                ToastActor.tipDefault(requireActivity(),"录音文件还未生成")
                return@setHumanClickListener
            }
            // Listening starts only from stop while the player is idle. The state becomes playing,
            // the edit view is reset and its video play flag is cleared. The only call to
            // mRecordPlayer.play in this class is in startPlayRecord below.
            if (RECORD_STATE == STATE_STOP ){
                if (mRecordAPIProxy.mRecordPlayer.getPlayState() != RecordPlayState.PLAYING) {
                    RECORD_STATE = STATE_PLAYING
                    val videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                    videoEditView.recoverView()
                    videoEditView.videoPlay(false)
                    val listenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                    listenBtn.setImageResource(R.mipmap.audio_listen_stop)
                }
            } else if (RECORD_STATE == STATE_PLAYING){//播放中，停止播放
                // A second tap while playing stops playback.
                stopPlaying()
            }
        }
        //录音完成
        val audioOverIv = mRootView.findViewById<ImageView>(R.id.audio_over_iv)
        audioOverIv.setHumanClickListener {
            // saveingRecord is true from onRecordFileDone until mHandler receives the WAV path, so
            // finishing waits for conversion.
            if (saveingRecord){
                ToastActor.tipDefault(requireActivity(),"录音文件生成中，请稍后...")
                return@setHumanClickListener
            }
            if (mRecordFile == null){
                ToastActor.tipDefault(requireActivity(),"没有录音文件，请先完成录音。")
                return@setHumanClickListener
            }
            //完成录音
            stageBarController?.changeToFmodAudio()
        }
        //选中时间区域发生变化
        videoEditView.setOnSelectTimeChangeListener(object : VideoEditView.OnSelectTimeChangeListener{
            // Plays only when the player is idle and a recording exists; each play gets its own
            // executor.
            override fun startPlayRecord(){
                if (mRecordAPIProxy.mRecordPlayer.getPlayState() != RecordPlayState.PLAYING) {
                    mRecordFile?.let {
                        if (::mRecordPlayExecutorService.isInitialized) {
                            mRecordPlayExecutorService.shutdown()
                        }
                        mRecordPlayExecutorService = Executors.newSingleThreadExecutor()
                        mRecordAPIProxy.mRecordPlayer.play(it,mRecordPlayExecutorService)
                    }
                }
            }

            override fun recordStartTime(startTime: Long) {
                logger.info("=====recordStartTime:$startTime")
                // toInt keeps the low 32 bits of the Long, so a start time beyond Int range would
                // wrap.
                audioElement?.recordStartTime = startTime.toInt()
            }

            override fun playChange(isPlayVideo: Boolean) {
            }

            override fun selectTimeChange(startTime: Long, endTime: Long) {

            }

            // Forces stop from any state. Only a running recording is stopped through the worker,
            // here without the 100 ms delay that stopRecording uses.
            override fun videoPlayDown(){
                logger.info("=====videoPlayDown RECORD_STATE："+RECORD_STATE)
                val listenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                listenBtn.setImageResource(R.mipmap.audio_listen)
                if (RECORD_STATE == STATE_RECORDING){
                    //停止动画
                    val recordBtn = mRootView.findViewById<ImageView>(R.id.audio_record_start_btn)
                    recordBtn.setImageResource(R.mipmap.ic_start_record_audio)
                    mRecordAPIProxy.mRecordWorker.stop(this@NewRecordToolbarFragment)
                }
                RECORD_STATE = STATE_STOP
            }

            // Same handling as videoPlayDown.
            override fun timeEndStopRecord() {
                logger.info("=====videoPlayDown RECORD_STATE："+RECORD_STATE)
                val listenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                listenBtn.setImageResource(R.mipmap.audio_listen)
                if (RECORD_STATE == STATE_RECORDING){
                    //停止动画
                    val recordBtn = mRootView.findViewById<ImageView>(R.id.audio_record_start_btn)
                    recordBtn.setImageResource(R.mipmap.ic_start_record_audio)
                    mRecordAPIProxy.mRecordWorker.stop(this@NewRecordToolbarFragment);
                }
                RECORD_STATE = STATE_STOP
            }

            // Redraws the board at the current time. While recording, it keeps recordEndTime in
            // step with progress, clamped to liveEndTime: with liveEndTime 8000, a time of 5000
            // stores 5000 and 9000 stores 8000.
            override fun videoProgressUpdate(currentTime: Long,isVideoPlaying: Boolean) {//当前时间
                logger.info("=====videoProgressUpdate :${currentTime}"+ "isVideoPlaying:${isVideoPlaying} RECORD_STATE:$RECORD_STATE")
                // The root element must be a StageElement or the cast throws; the !! is reached
                // only when boardSurfaceView is non-null.
                boardSurfaceView?.drawElementAtTime(
                    boardSurfaceView!!.controller().getRootElement() as StageElement,
                    currentTime
                )
                var time = currentTime.toInt()
                if (RECORD_STATE == STATE_RECORDING){
                    if (time>liveEndTime){
                        audioElement?.recordEndTime = liveEndTime
                    } else {
                        audioElement?.recordEndTime = time
                    }
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Guarded by isInitialized, so it does nothing if onViewCreated never created the
        // executor.
        if (::mRecordFileExecutor.isInitialized) mRecordFileExecutor.shutdown()
    }

    private fun playStage(){

    }

    private fun resetState(){}

    /**
     * Must run before the toolbar is shown. With null collaborators the visibility handling skips
     * the paragraph lookups, and onCheckConditionSuccess throws on stageActivity!!.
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

    var audioStartTime = 0

    var saveingRecord = false

    /**
     * When visible, it mutes audio focus, reloads duration, element and graph, and routes
     * permission results to the worker. When invisible, it unmutes, posts the data-changed event,
     * drops permission results and stops any recording or playback. GONE takes neither branch.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            context?.let {
                muteAudioFocus(it, true)
            }
            audioStartTime = 0
            duration= stageParagraphManager?.getCurrentParagraph()?.rootElement?.duration()?: 0
            logger.info("=====onVisibilityChanged visibility 当前界面时长：${duration}")
            //录音逻辑
            stageActivity?.interceptOnRequestPermissionsResult(mRecordAPIProxy.mRecordWorker)
            resetState()
            updateRecordArea()
            updateGraphGallery()
        }else if (visibility==View.INVISIBLE) {
            context?.let {
                muteAudioFocus(it, false)
            }
            logger.info("=====onVisibilityChanged 不可见")
            EventService.post("Stage_Record_Data_Changed")
            //录音逻辑
            stageActivity?.interceptOnRequestPermissionsResult(ActivityCompat.OnRequestPermissionsResultCallback { _, _, _ -> })
            // Leaving the toolbar ends an active recording or stops playback.
            if (RECORD_STATE == STATE_RECORDING) stopRecording()
            else if (RECORD_STATE == STATE_PLAYING) stopPlaying()
        }
    }


    /**
     * Looks up the audio graph by the current paragraph's toString() key; a null manager or
     * paragraph gives the key "null". When a graph is found, the edit view gets its bitmaps and
     * total time.
     */
    fun updateGraphGallery(){
        val audioGraphMap = AudioSingletonLogic.get().audioGraphMap
        val audioGraph = audioGraphMap[stageParagraphManager?.getCurrentParagraph().toString()]
        logger.info("=====onVisibilityChanged :${AudioSingletonLogic.get().audioGraphMap.size}"+ "audioGraph:${audioGraph} index:${AudioSingletonLogic.get().currentAudioRoleIndex}")
        if (audioGraph!=null){
            val videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
            videoEditView.addImageView(audioGraph.bitmaps)
            videoEditView.setTotalTime(audioGraph.time)
        }
    }

    /**
     * Takes the element at currentAudioRoleIndex and does nothing when the list is null or the
     * index is past its end. It then restores or clears the earlier recording and sends the
     * element's times to the edit view.
     */
    fun updateRecordArea() {
        val index = AudioSingletonLogic.get().currentAudioRoleIndex
        logger.info("=====updateRecordArea role index:" + index)
        val audioElements = stageParagraphManager?.getCurrentParagraph()?.audioElementGroup?.audioElementList
        logger.info("=====updateRecordArea role file list audioElements size:" + audioElements?.size)
            //有录音文件
        if (audioElements != null && index< audioElements!!.size){
            audioElement = audioElements[index]
            audioElement?.let { audio ->
                logger.info("=====updateRecordArea role audioElement" + audio.roleName + " id:" + audio.roleId + " audio uri:"+audio.uri)
                // A stored path whose file exists becomes mRecordFile again and shows the listen
                // button.
                if (!TextUtils.isEmpty(audioElement?.path)){
                    var file = File(audioElement?.path)
                    logger.info("=====updateRecordArea role file exists:"+file.exists())
                    if (file!=null && file.exists()){
                        mRecordFile = file
                        //播放按钮可见
                        val audioRecordListenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                        audioRecordListenBtn.visibility = View.VISIBLE
                    }
                    logger.info("=====updateRecordArea role audio.recordStartTime.toLong():${audio.recordStartTime.toLong()} audio.startTime.toLong():${audio.startTime.toLong()} audio.recordEndTime.toLong():${audio.recordEndTime.toLong()}"+" audio.endTime.toLong():${audio.endTime.toLong()}")
                    // Discards the stored recording if it starts before the element's window, ends
                    // after it, or has no end time. With startTime 1000 and endTime 5000,
                    // recordStartTime 500 or recordEndTime 0 discard it, while 1200 to 4800 keeps
                    // it.
                    if (audio.recordStartTime < audio.startTime.toLong() || audio.recordEndTime > audio.endTime.toLong() || audio.recordEndTime == 0){
                        mRecordFile =null;
                        val audioRecordListenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                        //播放按钮不可见
                        audioRecordListenBtn.visibility = View.INVISIBLE
                    }
                } else {
                    mRecordFile =null;
                    val audioRecordListenBtn = mRootView.findViewById<ImageView>(R.id.audio_record_listen_btn)
                    //播放按钮不可见
                    audioRecordListenBtn.visibility = View.INVISIBLE
                }
                var videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
                videoEditView.updateRecordArea(audio.startTime.toLong(),audio.endTime.toLong(),audio.recordStartTime.toLong(),audio.recordEndTime.toLong())
                // Caps recordEndTime in videoProgressUpdate.
                liveEndTime = audio.endTime
            }
        }
    }

    /**
     * With no recording the user is asked first: the positive button only dismisses, and the
     * negative one publishes with an empty path. With a recording, publishing gets the WAV path.
     */
    fun doneAudioWork(){
        //检查是否已经录完音
        if (mRecordFile == null ){//没有录制
            val alertDialog = MaterialAlertDialogBuilder(requireActivity())
                .setTitle("没有找到录音")
                .setMessage("没有录音的视频是静悄悄的哦")
                .setPositiveButton("我要录音", RecordNowDialogListener)
                .setNegativeButton("不用录音", DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    //准备发布
                    stageParagraphManager?.apply {
                        readyToGoPublish("", this)
                    }
                })
                .create()

            alertDialog.show()
        }else if(mRecordFile !=null ){//isRecord
            stageParagraphManager?.apply {
                readyToGoPublish(mRecordFile!!.absolutePath, this)
            }
        }
    }

    /**
     * Hands every paragraph's root element and audio group plus the path to CreateVideoActivity
     * and opens the publish page. It then returns the bar to normal 200 ms later on the UI thread.
     * Each paragraph needs a non-null rootElement and audioElementGroup, or the !! throws.
     */
    private fun readyToGoPublish(recordFilePath: String, theStageParagraphManager: StageParagraphManager) {

        CreateVideoActivity.setCreateVideo(
            requireActivity(),
            theStageParagraphManager.getParaList().map { it.rootElement!! },
            theStageParagraphManager.getParaList().map { it.audioElementGroup!! },
            theStageParagraphManager.playScriptDetail,
            recordFilePath
        )


        PublishInfoActivity.goPublishPage(requireActivity(), theStageParagraphManager.playScriptDetail)

        ThreadUtil.execDelayOnUi(Runnable { stageBarController?.changeToNormal() }, 200L)
    }

    /**
     * Starts in stop, so the first record tap runs the condition check.
     */
    internal var RECORD_STATE = STATE_STOP

    /**
     * 可录音了
     */
    override fun onCheckConditionSuccess() {
        // Set before the worker starts, so videoProgressUpdate already tracks recordEndTime.
        RECORD_STATE = STATE_RECORDING
        logger.info("=====onCheckConditionSuccess=======")
        //开始录音动画
        val recordBtn = mRootView.findViewById<ImageView>(R.id.audio_record_start_btn)
        recordBtn.setImageResource(R.drawable.audio_recording)
        if (::mRecordExecutorService.isInitialized) {
            mRecordExecutorService.shutdown()
        }
        mRecordExecutorService = Executors.newSingleThreadExecutor()
        // stageActivity must have been set by attach.
        mRecordAPIProxy.mRecordWorker.init(stageActivity!!,mRecordExecutorService)
        // Each recording gets a new PCM file in the app's external music directory, named by the
        // current time in milliseconds.
        val file = File(context?.getExternalFilesDir(Environment.DIRECTORY_MUSIC), System.currentTimeMillis().toString() + ".pcm");
        mRecordAPIProxy.mRecordWorker.start(file)
        val videoEditView = mRootView.findViewById<VideoEditView>(R.id.toolbar_audio_video_edit)
        // Runs the edit view's video during recording; its progress callbacks update
        // recordEndTime.
        videoEditView.videoPlay(true)
    }

    override fun onCheckConditionFail() {
        // The state stays stop, so the user can tap record again.
        ToastActor.tip(requireActivity(),"获取录音权限失败")
    }

    override fun onRecordFileDone(file: File) {
        // Set before the task is queued, so the finish button is blocked from this point.
        saveingRecord=true
        //转格式
        logger.info("=====onRecordFileDone file:${file.absolutePath}")
            //发MSG转格式
        mRecordFileExecutor.execute(Runnable {
            // The WAV name comes from replacing .pcm in the path, so 123.pcm becomes 123.wav.
            // Rebuilding it from file.parent keeps the WAV in the same directory as the PCM.
            var f = File(file.absolutePath.replace(".pcm", ".wav"))
            f = File(file.parent, f.name)
            logger.info("=====new reformat file path:${f.absolutePath}")
            val recordConfig: RecordConfig = RecordConfigHolder.getRecordConfig()
            // Uses the sample rate and channel count from RecordConfigHolder.
            AudioFormatConverter.pcm2wav(file,f,AudioAttr(recordConfig.sampleRateInHz,recordConfig.channelCount))
            val msg = mHandler.obtainMessage()
            msg.what=MSG_REFORMAT_DOWN
            msg.obj = f.absolutePath
            // Hands the path to mHandler's thread, where the views and mRecordFile are updated.
            mHandler.sendMessage(msg)
        }
        )

    }
}
