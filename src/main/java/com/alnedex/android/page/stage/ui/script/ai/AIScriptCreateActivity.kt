/*
 * Builds a video from a stage script and uploads it as a work. The launching screen first calls
 * setCreateVideo, which parks the script, stage elements, audio lists and size settings in
 * companion fields and starts the activity; onCreate copies them into instance fields.
 * VideoMergeWorkProxy does the merge and reports back through listener objects that drive the
 * progress bar, the countdown and the finish button. When the user taps finish,
 * uploadDataIntoService gathers the cover, video and audio into PlayScriptWorkProxy and sends the
 * work. The stage board's aspect ratio is overridden while this screen is open and restored in
 * onDestroy.
 */
package com.alnedex.android.page.stage.ui.script.ai

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.KeyboardUtils
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ActivityChain
import com.alnedex.android.basics.ui.util.ImageProcessUtil
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.param.video.create.VideoCreateParam
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.BackgroundBgmLogicUtil
import com.alnedex.android.page.stage.ui.script.ai.proxy.EditDraftProxy
import com.alnedex.android.page.stage.ui.script.ai.proxy.PhoneShellBuyProxy
import com.alnedex.android.page.stage.ui.script.ai.proxy.ShareToFriendProxy
import com.alnedex.android.page.stage.ui.script.proxy.PlayScriptWorkProxy
import com.alnedex.android.page.stage.ui.script.proxy.SourceVideoMergeListener
import com.alnedex.android.page.stage.ui.script.proxy.SourceVideoMergeProxy
import com.alnedex.android.page.stage.ui.script.proxy.VideoMergeWorkProxy
import com.alnedex.android.page.stage.util.stage.StageBgUtil
import com.alnedex.android.play.stage.board.BoardFacadeManifest
import com.alnedex.android.play.stage.board.widget.play.canvas.CanvasSurfaceBitmapBuilder
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfiguration
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.callevex.android.library.io.AndroidFile
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.util.ActivityResultProcessorManager
import com.callevex.android.library.util.SreenLightUtil
import com.callevex.android.stage.common.size.SizeConfUtil
import com.callevex.android.stage.common.size.VideoSize

import java.io.File
import java.io.FileOutputStream

