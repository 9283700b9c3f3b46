/*
 * Builds a finished video, a cover image and an upload for a script from paragraphs handed over
 * through static fields. The companion's setCreateVideo stores the paragraph manager, calling
 * activity and size settings, then starts the activity. onCreate reads them through initData,
 * starts the merge through VideoMergeWorkProxy and resets them in onDestroy. Progress callbacks
 * update a countdown and progress bar, and the finish and share buttons stay gated until
 * isVideoFinish is true and videoUri is non-empty. uploadDataIntoService then passes the cover,
 * video and audio material to PlayScriptWorkProxy before uploading the work.
 */
package com.alnedex.android.page.stage.ui.script

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.fastjson.JSONObject
import com.blankj.utilcode.util.KeyboardUtils
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.ImageProcessUtil
import com.alnedex.android.basics.ui.util.dialog.ProgressDialog
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.BackgroundBgmLogicUtil
import com.alnedex.android.page.stage.ui.script.proxy.PhoneShellBuyProxy
import com.alnedex.android.page.stage.ui.script.proxy.PlayScriptWorkProxy
import com.alnedex.android.page.stage.ui.script.proxy.SourceVideoMergeListener
import com.alnedex.android.page.stage.ui.script.proxy.SourceVideoMergeProxy
import com.alnedex.android.page.stage.ui.script.proxy.VideoMergeWorkProxy
import com.alnedex.android.play.stage.board.BoardFacadeManifest
import com.alnedex.android.play.stage.board.widget.play.canvas.CanvasSurfaceBitmapBuilder
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfiguration
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.callevex.android.library.io.AndroidFile
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.share.ShareFactory
import com.callevex.android.library.util.ActivityResultProcessorManager
import com.callevex.android.library.util.SreenLightUtil
import com.callevex.android.stage.common.size.SizeConfUtil
import com.callevex.android.stage.common.size.VideoSize

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Registers itself as the SourceVideoMergeListener of the SourceVideoMergeProxy it creates in
 * initData.
 */
class BlessScriptCreateActivity : AppCompatActivity(), SourceVideoMergeListener {
    /**
     * 图片生成
     * */
    private var isShowing = false
    /**
     * updateLoadingData acts only while this is non-null, and sets it back to null once progress
     * reaches 0.99.
     */
    private var stepDialog: ProgressDialog? = null
    /**
     * Rendered in initData from the first paragraph's root element, then used for the preview, the
     * PNG cover file and the uploaded image material.
     */
    lateinit var album: Bitmap

    /**
     * 视频混音序列
     * */
    private var workAudioElementList: MutableList<AudioElement> = ArrayList()

    /**
     * 音频
     * */
    lateinit var audioElementList: List<AudioElementGroup>
    private var bgmAudio: AudioElement? = null

    /**
     * 视频相关
     * */
    lateinit var renderElementList: List<StageElementGroup>
    /**
     * Taken from the first root element's display size and used as the crop size when the user
     * picks a new cover.
     */
    private var renderWidth: Float = 0f
    private var renderHeight: Float = 0f
    /**
     * Set in onCreate to handlerDuration minus handlerFrameDuration, for example 15000 - 40 =
     * 14960.
     */
    var videoDuration = 0


    val handle = BlessScriptCreateHandler(this)


    /**
     * Every share button and the finish button need this to be non-empty and isVideoFinish to be
     * true; uploadDataIntoService overwrites it with a content URI for the merge proxy's end work
     * path.
     */
    var videoUri = ""
    var videoPath = ""
    private var waterPath = ""

    var thumbnailImageUri = ""
    /**
     * Filled in on an IO coroutine only after the cover PNG is written, so it stays empty until
     * then and also stays empty if writing fails.
     */
    var thumbnailImageFilePath = ""
    var audioPath = ""
    private var workVideoUrl = ""
    /**
     * Sent as the link field of both WeChat shares and as the URL of the QQ share.
     */
    var shareUrl = ""
    var videoOnlineUrl = ""

    /**
     * 制作生成的id
     */
    var workId = 0L
    /**
     * Stays -1 unless initData gets as far as copying playScriptDetail.id.
     */
    var script_id = -1L

