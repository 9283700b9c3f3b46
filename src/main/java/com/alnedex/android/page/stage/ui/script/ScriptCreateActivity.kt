/*
 * Runs the screen where a finished stage script gets its title and description and is exported to
 * a video and uploaded. setCreateVideo must be called first: it stores the paragraph manager and
 * the export settings in companion fields and then starts this Activity. onCreate reads them in
 * initData to build the render and audio lists, the cover bitmap and one bitmap per scene, then
 * wires the views and creates VideoMergeWorkProxy. The save button applies the watermark, end-film
 * and size choices before invokeSave hands the lists to that proxy. Progress comes back through
 * initMaxProgress and updateProgress; onVideoWorkDone then uploads through PlayScriptWorkProxy,
 * and onDestroy clears the companion references.
 */
package com.alnedex.android.page.stage.ui.script

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.recyclerview.item.decoration.RoleItemDecoration
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.basics.ui.util.ImageProcessUtil
import com.alnedex.android.basics.ui.widget.CustomDialog
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.PlayParagraph
import com.alnedex.android.direct.service.bean.PlayRoleOnApi
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptMode
import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.BackgroundBgmLogicUtil
import com.alnedex.android.page.stage.ui.script.adapter.LabelAdapter
import com.alnedex.android.page.stage.ui.script.adapter.RoleAdapter
import com.alnedex.android.page.stage.ui.script.adapter.SceneAdapter
import com.alnedex.android.page.stage.ui.script.listener.OnEditTextResultListener
import com.alnedex.android.page.stage.ui.script.listener.OnItemClickListener
import com.alnedex.android.page.stage.ui.script.listener.OnLabelOptionListener
import com.alnedex.android.page.stage.ui.script.listener.OnRoleNameEditListener
import com.alnedex.android.page.stage.ui.script.proxy.NoviceGuideProxy
import com.alnedex.android.page.stage.ui.script.proxy.PlayScriptWorkProxy
import com.alnedex.android.page.stage.ui.script.proxy.SourceVideoMergeListener
import com.alnedex.android.page.stage.ui.script.proxy.SourceVideoMergeProxy
import com.alnedex.android.page.stage.ui.script.proxy.VideoMergeWorkProxy
import com.alnedex.android.page.stage.ui.script.vip.setting.VipSettingProxy
import com.alnedex.android.page.stage.ui.script.vip.setting.VipVideoSetting
import com.alnedex.android.page.stage.ui.script.vip.setting.VipVideoSettingParam
import com.alnedex.android.play.stage.board.BoardFacadeManifest
import com.alnedex.android.play.stage.board.widget.play.canvas.CanvasSurfaceBitmapBuilder
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfiguration
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.brinotia.android.ui.widget.MaskView
import com.callevex.android.library.io.AndroidFile
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.util.ActivityResultProcessorManager
import com.callevex.android.library.util.SreenLightUtil
import com.callevex.android.stage.common.size.SizeConfUtil
import com.callevex.android.stage.common.size.VideoSize
import com.youth.banner.util.BannerUtils

import java.io.File
import java.io.FileOutputStream

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Also serves as the listener for SourceVideoMergeProxy and as the VipVideoSetting target for the
 * save button, so the proxies call back into the methods at the end of this class.
 */
class ScriptCreateActivity : AppCompatActivity(), SourceVideoMergeListener ,VipVideoSetting{

    /**
     * The companion holds the launch input, because setCreateVideo passes nothing in the Intent;
     * each value stays there until it is overwritten or cleared.
     */
    companion object {
        val logger: Logger = LoggerFactory.getLogger(ScriptCreateActivity::class.java)

        /**
         * Holds the launching Activity; clearClassValue resets it to null in onDestroy.
         */
        var activity: Activity? = null
        /**
         * initData reads the script detail, paragraphs, background music and aside audio from this
         * manager; a null value makes initData show a toast and finish.
         */
        var stageParagraphManager: StageParagraphManager? = null

        private var noviceGuide = false

        /**
         * setCreateVideo overwrites this, and initData turns it into the instance field videoSize
         * through SizeConfUtil.getVideoSizeByString.
         */
        private var videoSizeStringValue = VideoSize.SIZE_720P_VERTICAL.toString()
        private var videoCreateSize = VideoCreateSize(0,0)
        private var videoCreateRational = VideoCreateRational(1,1)
        private var videoWatermarkType = 1
        /**
         * setCreateVideo never sets this, so a value written by setHaveEndFilm stays for later
         * launches in the same process. invokeSave uses it to choose between the lists with and
         * without the end stage.
         */
        private var videoEndFilmType = 1

        /**
         * Because the parameters videoCreateSize and videoCreateRational shadow the companion
         * fields, the explicit this prefix below is what writes into the companion.
         */
        fun setCreateVideo(
            mActivity: Activity,
            mStageParagraphManager: StageParagraphManager,
            videoSizeString: String,
            videoCreateSize:VideoCreateSize,
            videoCreateRational:VideoCreateRational,
            videoWatermarkType:Int,
            noviceGuideMode: Boolean = false
        ) {
            this.stageParagraphManager = mStageParagraphManager
            this.activity = mActivity
            this.videoSizeStringValue = videoSizeString
            this.noviceGuide = noviceGuideMode
            this.videoWatermarkType = videoWatermarkType
            this.videoCreateSize = videoCreateSize
            this.videoCreateRational = videoCreateRational
            // The Intent is built from the companion activity just set, so it targets the same
            // Activity that startActivity is called on.
            mActivity.startActivity(Intent(activity, ScriptCreateActivity::class.java))
        }

        /**
         * Only the Activity and manager references are cleared; the size, rational, watermark and
         * end-film values remain for the next launch.
         */
        private fun clearClassValue() {
            this.activity = null
            this.stageParagraphManager = null
        }
    }