import kotlinx.android.synthetic.main.activity_ai_script_create.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AIScriptCreateActivity : AppCompatActivity(), SourceVideoMergeListener {
    /**
     * Created during construction with this activity, so it exists before onCreate runs.
     */
    val handle = AIScriptCreateActivityHandler(this)

    private lateinit var mActivityResultProcessorManager: ActivityResultProcessorManager
    private lateinit var phoneShellBuyProxy: PhoneShellBuyProxy

    private var isShowing = false
    var canClickBackToQuit = false
    private var noviceGuide: Boolean = false

    /**
     * Display size of the first stage element, set in initData and passed as the crop size when
     * the user picks a new cover.
     */
    private var renderWidth: Float = 0f
    private var renderHeight: Float = 0f

    /**
     * Cover bitmap rendered from the first stage element in initData; it must be set before
     * initScriptAlbum or uploadDataIntoService reads it.
     */
    internal lateinit var album: Bitmap

    private var bgmAudio: AudioElement? = null

    //save for setup
    lateinit var playScriptDetail: PlayScriptDetail
    lateinit var renderElementList: List<StageElementGroup>
    lateinit var audioElementList: List<AudioElementGroup>
    lateinit var stageBgmAudioList: List<AudioElement>
    lateinit var stageAsideoAudioList: List<AudioElement>
    /**
     * Audio actually mixed into the work: the chosen background track (if any) first, then every
     * aside track.
     */
    private var workAudioElementList: MutableList<AudioElement> = mutableListOf()

    private lateinit var videoSizeString: String
    private lateinit var videoCreateSize: VideoCreateSize
    private lateinit var videoCreateRational: VideoCreateRational
    private var videoWatermarkType = 0
    private lateinit var wholeDraftElementRoot: WholeDraftElementRoot
    //end save

    var workId: Long = 0

    var isVideoFinish = false
    var upload = false
    var videoDuration: Int = 0

    /**
     * Stays -1 until installDataFromClass copies the script's id.
     */
    var script_id: Long = -1
    var videoUri = ""
    var videoPath = ""
    var waterPath = ""
    var thumbnailImageUri: String = ""
    var thumbnailImageFilePath: String = ""
    var audioPath = ""
    private var workVideoUrl = ""
    var videoOnlineUrl = ""

    private var videoSize = VideoSize.SIZE_720P_VERTICAL

    lateinit var videoMergeWorkProxy: VideoMergeWorkProxy

    lateinit var playScriptWorkProxy: PlayScriptWorkProxy

    val shareToFriendProxy = ShareToFriendProxy()

    private lateinit var editDraftProxy: EditDraftProxy

    var mSourceVideoMergeProxy: SourceVideoMergeProxy? = null

    /**
     * The order of these calls matters: installDataFromClass must come first because every later
     * step reads the copied fields, initScriptAlbum needs the album set by initData, and
     * videoMergeWorkProxy must exist before EditDraftProxy receives it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        SreenLightUtil.keepScreenLongLightOn(this)

        setContentView(R.layout.activity_ai_script_create)

        installDataFromClass()

        initData()

        initActionBar()

        updateMergeData(0, false)

        initScriptAlbum()

        initScriptBaseInfoView()

        videoMergeWorkProxy = VideoMergeWorkProxy(this, videoCreateSize, videoCreateRational, videoWatermarkType)

        // 视频编辑状态处理
        editDraftProxy = EditDraftProxy(this, playScriptDetail, wholeDraftElementRoot, videoMergeWorkProxy, activityChain)

        editDraftProxy.onCreate()

        //端内设置画布比例
        BoardFacadeManifest.storeStageBoardConfig()
        BoardFacadeManifest.changeStageBoardConfig(PlayStageConfiguration(Rational(videoCreateRational.num, videoCreateRational.den), false))


        // Starts the merge; progress and completion come back through
        // AIScriptCreateActivityListener.
        videoMergeWorkProxy.saveVideo(renderElementList, audioElementList, workAudioElementList, playScriptDetail, AIScriptCreateActivityListener(this))

        // Read right after saveVideo starts, as the handler duration minus one frame's duration.
        videoDuration = videoMergeWorkProxy.handlerDuration - videoMergeWorkProxy.handlerFrameDuration

        phoneShellBuyProxy = PhoneShellBuyProxy(this, renderElementList)
        phoneShellBuyProxy.onAttach()
    }

    /**
     * Reads the companion fields filled by setCreateVideo; if that was not called in this process,
     * reading an unset lateinit field throws UninitializedPropertyAccessException.
     */
    private fun installDataFromClass() {
        noviceGuide = sNoviceGuide
        playScriptDetail = sPlayScriptDetail
        renderElementList = sRenderElementList
        audioElementList = sAudioElementList
        stageBgmAudioList = sStageBgmAudioList
        stageAsideoAudioList = sStageAsideoAudioList

        videoSizeString = sVideoSizeString

        videoCreateSize = sVideoCreateSize
        videoCreateRational = sVideoCreateRational
        videoWatermarkType = sVideoWatermarkType
        wholeDraftElementRoot = sWholeDraftElementRoot

        this.script_id = playScriptDetail.id

        // Turns the stored size string into a VideoSize through SizeConfUtil.
        videoSize = SizeConfUtil.getVideoSizeByString(videoSizeString)
    }

    private fun initData() {
        mActivityResultProcessorManager = ActivityResultProcessorManager(this)

        shareToFriendProxy.onCreate(this, playScriptDetail)

        // first() throws on an empty list, so at least one stage element is required.
        mSourceVideoMergeProxy = SourceVideoMergeProxy(this, renderElementList.first(), this)

        mSourceVideoMergeProxy?.checkSourceVideo()

        val builder = CanvasSurfaceBitmapBuilder()

        workAudioElementList = mutableListOf()

        // A background track is used only if findBgmUse matches one; it is marked with audio_type
        // 1 before being added.
        val bgmUseElement = BackgroundBgmLogicUtil.findBgmUse(stageBgmAudioList, audioElementList)
        if (bgmUseElement != null) {
            bgmUseElement.audio_type = 1
            workAudioElementList.add(bgmUseElement)
        }

        if (!stageAsideoAudioList.isEmpty()) {
            workAudioElementList.addAll(stageAsideoAudioList)
        }

        //封面
        val firstElement = renderElementList.get(0)
        // Rendered on the calling thread so the cover can be shown at once; only writing the file
        // goes to the IO coroutine.
        album = builder.createElementBitmapRealtime(firstElement)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The file name is the current time in milliseconds, so each run writes a new PNG
                // under the pictures directory.
                val hostImageFile = AndroidFile(this@AIScriptCreateActivity, Environment.DIRECTORY_PICTURES, "background", System.currentTimeMillis().toString() + ".png").toFile()
                val bos = FileOutputStream(hostImageFile)
                try {
                    // PNG is lossless, so Android ignores the quality value of 90 here.
                    album.compress(Bitmap.CompressFormat.PNG, 90, bos)
                    bos.flush()
                } finally {
                    bos.close()
                }

                // Both the script's host image and the thumbnail path point to the saved file;
                // they stay unchanged if any step above throws.
                playScriptDetail.host_img = hostImageFile.absolutePath
                this@AIScriptCreateActivity.thumbnailImageFilePath = hostImageFile.absolutePath
                ImageLoader.requestBitmap(this@AIScriptCreateActivity, thumbnailImageFilePath)
            } catch (e: Exception) {
                // saving the cover image is best effort
            }
        }

        renderWidth = firstElement.displayWidth
        renderHeight = firstElement.displayHeight

        playScriptWorkProxy = PlayScriptWorkProxy(this, playScriptDetail)

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initActionBar() {
        back_btn.setOnClickListener { onClickClosePage() }
        finish_btn.setOnClickListener {
            // Upload is allowed only after the merge has finished and a video URI is known;
            // otherwise the user sees a wait message.
            if (isVideoFinish && !TextUtils.isEmpty(videoUri)) {
                KeyboardUtils.hideSoftInput(it)
                uploadDataIntoService()
            } else {
                ToastActor.tip(this, this.getString(R.string.please_wait_the_video_create))
            }
        }

        play_video_btn.setOnClickListener {
            // Nothing happens when there is no merge proxy or it returns no finished path.
            val playerPath = mSourceVideoMergeProxy?.getEndWorkPath()
            playerPath?.run {
                ReportAgent.localVideoPlay(this@AIScriptCreateActivity)
                RouterHolder.ROUTER.goViewVideo(this@AIScriptCreateActivity, playerPath)
            }
        }
    }

    /**
     * Cancels any merge still running, finishes every activity recorded in the chain, then this
     * one.
     */
    private fun onClickClosePage() {
        videoMergeWorkProxy.cancelSaveVideoIfSaveWorking()
        activityChain.finishAllCallActivity()
        finish()
    }

    /**
     * The enabled state, the button background and the play button's visibility always change
     * together.
     */
    fun updateFinishBtn(isEnable: Boolean) {
        finish_btn.isEnabled = isEnable

        if (!isEnable) {
            finish_btn.setBackgroundResource(R.drawable.script_finish_enable_bg)
            play_video_btn.visibility = View.GONE
        } else {
            finish_btn.setBackgroundResource(R.drawable.script_finish_selector_bg)
            play_video_btn.visibility = View.VISIBLE
        }

    }

    override fun onBackPressed() {
        // Back is ignored until canClickBackToQuit is set, so the merge cannot be left halfway by
        // the back key.
        if (canClickBackToQuit) onClickClosePage()
    }

    override fun onDestroy() {
        super.onDestroy()
        SreenLightUtil.keepScreenLongLightOff(this)
        // Puts back the board configuration saved in onCreate.
        BoardFacadeManifest.restoreStageBoardConfig()
    }

    fun initMaxProgress(maxDuration: Int) {
        video_merge_progress.max = maxDuration
        video_merge_progress.visibility = View.VISIBLE
    }

    /**
     * The remaining time works out to handlerDuration minus progress; durations are read as
     * milliseconds, so with 30000 and progress 12000 the countdown shows 18 seconds.
     */
    fun updateProgress(progress: Double) {
        video_merge_progress.progress = progress.toInt()
        var prsLeft = videoMergeWorkProxy.handlerDuration - progress
        val handleTlmLeft = (prsLeft / videoMergeWorkProxy.handlerDuration) * videoMergeWorkProxy.handlerDuration
        updateMergeData(handleTlmLeft.toInt() / 1000, true)
    }

    fun updateMergeData(duration: Int, isMerging: Boolean) {
        if (isMerging) {
            video_merge_layout.visibility = View.VISIBLE
        } else {
            video_merge_layout.visibility = View.GONE
        }

        // A value of zero or below is shown as 1, so the countdown never displays 0.
        val tlmTime = if (duration <= 0) 1 else duration
        video_merge_countdown_tv.text = String.format(getString(R.string.video_create_time_tip), tlmTime)
    }

    private fun initScriptAlbum() {
        if (album != null) {
            script_album_iv.setImageBitmap(album)
        }
        select_album_tv.setHumanClickListener {
            pickAndClipCover()
        }
    }

    private fun pickAndClipCover() {
        // The result of this picker comes back through onActivityResult's default branch to the
        // processor manager.
        ImageProcessUtil.chooseClip(this, mActivityResultProcessorManager, renderWidth, renderHeight, false)
            .onSuccess {
            }
            .onFail { _, _ ->

            }
            .execute()
    }

    private fun initScriptBaseInfoView() {
        logger.info("player script detail {}", JsonUtil.toJson(playScriptDetail))
    }

    /**
     * Gathers the cover, video and audio into playScriptWorkProxy, adds the making statistics to
     * the script, then uploads; UploadDataIntoServiceListener receives the result.
     */
    fun uploadDataIntoService() {
        playScriptWorkProxy.installImageMaterialData(album, emptyList(), emptyList())

        // When a merge proxy exists, its final work path replaces videoPath and a content URI is
        // built from it with FileProviderHolder.
        mSourceVideoMergeProxy?.run {
            videoPath = mSourceVideoMergeProxy!!.getEndWorkPath()
            videoUri = FileProviderHolder.getUriForFile(File(videoPath)).toString()
        }

        playScriptWorkProxy.installVideoMaterialData(videoUri, videoPath, videoMergeWorkProxy.allDuration)

        playScriptWorkProxy.installAudioMaterialData(audioPath)

        upload = false

        playScriptDetail.addMakeWorkTime()

        // Background element ids are added to the script only when there are any.
        var bgElemndIdList = StageBgUtil.getBgElementIdList(renderElementList)
        if (bgElemndIdList.isNotEmpty()) {
            playScriptDetail.addBgElementIdList(bgElemndIdList)
        }

        var makeStatics = playScriptDetail.makeStatics
        // The current user's name is stored under from_name before the map is sent with the
        // upload.
        makeStatics["from_name"] = UserService.get().userInfo.name

        playScriptWorkProxy.uploadWorkIntoService(
                UploadDataIntoServiceListener(this),
                playScriptDetail.scene,
                makeStatics
        )
    }

    /**
     * The two phone result codes are handled here; every other code goes to the processor manager,
     * which serves the cover picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PHONE_TYPE_RESULT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    var brand = data.getStringExtra("phone_brand")
                    var model = data.getStringExtra("phone_model")

                    // A missing or empty extra becomes an empty string, so updatePhoneType always
                    // receives both values when the result is OK.
                    if (TextUtils.isEmpty(brand)) {
                        brand = ""
                    }

                    if (TextUtils.isEmpty(model)) {
                        model = ""
                    }

                    if (brand != null && model != null) {
                        phoneShellBuyProxy.updatePhoneType(brand, model)
                    }
                }
            }
            PHONE_IMAGE_RESULT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Defaults to -1 when the extra is absent.
                    var imageIndex = data.getIntExtra("image_index", -1)
                    phoneShellBuyProxy.updatePhoneImage(imageIndex)
                }
            }
            else -> mActivityResultProcessorManager.onActivityResult(requestCode, resultCode, data)
        }


    }

    /**
     * The path is only logged; the watermark path is stored on the main thread.
     */
    override fun onVideoWorkDone(path: String, waterPath: String) {
        logger.info("onVideoWorkDone path {} waterPath {}", path, waterPath)
        GlobalScope.launch(Dispatchers.Main) {
            this@AIScriptCreateActivity.waterPath = waterPath
        }
    }

    /**
     * Runs on the main thread: hides the countdown and progress bar and enables the finish and
     * play buttons.
     */
    fun onVideoPublishDone() {
        GlobalScope.launch(Dispatchers.Main) {
            updateMergeData(0, false)
            video_merge_progress.visibility = View.GONE
            updateFinishBtn(true)
        }
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(AIScriptCreateActivity::class.java)

        /**
         * Request codes handled directly in onActivityResult.
         */
        val PHONE_TYPE_RESULT = 10032
        val PHONE_IMAGE_RESULT = 10033

        /**
         * Holding areas filled by setCreateVideo and read once by installDataFromClass in
         * onCreate.
         */
        lateinit var sPlayScriptDetail: PlayScriptDetail
        lateinit var sRenderElementList: List<StageElementGroup>
        lateinit var sAudioElementList: List<AudioElementGroup>
        lateinit var sStageBgmAudioList: List<AudioElement>
        lateinit var sStageAsideoAudioList: List<AudioElement>

        lateinit var sVideoSizeString: String
        lateinit var sVideoCreateSize: VideoCreateSize
        lateinit var sVideoCreateRational: VideoCreateRational
        var sVideoWatermarkType: Int = 0
        lateinit var sWholeDraftElementRoot: WholeDraftElementRoot

        var sNoviceGuide: Boolean = false

        /**
         * Replaced by the caller's chain in setCreateVideo; onClickClosePage finishes every
         * activity it holds.
         */
        var activityChain : ActivityChain = ActivityChain()

        lateinit var activity: Activity

        /**
         * Must be used instead of a plain intent: it records the caller in the chain and sets
         * every static field before the activity starts.
         */
        fun setCreateVideo(mActivity: Activity, activityChainParam: ActivityChain, videoCreateParam: VideoCreateParam) {
            activity = mActivity

            activityChain = activityChainParam

            activityChain.appendCallActivity(mActivity)

            sPlayScriptDetail = videoCreateParam.playScriptDetail
            sRenderElementList = videoCreateParam.renderElementList
            sAudioElementList = videoCreateParam.audioElementList
            sStageBgmAudioList = videoCreateParam.stageBgmAudioList
            sStageAsideoAudioList = videoCreateParam.stageAsideoAudioList

            sVideoSizeString = videoCreateParam.videoSizeString

            sVideoCreateSize = videoCreateParam.videoCreateSize
            sVideoCreateRational = videoCreateParam.videoCreateRational
            sVideoWatermarkType = videoCreateParam.videoWatermarkType
            sWholeDraftElementRoot = videoCreateParam.wholeDraftElementRoot
            sNoviceGuide = videoCreateParam.noviceGuide

            mActivity.startActivity(Intent(activity, AIScriptCreateActivity::class.java))
        }
    }
}