    lateinit var videoMergeWorkProxy: VideoMergeWorkProxy
    /**
     * Passed as the share image for both WeChat shares and may be null.
     */
    var shareBitMap: Bitmap? = null
    var isVideoFinish = false
    var upload = false


    /**
     * Built from the first paragraph's root element; its end work path feeds both the play button
     * and the video paths used for upload.
     */
    var mSourceVideoMergeProxy: SourceVideoMergeProxy? = null

    /**
     * Created first in initData, so it exists even when initData finishes early; it handles every
     * activity result that is not a phone request code.
     */
    private lateinit var mActivityResultProcessorManager: ActivityResultProcessorManager
    lateinit var playScriptDetail: PlayScriptDetail
    lateinit var playScriptWorkProxy: PlayScriptWorkProxy
    private lateinit var phoneShellBuyProxy: PhoneShellBuyProxy

    /**
     * Static handoff from the launcher: these fields must be filled before the activity starts,
     * and setCreateVideo fills them first and only then starts the activity.
     */
    companion object {
        /**
         * The launching activity, not this one; all three share actions use it as the host and
         * clearClassValue releases it.
         */
        var activity: Activity? = null
        val logger: Logger = LoggerFactory.getLogger(BlessScriptCreateActivity::class.java)
        /**
         * Request codes that onActivityResult routes to phoneShellBuyProxy; all other codes go to
         * mActivityResultProcessorManager.
         */
        val PHONE_TYPE_RESULT = 10032
        val PHONE_IMAGE_RESULT = 10033
        var stageParagraphManager: StageParagraphManager? = null

        /**
         * These defaults apply if setCreateVideo never ran: a size of 0 by 0, a 1/1 rational and
         * watermark type 1.
         */
        private var videoSizeStringValue = VideoSize.SIZE_720P_VERTICAL.toString()
        private var videoCreateSize = VideoCreateSize(0, 0)
        private var videoCreateRational = VideoCreateRational(1, 1)
        private var videoWatermarkType = 1
        /**
         * Overwrites the static handoff state and starts a new instance, so a second call replaces
         * the manager used by any running instance.
         */
        fun setCreateVideo(
            mActivity: Activity,
            mStageParagraphManager: StageParagraphManager,
            videoSizeString: String,
            videoCreateSize: VideoCreateSize,
            videoCreateRational: VideoCreateRational,
            videoWatermarkType: Int,
            noviceGuideMode: Boolean = false,
        ) {
            this.stageParagraphManager = mStageParagraphManager
            activity = mActivity
            videoSizeStringValue = videoSizeString
            noviceGuide = noviceGuideMode
            this.videoWatermarkType = videoWatermarkType

            this.videoCreateSize = videoCreateSize
            this.videoCreateRational = videoCreateRational

            mActivity.startActivity(
                Intent(
                    activity, BlessScriptCreateActivity::class.java
                )
            )
        }

        /**
         * Clears only the activity and manager references; the size, rational, watermark and
         * novice values remain until the next setCreateVideo call.
         */
        private fun clearClassValue() {
            activity = null
            stageParagraphManager = null
        }

        private var noviceGuide = false
    }