    var workId = 0L
    /**
     * Starts at -1 and is replaced by playScriptDetail.id once initData gets past its null checks.
     */
    var script_id = -1L

    lateinit var renderElementList: List<StageElementGroup>
    lateinit var audioElementList: List<AudioElementGroup>
    /**
     * Holds the background music found by BackgroundBgmLogicUtil, followed by every aside audio
     * element; invokeSave passes it to saveVideo alongside the per-paragraph audio groups.
     */
    private var workAudioElementList: MutableList<AudioElement> = mutableListOf()

    private var bgmAudio: AudioElement?= null

    var mNoviceGuideProxy : NoviceGuideProxy?= null

    /**
     * Index into role_list of the role last clicked in the role list; the role description watcher
     * writes to this index.
     */
    private var curSelectRole = -1

    /**
     * The cover image: a bitmap of the first render element, later written to a PNG file and also
     * passed to installImageMaterialData.
     */
    lateinit var album: Bitmap
    /**
     * One bitmap per render element, each drawn at that element's endTime; the scene list shows
     * them by position.
     */
    lateinit var sceneBitmapList : List<Bitmap>

    /**
     * Set from SourceVideoMergeProxy.getEndWorkPath in uploadDataIntoService; while it is empty
     * the finish button only shows the please-wait toast.
     */
    var videoUri = ""
    var videoPath = ""
    /**
     * Size of the first render element, used as the crop aspect when choosing a cover.
     */
    private var renderWidth = 0f
    private var renderHeight = 0f
    /**
     * Set in onCreate as handlerDuration minus handlerFrameDuration of the merge proxy.
     */
    var videoDuration = 0
    private var waterPath = ""

    /**
     * The finish button uploads only when this is true and videoUri is not empty.
     */
    var isVideoFinish = false
    var upload = false
    private var workVideoUrl = ""
    var thumbnailImageUri = ""
    var thumbnailImageFilePath = ""
    var audioPath = ""
    var videoOnlineUrl = ""
    /**
     * Instance copy derived from the companion string; it supplies the board size to the VIP proxy
     * and to the high or middle export presets.
     */
    private var videoSize = VideoSize.SIZE_720P_VERTICAL

    /**信息保存**/
    lateinit var playScriptDetail: PlayScriptDetail
    lateinit var playScriptWorkProxy: PlayScriptWorkProxy

    /** AndroidResultProcessor  */
    private lateinit var mActivityResultProcessorManager: ActivityResultProcessorManager


    internal val handle = ScriptCreateHandler(this)


    lateinit var vipSettingProxy: VipSettingProxy
    lateinit var videoMergeWorkProxy : VideoMergeWorkProxy
    var mSourceVideoMergeProxy : SourceVideoMergeProxy?= null