    private var videoSize: VideoSize = VideoSize.SIZE_720P_VERTICAL
    /**
     * The order matters: initData fills the lateinit lists and the album that the later steps
     * read, so the board config change and saveVideo have to come after it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with keepScreenLongLightOff in onDestroy, so the screen stays on for as long as
        // the activity lives.
        SreenLightUtil.keepScreenLongLightOn(this)
        setContentView(R.layout.activity_bless_script_create)

        initData()
        // initData calls finish when data is missing; stopping here avoids reading lateinit fields
        // it never set.
        if (isFinishing) return
        initActionBar()
        // Hides the merge layout at start; the duration 0 is clamped to 1 in the countdown text.
        updateMergeData(0, false)
        initScriptAlbum()


        //init VideoMergeWorkProxy
        videoMergeWorkProxy = VideoMergeWorkProxy(
            this, videoCreateSize, videoCreateRational, videoWatermarkType
        )


        // Saves the current board config before changing it to the video's aspect ratio; onDestroy
        // restores the saved config.
        BoardFacadeManifest.storeStageBoardConfig()
        BoardFacadeManifest.changeStageBoardConfig(
            PlayStageConfiguration(
                Rational(videoCreateRational.num, videoCreateRational.den), false
            )
        )
        videoMergeWorkProxy.saveVideo(
            renderElementList,
            audioElementList,
            workAudioElementList,
            playScriptDetail,
            BlessScriptCreateActivityOnCreateListener(this)
        )

        // Read right after saveVideo is called, so it uses whatever durations the proxy holds at
        // that point.
        videoDuration = videoMergeWorkProxy.handlerDuration -
                videoMergeWorkProxy.handlerFrameDuration

        initShareAction()

        // Created last, so an onCreate that stops early leaves it uninitialized; onDestroy checks
        // isInitialized for this reason.
        phoneShellBuyProxy = PhoneShellBuyProxy(this, renderElementList)
        phoneShellBuyProxy.onAttach()

    }

    private fun initData() {
        // Created before any validation, so it exists even if this method calls finish.
        mActivityResultProcessorManager = ActivityResultProcessorManager(this@BlessScriptCreateActivity)
        // The first two checks only call finish and then carry on; a null manager is stopped by
        // the third check, which returns.
        if (stageParagraphManager == null) {
            ToastActor.tip(
                this@BlessScriptCreateActivity, getString(R.string.script_create_fail)
            )
            finish()
        }

        if (stageParagraphManager?.playScriptDetail == null) {
            ToastActor.tip(
                this@BlessScriptCreateActivity, getString(R.string.script_create_fail)
            )
            finish()
        }

        // The null test comes first, so the !! after the || runs only on a non-null list.
        if (stageParagraphManager?.getParaList() == null || stageParagraphManager?.getParaList()!!.isEmpty()) {
            ToastActor.tip(
                this@BlessScriptCreateActivity, getString(R.string.script_create_fail)
            )
            finish()
            return
        }
        stageParagraphManager?.let { paragraphManager ->
            mSourceVideoMergeProxy = SourceVideoMergeProxy(this@BlessScriptCreateActivity, paragraphManager.getParaList().first().rootElement, this@BlessScriptCreateActivity).apply {
                checkSourceVideo()
            }
        }

        videoSize = SizeConfUtil.getVideoSizeByString(videoSizeStringValue)

        val builder = CanvasSurfaceBitmapBuilder()
        try {
            // The !! throws if the detail is null; the catch calls finish and returns, and
            // onCreate's isFinishing check then stops the rest.
            playScriptDetail = stageParagraphManager?.playScriptDetail!!
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }

        script_id = playScriptDetail.id


        // Both lists keep paragraph order and size, and each paragraph needs a non-null
        // rootElement and audioElementGroup or the !! throws here.
        renderElementList =
            stageParagraphManager?.getParaList()!!.map { paragraph -> paragraph.rootElement!! }
        audioElementList =
            stageParagraphManager?.getParaList()!!.map { paragraph -> paragraph.audioElementGroup!! }

        //初始化音频序列
        workAudioElementList = ArrayList()
        stageParagraphManager?.let { paragraphManager ->
            val findBgmUse =
                BackgroundBgmLogicUtil.findBgmUse(paragraphManager)
            findBgmUse?.let {
                findBgmUse.audio_type = 1
                workAudioElementList.add(findBgmUse)
            }
        }//end let
        stageParagraphManager!!.stageAsideoAudioList?.let {
           if(it.isNotEmpty()){
               workAudioElementList.addAll(it)
           }
        }//end let

        // The first root element must be a StageElement or this cast throws.
        album = builder.createElementBitmapRealtime(renderElementList[0] as StageElement)

        // Writes the cover PNG off the main thread under a name made from the current millisecond
        // time; any exception is swallowed and host_img keeps its old value.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val scriptImageFile = kotlin.run {
                    val fileName = "${System.currentTimeMillis()}.png"
                    AndroidFile(
                        this@BlessScriptCreateActivity,
                        Environment.DIRECTORY_PICTURES,
                        "background",
                        fileName
                    ).toFile()
                }

                scriptImageFile.outputStream().use {
                    // PNG is lossless, so Android ignores the quality value of 90.
                    album.compress(Bitmap.CompressFormat.PNG, 90, it)
                    it.flush()
                }
                // The QQ share later uses host_img as its image path, so it points to this file
                // only after the write succeeds.
                playScriptDetail.host_img = scriptImageFile.absolutePath
                thumbnailImageFilePath = scriptImageFile.absolutePath
                ImageLoader.requestBitmap(this@BlessScriptCreateActivity, thumbnailImageFilePath)
            } catch (e: Exception) {

            }
        }

        //fetch play document size
        renderWidth = renderElementList[0].displayWidth
        renderHeight = renderElementList[0].displayHeight

        // Built last, once playScriptDetail is known to be set.
        playScriptWorkProxy = PlayScriptWorkProxy(
            this@BlessScriptCreateActivity, playScriptDetail
        )
    }

    /**
     * init分享Action
     */
    private fun initShareAction() {
        // Shares to the WeChat zone through the launching activity using title, desc, shareUrl and
        // shareBitMap, then changes the back button icon to a close icon.
        findViewById<LinearLayout>(R.id.wx_zone_ll).setOnClickListener {
            if (isVideoFinish && !TextUtils.isEmpty(videoUri)) {
                val jsonObject = JSONObject()
                jsonObject["title"] = playScriptDetail.title
                jsonObject["desc"] = playScriptDetail.desc
                jsonObject["link"] = shareUrl
                ShareFactory.shareOperation(
                    activity, "zone", jsonObject, shareBitMap
                )
                ImageLoader.loadImage(
                    findViewById<ImageView>(R.id.back_btn), R.mipmap.ic_close_white
                )
            } else {
                ToastActor.tipCenter(
                    this@BlessScriptCreateActivity,
                    ResourcesUtil.getString(R.string.please_wait_the_video_create)
                )

            }
        }
        // The QQ share passes host_img, which is the written cover path once the IO coroutine has
        // finished, plus the launcher icon.
        findViewById<LinearLayout>(R.id.qq_ll).setOnClickListener {
            if (isVideoFinish && !TextUtils.isEmpty(videoUri)) {

                ShareFactory.qqShare(
                    activity,
                    shareUrl,
                    playScriptDetail.title,
                    playScriptDetail.desc,
                    playScriptDetail.host_img,
                    R.mipmap.ic_launcher,
                    ShareResultListener()
                )
                ImageLoader.loadImage(
                    findViewById<ImageView>(R.id.back_btn), R.mipmap.ic_close_white
                )
            } else {
                ToastActor.tipCenter(
                    this@BlessScriptCreateActivity,
                    ResourcesUtil.getString(R.string.please_wait_the_video_create)
                )

            }

        }
        // Same as the zone share except that the target is "friend".
        findViewById<LinearLayout>(R.id.wechat_friend_ll).setOnClickListener {
            if (isVideoFinish && !TextUtils.isEmpty(videoUri)) {
                val jsonObject = JSONObject()
                jsonObject["title"] = playScriptDetail.title
                jsonObject["desc"] = playScriptDetail.desc
                jsonObject["link"] = shareUrl
                ShareFactory.shareOperation(
                    activity, "friend", jsonObject, shareBitMap
                )
                ImageLoader.loadImage(
                    findViewById<ImageView>(R.id.back_btn), R.mipmap.ic_close_white
                )
            } else {
                ToastActor.tipCenter(
                    this@BlessScriptCreateActivity,
                    ResourcesUtil.getString(R.string.please_wait_the_video_create)
                )
            }

        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * 初始化顶部控件
     */
    private fun initActionBar() {
        // Goes through onBackPressed so that any running save is cancelled before the activity
        // finishes.
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.finish_btn).setOnClickListener {
            // Same gate as the share buttons; on success it hides the keyboard and uploads with
            // ActionBarNoopAction as the final action.
            if (isVideoFinish && !TextUtils.isEmpty(videoUri)) {
                KeyboardUtils.hideSoftInput(it)
                uploadDataIntoService(ActionBarNoopAction)
            } else {
                ToastActor.tip(
                    this@BlessScriptCreateActivity,
                    getString(R.string.please_wait_the_video_create)
                )
            }
        }

        findViewById<ImageButton>(R.id.play_video_btn).setOnClickListener {
            // Does nothing when there is no merge proxy or its end work path is null; otherwise it
            // reports the play event and opens the video.
            val endWorkPath = mSourceVideoMergeProxy?.getEndWorkPath()
            endWorkPath?.let { workPath ->
                ReportAgent.localVideoPlay(this@BlessScriptCreateActivity)
                RouterHolder.ROUTER.goViewVideo(this@BlessScriptCreateActivity, workPath)
            }
        }
    }


    /**
     * 更新顶部右部按钮数据
     */
    fun updateFinishBtn(isEnable: Boolean) {
        // Disabled uses the enable_bg drawable and hides the play button, while enabled uses the
        // selector and shows it.
        findViewById<TextView>(R.id.finish_btn).isEnabled=isEnable
        if (!isEnable) {
            findViewById<TextView>(R.id.finish_btn).setBackgroundResource(R.drawable.script_finish_enable_bg)
            findViewById<ImageButton>(R.id.play_video_btn).visibility=View.GONE
        } else {
            findViewById<TextView>(R.id.finish_btn).setBackgroundResource(R.drawable.script_finish_selector_bg)
            findViewById<ImageButton>(R.id.play_video_btn).visibility=View.VISIBLE
        }

    }

    override fun onBackPressed() {
        // Cancels the save first so the merge does not go on after the activity has finished.
        videoMergeWorkProxy.cancelSaveVideoIfSaveWorking()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        SreenLightUtil.keepScreenLongLightOff(this)
        // Restores the config saved by storeStageBoardConfig in onCreate.
        BoardFacadeManifest.restoreStageBoardConfig()
        if (::phoneShellBuyProxy.isInitialized) phoneShellBuyProxy.destory()
        // Releases the static references so the launcher and manager are not held once this
        // instance is gone.
        clearClassValue()
    }

    /**
     * Sets the bar's maximum, which gives scale to the raw progress values passed to
     * updateProgress.
     */
    fun initMaxProgress(maxDuration: Int) {
        findViewById<ProgressBar>(R.id.video_merge_progress).apply {
            max = maxDuration
            visibility = View.VISIBLE
        }
    }

    fun updateProgress(progress: Double) {
        // The raw progress is set directly and read against the max from initMaxProgress.
        findViewById<ProgressBar>(R.id.video_merge_progress).progress = progress.toInt()

        // The ratio and the multiply cancel out to the remaining amount: handlerDuration 20000 and
        // progress 5000 give 15000, times 0.75 of 20000 is 15000 again, and 15000/1000 shows 15.
        var countDown = videoMergeWorkProxy.handlerDuration - progress
        var progred =
            countDown / videoMergeWorkProxy.handlerDuration.toDouble()
        updateMergeData(
            (progred * videoMergeWorkProxy.handlerDuration).toInt() / 1000, true
        )
    }


    fun updateMergeData(duration: Int, isMerging: Boolean) {
        if (isMerging) {
            findViewById<RelativeLayout>(R.id.video_merge_layout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.video_merge_layout).visibility = View.GONE
        }
        // Zero or negative values show 1, so the tip never counts down to 0.
        var temp = if (duration <= 0) 1 else duration
        findViewById<TextView>(R.id.video_merge_countdown_tv).text = String.format(
            getString(R.string.video_create_time_tip), temp
        )
    }

    /**
     * 初始化视频预览界面
     */
    private fun initScriptAlbum() {
        // Must run after initData, because album is set there.
        if (album != null) findViewById<ImageView>(R.id.script_album_iv).setImageBitmap(album)

        findViewById<TextView>(R.id.select_album_tv).setHumanClickListener {
            pickAndClipCover()
        }
    }

    /**
     * 选择裁剪封面
     */
    private fun pickAndClipCover() {
        val clipCoverWidth = renderWidth
        val clipCoverHeight = renderHeight
        // Asks for a crop at the render size of the first paragraph; PickAndClipCoverCallback
        // handles success and PickAndClipCoverErrorIgnorer handles failure.
        ImageProcessUtil.chooseClip(
            this@BlessScriptCreateActivity,
            mActivityResultProcessorManager,
            clipCoverWidth,
            clipCoverHeight,
            false
        ).onSuccess(PickAndClipCoverCallback(this@BlessScriptCreateActivity))
            .onFail(PickAndClipCoverErrorIgnorer).execute()

    }

    /**
     * 准备数据前传
     */
    fun uploadDataIntoService(finalAction: () -> Unit) {
        // Material is added in order: image, then video, then audio; the album goes in with two
        // empty lists.
        playScriptWorkProxy.installImageMaterialData(
            album, emptyList(), emptyList()
        )

        // videoPath and videoUri are replaced only when a merge proxy exists; without one the
        // current values are sent.
        mSourceVideoMergeProxy?.run {
            this@BlessScriptCreateActivity.videoPath = this.getEndWorkPath()
            this@BlessScriptCreateActivity.videoUri =
                FileProviderHolder.getUriForFile(File(this@BlessScriptCreateActivity.videoPath)).toString()
        }
        playScriptWorkProxy.installVideoMaterialData(
            videoUri, videoPath, videoMergeWorkProxy.allDuration
        )

        playScriptWorkProxy.installAudioMaterialData(audioPath)
        // Records the make time and used background element ids on the detail before the upload
        // reads it.
        upload = false
        playScriptDetail.addMakeWorkTime()
        // 记录使用的背景元素
        stageParagraphManager?.let {
            val paraId = it.getBgElementIdList()
            if (paraId.isNotEmpty()) {
                playScriptDetail.addBgElementIdList(paraId)
            }
        }

        val makeStatics = playScriptDetail.makeStatics
        // Adds the current user's name as from_name to the detail's makeStatics map before it is
        // uploaded with the scene.
        makeStatics.put("from_name", UserService.get().userInfo.name)
        playScriptWorkProxy.uploadWorkIntoService(
            BlessScriptUploadListener(this@BlessScriptCreateActivity, finalAction),
            playScriptDetail.scene,
            makeStatics
        )
    }


    /**
     * 生产预览图片时弹窗
     */
    fun updateLoadingData(progress: Float) {

        // Runs on the main thread because it touches the dialog; progress is forwarded only while
        // the dialog is showing.
        GlobalScope.launch(Dispatchers.Main) {
            val dialog = stepDialog
            if (dialog != null) {
                if (dialog.dialog().isShowing) {
                    isShowing = true
                    dialog.setProgress(progress)
                }

                else {
                    isShowing = false
                }

                // At 0.99 or above, for example 0.995, the dialog is dismissed and cleared, so
                // later calls do nothing.
                if (progress >= 0.99f) {
                    dialog.dialog().dismiss()
                    stepDialog = null
                    isShowing = false
                }

            }      //end if

        }     //end coroutineScope
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            PHONE_TYPE_RESULT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    var phoneBrand = data.getStringExtra("phone_brand")
                    var phoneModel = data.getStringExtra("phone_model")
                    // getStringExtra can return null, and TextUtils.isEmpty treats null as empty,
                    // so both values become "" and the null check below always passes.
                    if (TextUtils.isEmpty(phoneBrand)) {
                        phoneBrand = ""
                    }
                    if (TextUtils.isEmpty(phoneModel)) {
                        phoneModel = ""
                    }
                    if(phoneBrand!=null&&phoneModel!=null) {
                        phoneShellBuyProxy.updatePhoneType(phoneBrand,phoneModel)
                    }
                }
            }

            PHONE_IMAGE_RESULT -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing extra gives -1, which is passed on unchanged.
                    var imageIndex = data.getIntExtra("image_index",-1)
                    phoneShellBuyProxy.updatePhoneImage(imageIndex)
                }
            }

            else -> {
                // Every other request code, such as the cover crop result, goes to the processor
                // manager.
                mActivityResultProcessorManager.onActivityResult(
                    requestCode,
                    resultCode,
                    data
                )}
        }
    }

    /**
     * Only logs the paths; nothing is stored from this callback.
     */
    override fun onVideoWorkDone(path: String, waterPath: String) {
        logger.info("onVideoWorkDone path {} waterPath {}", path, waterPath)
    }

    fun onVideoPublishDone() {
        // Runs on the main thread: it hides the merge layout and progress bar, then enables the
        // finish button and shows the play button.
        GlobalScope.launch(Dispatchers.Main) {
            this@BlessScriptCreateActivity.waterPath =
                this@BlessScriptCreateActivity.waterPath
            this@BlessScriptCreateActivity.updateMergeData(0, false)
            findViewById<ProgressBar>(R.id.video_merge_progress).visibility = View.GONE
            updateFinishBtn(true)
        }
    }
}