    /**
     * Setup order matters: initData must fill playScriptDetail and the bitmaps before
     * initScriptBaseInfoView and initVipPermission read them, and videoMergeWorkProxy must exist
     * before initExport's button can call the setters and invokeSave.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SreenLightUtil.keepScreenLongLightOn(this)
        setContentView(R.layout.activity_script_create)

        initData()
        // initData may already have called finish(); returning here stops the views from touching
        // lateinit fields that were never set.
        if (isFinishing) return

        initActionBar()
        // Hides the merge layout and writes the countdown text; a second value of 0 is clamped to
        // 1 inside updateMergeData.
        updateMergeData(0, false)
        initScriptAlbum()
        initScriptBaseInfoView()
        //视频导出
        videoMergeWorkProxy = VideoMergeWorkProxy(this,videoCreateSize,videoCreateRational,videoWatermarkType)
        vipSettingProxy= VipSettingProxy(this)
        initVipPermission()

        initExport()

        // The current board config is stored before it is replaced with one built from the
        // companion rational, and onDestroy restores it. A later setCreateVideoSize does not
        // reapply the rational to the board.
        BoardFacadeManifest.storeStageBoardConfig()
        BoardFacadeManifest.changeStageBoardConfig(
            PlayStageConfiguration(Rational(videoCreateRational.num, videoCreateRational.den), false)
        )
        // For example, a handlerDuration of 30000 and a handlerFrameDuration of 40 give 29960.
        videoDuration = videoMergeWorkProxy.handlerDuration - videoMergeWorkProxy.handlerFrameDuration
        if(noviceGuide) {
            mNoviceGuideProxy = NoviceGuideProxy(this)
        }
    }

    /**
     * Each press first checks the VIP gate; only when it passes are the three setting setters
     * called and invokeSave run, in that order, because invokeSave and saveVideo read what the
     * setters wrote.
     */
    private fun initExport(){
        findViewById<TextView>(R.id.video_save_tv).setOnClickListener {
            ReportAgent.CLICK_TALK_VIDEO_MERGE()
            //非会员但选择了会员功能
            if(!UserService.get().isValidVip && userVipPermission()){
                RouterHolder.ROUTER.go(this, "/user/vip/detail")
            }else{
                findViewById<MaskView>(R.id.masking_iv).visibility = View.VISIBLE
                // A selected first child turns the watermark off: isSelected true leads to
                // setHaveWaterMask(false), which sets watermark to 0. The end-film option below
                // works the same way through videoEndFilmType.
                val waterMask = findViewById<LinearLayout>(R.id.watermarl_ll).getChildAt(0)
                setHaveWaterMask(!waterMask.isSelected)
                val endFilm = findViewById<LinearLayout>(R.id.end_film_ll).getChildAt(0)
                setHaveEndFilm(!endFilm.isSelected)

                //视频参数
                val highVideo = findViewById<RelativeLayout>(R.id.high_video_ll).getChildAt(0)
                // The high or middle preset is derived from the board size of videoSize, and
                // setCreateVideoSize writes it into both the companion and the merge proxy.
                if (highVideo.isSelected) {
                    val videoCreateSizeParam = VipVideoSettingParam.createHighForBoardSize(SizeConfUtil.getBoardSizeBySize(videoSize.width, videoSize.height))
                    setCreateVideoSize(videoCreateSizeParam.videoCreateSize , videoCreateSizeParam.rational)
                } else {
                    val videoCreateSizeParam = VipVideoSettingParam.createMiddleForBoardSize(SizeConfUtil.getBoardSizeBySize(videoSize.width, videoSize.height))
                    setCreateVideoSize(videoCreateSizeParam.videoCreateSize, videoCreateSizeParam.rational)
                }
                invokeSave()
            }
        }

    }

    /**
     * Returns true when any one of the three option views (watermark, high video, end film) has
     * its first child selected, checked in that order; with none selected it returns false.
     */
    private fun userVipPermission():Boolean{
        val waterMarkType = findViewById<LinearLayout>(R.id.watermarl_ll).getChildAt(0)
        if(waterMarkType.isSelected){
            return true
        }
        // video size
        val videoSize = findViewById<RelativeLayout>(R.id.high_video_ll).getChildAt(0)
        if(videoSize.isSelected){
            return  true
        }
        val endFilmType = findViewById<LinearLayout>(R.id.end_film_ll).getChildAt(0)
        if(endFilmType.isSelected){
            return  true
        }
        return false
    }

    /**
     * Passes the board size of videoSize to the VIP proxy and gives it the cover bitmap for its
     * preview; album is already set, since initData ran before this.
     */
    private fun initVipPermission(){
        vipSettingProxy.onCreate(this, SizeConfUtil.getBoardSizeBySize(videoSize.width,videoSize.height))
        if(album!= null){
            vipSettingProxy.loadPreviewBitmap(album)
        }
    }

    /**
     * finish() only schedules the close and does not leave this method. The first two failed
     * checks below still fall through; the paragraph list check returns, which also covers a null
     * manager, and the try block's return stops setup when the detail is null.
     */
    private fun initData() {
        // Created first because pickAndClipCover and onActivityResult both use it.
        mActivityResultProcessorManager = ActivityResultProcessorManager(this)

        if (stageParagraphManager == null) {
            ToastActor.tip(this, getString(R.string.script_create_fail))
            finish()
        }
        if(stageParagraphManager?.playScriptDetail == null){
            ToastActor.tip(this, getString(R.string.script_create_fail))
            finish()
        }

        if(stageParagraphManager?.getParaList().isNullOrEmpty()){
            ToastActor.tip(this, getString(R.string.script_create_fail))
            finish()
            return
        }

        // Watches the root element of the first paragraph for source video; the null check above
        // guarantees the paragraph list has at least one entry.
        stageParagraphManager?.let {
            mSourceVideoMergeProxy = SourceVideoMergeProxy(this,it.getParaList().first().rootElement, this)
            mSourceVideoMergeProxy?.installWaterFlowView(
                findViewById<LinearLayout>(R.id.add_source_video_layout) ,findViewById<ImageView>(R.id.source_video_image_view)
            )
            mSourceVideoMergeProxy?.checkSourceVideo()
        }

        // Unknown strings are handled by SizeConfUtil; the result feeds initVipPermission and the
        // export presets.
        videoSize = SizeConfUtil.getVideoSizeByString(videoSizeStringValue)

        val bitmapBuilder = CanvasSurfaceBitmapBuilder()
        try {
            playScriptDetail = stageParagraphManager?.playScriptDetail ?: throw NullPointerException()

            // A title that is empty, starts with the name_not_set text or equals the default video
            // name is replaced by the user's name plus the default video name. That replacement is
            // only stored in the detail; any other title is copied into the title field.
            if (TextUtils.isEmpty(playScriptDetail.title) || playScriptDetail.title.startsWith(getString(R.string.name_not_set)) || playScriptDetail.title == getString(R.string.video_default_name)) {
                playScriptDetail.title = UserService.get().userInfo.name + getString(R.string.video_default_name)
            }else if(!TextUtils.isEmpty(playScriptDetail.title)){
                findViewById<EditText>(R.id.title_et).setText(playScriptDetail.title)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }
        script_id = playScriptDetail.id
        // Each paragraph, including the end stage, must have a root element and an audio group; a
        // null one throws a NullPointerException, which is not caught here.
        renderElementList = stageParagraphManager?.getParagraplistWhithEndStage()?.map { it.rootElement ?: throw NullPointerException() } ?: throw NullPointerException()
        audioElementList  = stageParagraphManager?.getParagraplistWhithEndStage()?.map { it.audioElementGroup ?: throw NullPointerException()} ?: throw NullPointerException()
        workAudioElementList = mutableListOf<AudioElement>()
        //背景音乐
        stageParagraphManager?.let {
            val audioElement = BackgroundBgmLogicUtil.findBgmUse(it)
            if(audioElement != null){
                // Marked with audio_type 1 before it goes first into the work audio list.
                audioElement.audio_type = 1
                workAudioElementList.add(audioElement)
            }
        }

        // Aside audio is appended after the background music, so when there is background music it
        // stays at index 0.
        stageParagraphManager!!.stageAsideoAudioList?.let {
            if (!it.isEmpty()) {
                workAudioElementList.addAll(it)
            }
        }

        // 只截取第一张作为封面
        album = bitmapBuilder.createElementBitmapRealtime(renderElementList[0] as StageElement)
        // The cover is drawn from the first render element, cast to StageElement, and the cast
        // throws if that element is not one. This block then writes the PNG on the IO dispatcher
        // in GlobalScope, so it is not tied to the Activity lifecycle.
        GlobalScope.launch (Dispatchers.IO){
            // Any failure here is swallowed, which leaves host_img and thumbnailImageFilePath as
            // they were.
            try {
                val albumPathParent = AndroidFile(this@ScriptCreateActivity, Environment.DIRECTORY_PICTURES, "background", System.currentTimeMillis().toString() + ".png").toFile()
                // PNG is lossless, so the quality argument 90 has no effect; use closes the stream
                // even if compress throws.
                FileOutputStream(albumPathParent).use { fos ->
                    album.compress(Bitmap.CompressFormat.PNG, 90, fos)
                    fos.flush()
                }
                // Each run creates a new file named by the current time in milliseconds under the
                // pictures/background directory.
                playScriptDetail.host_img = albumPathParent.absolutePath
                thumbnailImageFilePath = albumPathParent.absolutePath
                ImageLoader.requestBitmap(this@ScriptCreateActivity, thumbnailImageFilePath)
            } catch (ex: Exception) {
            }
        }

        // Reads the same first element as the cover, so the cover crop aspect matches the rendered
        // canvas.
        renderWidth = renderElementList[0].displayWidth
        renderHeight = renderElementList[0].displayHeight

        // Each element is cast to StageElement and drawn at its own endTime; the order follows
        // renderElementList, with the end stage included.
        sceneBitmapList = renderElementList.map { bitmapBuilder.createElementBitmapAtTime(it as StageElement , it.endTime.toLong() ) }

        // Built last so it receives the detail after the title has been normalised above.
        playScriptWorkProxy = PlayScriptWorkProxy(this, playScriptDetail)
    }

    /**
     * With videoEndFilmType 1 the lists come from getParagraplistWhithEndStage; with 0 they come
     * from getParaList. Both lists are rebuilt on every save, so the end-film choice made just
     * before takes effect.
     */
    private fun invokeSave(){
        //根据是否带片尾选择画布数据和音乐数据
        if( videoEndFilmType == 1 ){
            renderElementList = stageParagraphManager?.getParagraplistWhithEndStage()?.map { it.rootElement ?: throw NullPointerException() } ?: throw NullPointerException()
            audioElementList  = stageParagraphManager?.getParagraplistWhithEndStage()?.map { it.audioElementGroup ?: throw NullPointerException()} ?: throw NullPointerException()
        }else{
            renderElementList = stageParagraphManager?.getParaList()?.map { it.rootElement ?: throw NullPointerException() } ?: throw NullPointerException()
            audioElementList  = stageParagraphManager?.getParaList()?.map { it.audioElementGroup ?: throw NullPointerException()} ?: throw NullPointerException()
        }

        // 生成视频
        val takeTime = Ref.LongRef()
        // The start time goes into a mutable holder handed to
        // ScriptCreateActivityInvokeSaveListener, which can read it when the save reports back.
        takeTime.element = System.currentTimeMillis()
        videoMergeWorkProxy.saveVideo(
            renderElementList,
            audioElementList,
            workAudioElementList,
            playScriptDetail,
            ScriptCreateActivityInvokeSaveListener(this,takeTime)
        )
    }

    override fun onResume() {
        super.onResume()
        // The guide proxy exists only when setCreateVideo was called with noviceGuideMode true.
        if(mNoviceGuideProxy != null){
            mNoviceGuideProxy?.onActivityResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if(mNoviceGuideProxy != null){
            mNoviceGuideProxy?.onActivityPause()
        }
    }

    /**
     * The back button goes through onBackPressed, so a save in progress is cancelled before the
     * screen closes.
     */
    private fun initActionBar() {
        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            onBackPressed()
        }
        // Upload requires a finished video and a non-empty videoUri; otherwise the button only
        // shows a please-wait toast and hides no keyboard.
        findViewById<TextView>(R.id.finish_btn).setOnClickListener { view ->
            if (isVideoFinish && !TextUtils.isEmpty(videoUri)) {
                KeyboardUtils.hideSoftInput(view)
                uploadDataIntoService()
            } else {
                ToastActor.tip(this, getString(R.string.please_wait_the_video_create))
            }
        }

        // Does nothing when the source merge proxy is null or returns no end path.
        findViewById<ImageButton>(R.id.play_video_btn).setOnClickListener { view ->
            mSourceVideoMergeProxy?.getEndWorkPath()?.let {
                ReportAgent.localVideoPlay(this)
                RouterHolder.ROUTER.goViewVideo(this, it)
            }
        }
    }

    /**
     * A disabled button gets the script_finish_enable_bg background and an enabled one gets the
     * selector background.
     */
    fun updateFinishBtn(enable: Boolean) {
        findViewById<TextView>(R.id.finish_btn).isEnabled = enable
        if (!enable) {
            findViewById<TextView>(R.id.finish_btn).setBackgroundResource(R.drawable.script_finish_enable_bg)
        } else {
            findViewById<TextView>(R.id.finish_btn).setBackgroundResource(R.drawable.script_finish_selector_bg)
        }
    }

    override fun onBackPressed() {
        videoMergeWorkProxy.cancelSaveVideoIfSaveWorking()
        finish()
    }

    /**
     * Restoring the board config and clearing the companion references undoes what onCreate and
     * setCreateVideo set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        SreenLightUtil.keepScreenLongLightOff(this)
        BoardFacadeManifest.restoreStageBoardConfig()
        clearClassValue()
    }

    /**
     * The progress maximum is set in the same unit as the values later passed to updateProgress.
     */
    fun initMaxProgress(maxForDuration:Int){
        findViewById<ProgressBar>(R.id.video_merge_progress).max = maxForDuration
        findViewById<ProgressBar>(R.id.video_merge_progress).visibility = View.VISIBLE
    }

    /**
     * The bar shows remainPercent directly, while the countdown shows handlerDuration minus it,
     * divided by 1000.
     */
    fun updateProgress(remainPercent: Double) {
        findViewById<ProgressBar>(R.id.video_merge_progress).progress = remainPercent.toInt()
        val showTime  = videoMergeWorkProxy.handlerDuration - remainPercent
        // Dividing by handlerDuration and multiplying by it again leaves showTime, for example
        // 30000 minus 12000 gives 18000, which becomes 18 seconds.
        val remainTime = showTime/videoMergeWorkProxy.handlerDuration * videoMergeWorkProxy.handlerDuration
        updateMergeData((remainTime/1000).toInt(), true)
    }

    /**
     * The isMerge flag only toggles the visibility of the merge layout; the countdown text is
     * updated in both cases.
     */
    fun updateMergeData(second: Int, isMerge: Boolean) {
        if (isMerge) {
            findViewById<RelativeLayout>(R.id.video_merge_layout).visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout>(R.id.video_merge_layout).visibility = View.GONE
        }
        // Zero or negative seconds are shown as 1, so the tip never reads zero.
        var temp = second
        if(temp <= 0){
            temp = 1
        }
        findViewById<TextView>(R.id.video_merge_countdown_tv).text = java.lang.String.format(getString(R.string.video_create_time_tip), generateTime(temp))
    }

    /**
     * Splits a second count into hours, minutes and seconds and shows only the largest units
     * needed: 3725 gives 1 hour, 2 minutes and 5 seconds in the first pattern, 75 gives 1 minute
     * and 15 seconds, and 0 is clamped to 1 second.
     */
    fun generateTime(second: Int): String {
        var second = second
        if(second <= 0){
            second = 1
        }
        var seconds = second % 60
        var minutes = second / 60
        var hours = minutes / 60
        minutes %= 60
        // hours is worked out from the full minute count before minutes is reduced modulo 60;
        // doing these in the other order would always give 0 hours.
        return if (hours > 0) {
            String.format("%02d时%02d分%02d秒", hours, minutes, seconds)
        } else if (minutes > 0) {
            String.format("%02d分%02d秒", minutes, seconds)
        } else String.format("%02d秒", seconds)
    }

    private fun initScriptAlbum() {
        findViewById<TextView>(R.id.select_album_tv).setHumanClickListener { pickAndClipCover() }
    }

    /**
     * The crop uses the render width and height as its frame, so the cover keeps the canvas
     * aspect. The result arrives through onActivityResult and the processor manager; failures go
     * to the ignorer.
     */
    private fun pickAndClipCover() {
        ImageProcessUtil.chooseClip(
            this,
            mActivityResultProcessorManager,
            renderWidth,
            renderHeight,
            false
        )
            .onSuccess(ScriptCreateActivityPickAndClipCoverCallback(this))
            .onFail(ScriptCreateActivityPickAndClipCoverErrorIgnorer)
            .execute()
    }

    /**
     * Logs the whole detail as JSON, then fills the fields and attaches watchers that copy edits
     * back into playScriptDetail.
     */
    private fun initScriptBaseInfoView() {
        logger.info("player script detail {}", JsonUtil.toJson(playScriptDetail))
        // The title is shown only for a draft-mode script whose title is not empty and does not
        // start with the name_not_set text; the cursor is placed at the end.
        if ((!TextUtils.isEmpty(playScriptDetail!!.title) && !playScriptDetail!!.title.startsWith(
                getString(R.string.name_not_set)
            )) && playScriptDetail!!.mode == PlayScriptMode.DRAFT.ordinal
        ) {
            findViewById<EditText>(R.id.title_et).setText(playScriptDetail!!.title)
            findViewById<EditText>(R.id.title_et).setSelection(playScriptDetail!!.title.length)
        }
        if (!TextUtils.isEmpty(playScriptDetail!!.desc)) {
            findViewById<EditText>(R.id.desc_et).setText(playScriptDetail!!.desc)
            findViewById<EditText>(R.id.desc_et).setSelection(playScriptDetail!!.desc.length)
        }

        findViewById<EditText>(R.id.title_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only a non-empty text is written back, so clearing the field keeps the last
            // non-empty title in the detail; the description watcher below behaves the same way.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    playScriptDetail!!.title = s.toString()
                    findViewById<ImageView>(R.id.clear_title_iv).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.clear_title_iv).visibility = View.GONE
                }
            }
        })
        // Setting an empty text fires the watcher, which hides the clear icon.
        findViewById<ImageView>(R.id.clear_title_iv).setOnClickListener { view -> findViewById<EditText>(
            R.id.title_et
        ).setText("") }
        findViewById<EditText>(R.id.desc_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    playScriptDetail!!.desc = s.toString()
                    findViewById<ImageView>(R.id.clear_desc_iv).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.clear_desc_iv).visibility = View.GONE
                }
            }
        })
        findViewById<ImageView>(R.id.clear_desc_iv).setOnClickListener { view -> findViewById<EditText>(
            R.id.desc_et
        ).setText("") }
    }

    /**
     * Tags are shown in a wrapping row that starts on the left, with the role item margin on both
     * sides.
     */
    private fun initScriptLabelView() {
        val adapter = LabelAdapter(this, playScriptDetail!!.tags)
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexDirection = FlexDirection.ROW // 主轴为水平方向，起点在左端
        layoutManager.flexWrap = FlexWrap.WRAP // 按正常方向换行
        layoutManager.justifyContent = JustifyContent.FLEX_START // 各个项目在主轴起点对齐
        findViewById<RecyclerView>(R.id.label_rc).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.label_rc).adapter = adapter
        findViewById<RecyclerView>(R.id.label_rc).addItemDecoration(
            RoleItemDecoration(
                0,
                DisplaySizeUtil.getPxValue(this, R.dimen.role_item_right_margin),
                0,
                DisplaySizeUtil.getPxValue(this, R.dimen.role_item_right_margin)
            )
        )
        adapter.setOnLabelOptionListener(object : OnLabelOptionListener {
            override fun addLabel() {
                editCustomDialog(
                    1,
                    "",
                    object : OnEditTextResultListener {
                        fun onEditCancel() {
                        }

                        override fun onEditResult(src: String) {
                            // A null tag list is replaced by a new list before the first add.
                            if (playScriptDetail!!.tags == null) {
                                playScriptDetail!!.tags = ArrayList()
                            }
                            // Tags are stored in lowercase, so input that differs only in case
                            // gives the same tag.
                            playScriptDetail!!.tags.add(
                                src!!.lowercase()
                            )
                            adapter.setLabelList(
                                playScriptDetail!!.tags
                            )
                            adapter.notifyDataSetChanged()
                        }
                    })
            }

            // Removes the tag at the adapter position and hands the list back to the adapter
            // without calling notifyDataSetChanged.
            override fun deleteLabel(byAdapterPosition: Int) {
                playScriptDetail!!.tags.removeAt(byAdapterPosition)
                adapter.setLabelList(
                    playScriptDetail!!.tags
                )
            }

            // Opens the dialog with the current text and replaces the tag at that position with
            // the lowercased result.
            fun editLabel(byAdapterPosition: Int, src: String) {
                editCustomDialog(1, src, object : OnEditTextResultListener {
                    fun onEditCancel() {}

                    override fun onEditResult(finalSrc: String) {
                        playScriptDetail!!.tags[byAdapterPosition] =
                            finalSrc!!.lowercase()
                        adapter.setLabelList(
                            playScriptDetail!!.tags
                        )
                        adapter.notifyDataSetChanged()
                    }
                })
            }
        })
    }

    /**
     * The item decoration is added before the empty check, and an empty role list hides the whole
     * role area.
     */
    private fun initScriptRoleView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.role_rc).setLayoutManager(layoutManager)
        findViewById<RecyclerView>(R.id.role_rc).addItemDecoration(
            RoleItemDecoration(
                0,
                DisplaySizeUtil.getPxValue(this, R.dimen.role_item_right_margin),
                0,
                DisplaySizeUtil.getPxValue(this, R.dimen.role_item_right_margin)
            )
        )
        if (playScriptDetail!!.role_list.isEmpty()) {
            findViewById<RelativeLayout>(R.id.role_rl).visibility = View.GONE
            return
        }
        val adapter = RoleAdapter(this, playScriptDetail!!.role_list)
        adapter.setOnItemClickListener(object : OnItemClickListener<PlayRoleOnApi> {
            override fun onItemClick(t: PlayRoleOnApi, position: Int) {
                // Selecting a role shows the description field and fills it with that role's text;
                // setText also fires the watcher below, which writes the same text back.
                curSelectRole = position
                findViewById<EditText>(R.id.role_desc_et).setVisibility(View.VISIBLE)
                findViewById<EditText>(R.id.role_desc_et).setText(t.desc)
                findViewById<EditText>(R.id.role_desc_et).setSelection(t.desc.length)
            }
        })
        adapter.setOnRoleNameEditListener(object : OnRoleNameEditListener {
            // Opens the type 2 dialog with the role's current name; the confirmed name is stored,
            // the role is marked selected and the list is refreshed.
            override fun onRoleNameModifty(position: Int) = editName(position, playScriptDetail!!.role_list[position].name)

            fun editName(byAdapterPosition: Int, src: String) {
                editCustomDialog(2, src, object : OnEditTextResultListener {
                    fun onEditCancel() {}

                    override fun onEditResult(src: String) {
                        playScriptDetail!!.role_list[byAdapterPosition].name = src
                        adapter.selected = byAdapterPosition
                        adapter.notifyDataSetChanged()
                    }
                })
            }

            fun onRefresh(byAdapterPosition: Int) {
            }
        })
        findViewById<RecyclerView>(R.id.role_rc).adapter = adapter
        findViewById<EditText>(R.id.role_desc_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Writes the text to the role at curSelectRole, which onItemClick sets to the role
                // last clicked.
                playScriptDetail!!.role_list[curSelectRole].desc = s.toString()
            }
        })
    }

    /**
     * Scene positions in paragraph_list are used as indexes into sceneBitmapList.
     */
    private fun initScriptSceneView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        findViewById<RecyclerView>(R.id.scene_rc).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.scene_rc).addItemDecoration(
            RoleItemDecoration(
                0,
                DisplaySizeUtil.getPxValue(this, R.dimen.scene_item_right),
                0,
                0
            )
        )

        val sceneAdapter = SceneAdapter(this, playScriptDetail!!.paragraph_list)
        sceneAdapter.setOnItemClickListener(object : OnItemClickListener<PlayParagraph> {
            override fun onItemClick(t: PlayParagraph, position: Int) {
                findViewById<ImageView>(R.id.scene_iv).setVisibility(View.VISIBLE)
                // The bitmap is set only when the position is inside sceneBitmapList; the image
                // view is still made visible and the item still selected.
                if(sceneBitmapList != null && position < sceneBitmapList.size){
                    findViewById<ImageView>(R.id.scene_iv).setImageBitmap(sceneBitmapList.get(position))
                }
                sceneAdapter.setSelected(position)
                sceneAdapter.notifyDataSetChanged()
            }
        })
        findViewById<RecyclerView>(R.id.scene_rc).adapter = sceneAdapter
        // For a non-empty paragraph list the first scene bitmap is shown by default.
        if (playScriptDetail!!.paragraph_list != null && !playScriptDetail!!.paragraph_list.isEmpty()) {
            findViewById<ImageView>(R.id.scene_iv).setVisibility(View.VISIBLE)
            //默认显示第一个场景
            findViewById<ImageView>(R.id.scene_iv).setImageBitmap(sceneBitmapList.get(0))
        }
    }

    fun initUploadDialog() {}

    fun updateLoadingData(progress: Float) {}

    /**
     * Type 1 sets up the label texts and type 2 the role name texts; any other type leaves both
     * tips empty. The listener must not be null, because it is passed on with !!.
     */
    internal fun editCustomDialog(
        type: Int,
        src: String?,
        onEditTextResultListener: OnEditTextResultListener?
    ) {
        val view =
            View.inflate(this, R.layout.dialog_edit_text, null)
        val editText = view.findViewById<EditText>(R.id.edit_text)
        view.findViewById<ImageView>(R.id.clear_edit).setOnClickListener(
            ClearTextOnClickListener(editText))
        val randomBtn = view.findViewById<TextView>(R.id.random_btn)
        // The random button is always hidden in this dialog.
        randomBtn.visibility = View.GONE
        var hintTip = ""
        var duplicateTip = ""
        when (type) {
            1 -> {
                view.findViewById<TextView>(R.id.create_hint_tv).visibility = View.INVISIBLE
                hintTip = getString(R.string.label_can_not_empty)
                duplicateTip = getString(R.string.label_duplicated)
            }

            2 -> {
                view.findViewById<TextView>(R.id.create_hint_tv).visibility = View.VISIBLE
                hintTip = getString(R.string.role_name_can_not_empty)
                duplicateTip = getString(R.string.role_name_duplicated)
            }
        }
        editText.setText(src)
        // The hint shows a length limit of 7; nothing in this method enforces that limit.
        editText.hint = String.format(
            getString(R.string.input_max_text_length_holder_tip),
            7
        )
        editText.requestFocus()
        val confirm = view.findViewById<TextView>(R.id.confirm_tv)
        val close = view.findViewById<ImageView>(R.id.close_iv)
        BannerUtils.setBannerRound(view, 12f)
        val dialog = CustomDialog(
            this,
            BannerUtils.dp2px(325f).toInt(),
            BannerUtils.dp2px(200f).toInt(),
            view,
            R.style.EditDialog
        )
        // Not cancellable, so the dialog closes only through the close button or whatever
        // ConfirmOnClickListener does.
        dialog.setCancelable(false)
        dialog.show()
        // Both tips are wrapped in ObjectRef holders and passed to ConfirmOnClickListener together
        // with the type, the listener and the dialog.
        confirm.setOnClickListener(ConfirmOnClickListener(
            this,
            editText,
            Ref.ObjectRef<String>().also { it.element = hintTip },
            type,
            Ref.ObjectRef<String>().also { it.element = duplicateTip },
            onEditTextResultListener!!,
            dialog
        ))
        close.setOnClickListener(DismissOnClickListener(dialog))
    }

    /**
     * 上传作品数据到服务器
     */
    private fun uploadDataIntoService() {
        // Hands over the cover, an empty list and the scene bitmaps as image material.
        playScriptWorkProxy.installImageMaterialData(album, ArrayList(), sceneBitmapList)

        // With a source merge proxy, the video path and its FileProvider URI are replaced by the
        // proxy's end work path; without one, the current values are used.
        mSourceVideoMergeProxy?.let {
            videoPath = it.getEndWorkPath()
            videoUri = FileProviderHolder.getUriForFile(File(videoPath)).toString()
        }
        // The duration passed is the merge proxy's allDuration, not videoDuration.
        playScriptWorkProxy.installVideoMaterialData(videoUri, videoPath , videoMergeWorkProxy.allDuration)
        playScriptWorkProxy.installAudioMaterialData(audioPath)

        upload = false

        // Results are reported to UploadDataListener; the scene from the detail is passed along.
        playScriptWorkProxy.uploadWorkIntoService(UploadDataListener(this), playScriptDetail.scene)
    }

    /**
     * Must forward to the processor manager, or the cover crop started by pickAndClipCover never
     * delivers its result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mActivityResultProcessorManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Fills an empty title with the manager's title and an empty description with the novice_guide
     * text, then clicks the finish button, so the finished-video check still applies.
     */
    fun doPublish() {
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.title_et).text)) {
            stageParagraphManager?.let {
                findViewById<EditText>(R.id.title_et).setText(it.playScriptDetail.title)
            }
        }
        if(TextUtils.isEmpty(findViewById<EditText>(R.id.desc_et).text)) {
            findViewById<EditText>(R.id.desc_et).setText(getString(R.string.novice_guide))
        }

        findViewById<TextView>(R.id.finish_btn).performClick()
    }

    /**
     * Unlike the finish button, this uploads without checking isVideoFinish or videoUri.
     */
    private fun doPublishDirect(){
        uploadDataIntoService()
    }

    /**
     * Called by SourceVideoMergeProxy when the work video is done; the paths are only logged, and
     * the upload starts right away.
     */
    override fun onVideoWorkDone(path:String , waterPath:String) {
        logger.info("onVideoWorkDone path {} waterPath {}",path, waterPath)
        doPublishDirect()
    }

    /**
     * Runs on the main dispatcher so it can be called from any thread; it hides the merge layout
     * and the progress bar, then enables the finish button.
     */
    fun onVideoPublishDone(){
        GlobalScope.launch(Dispatchers.Main) {
            this@ScriptCreateActivity.waterPath = waterPath
            updateMergeData(0, false)
            findViewById<ProgressBar>(R.id.video_merge_progress).visibility = View.GONE
            updateFinishBtn(true)
        }
    }

    /**
     * Stored on the merge proxy as 1 or 0 and read by saveVideo.
     */
    override fun setHaveWaterMask(have: Boolean) {
        videoMergeWorkProxy.watermark = if(have) 1 else 0
    }

    /**
     * Stored in the companion and read by invokeSave to choose the list with or without the end
     * stage.
     */
    override fun setHaveEndFilm(have: Boolean) {
        videoEndFilmType = if(have) 1 else 0
    }

    /**
     * The size and rational go into both the companion and the merge proxy, so the next launch
     * starts from these values unless setCreateVideo replaces them.
     */
    override fun setCreateVideoSize(videoCreateSize: VideoCreateSize, rational: VideoCreateRational) {
        ScriptCreateActivity.videoCreateSize = videoCreateSize
        videoCreateRational = rational
        videoMergeWorkProxy.videoSize = videoCreateSize
        videoMergeWorkProxy.rational = rational
    }

}
