/*
 * Renders the stage elements, audio and script detail handed over through the companion into a
 * video, then uploads a cover image and the video and publishes the work using the route
 * parameters. The caller fills the companion with setCreateVideo before starting the activity.
 * onCreate then picks a frame bitmap creator, builds the proxies, parses the route parameters and
 * starts VideoSaveProxy.saveVideo. Completion arrives at onCreateVideoNativeDone, which leads to
 * uploadImage, then uploadVideo, then publish, and each step reports to createVideoUiHelper. The
 * route parameter object obj is shared by these steps and is written into by publish, and activity
 * lifecycle calls are forwarded to a gdx frame creator when one is used.
 */
package com.alnedex.android.page.stage.ui.video.create

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.basics.ui.widget.ShareDialog
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.FileBiz
import com.alnedex.android.direct.service.bean.FileType
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.data.DramaDataCache
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.conf.VIDEO_720P
import com.alnedex.android.page.stage.draft.DraftSaveProxy
import com.alnedex.android.page.stage.ui.video.save.CanvasOffViewFrameBitmapCreator
import com.alnedex.android.page.stage.ui.video.save.GdxGLViewFrameBitmapCreator
import com.alnedex.android.page.stage.ui.video.save.VideoSaveProxy
import com.alnedex.android.play.stage.board.fbo.FBORenderHelper
import com.alnedex.android.play.stage.core.common.conf.PlayStageConfigurationHolder
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.share.ShareFactory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Hosts the whole generate-then-publish sequence; onCreateVideoNativeDone and the publish
 * callbacks switch to Dispatchers.Main before they touch views.
 */
class CreateVideoActivity : AppCommonActivity() {
    /**
     * Assigned in onCreate and passed to both VideoSaveProxy and CreateVideoUiHelper, so it has to
     * exist before either of them is built.
     */
    private lateinit var handler: Handler

    /**
     * Companion state is static, so it outlives any single activity and is replaced by the next
     * setCreateVideo call; onCreate reads it, so setCreateVideo must run before the activity
     * starts.
     */
    companion object {
        var previewElementList: MutableList<StageElementGroup> = mutableListOf() //预览元素集合
        var audioElementList: MutableList<AudioElementGroup> = mutableListOf() //音频元素集合
        private var playScriptDetail: PlayScriptDetail = PlayScriptDetail() // 剧本详情

        private var recordFilePath: String = "" // 录制配音文件路径

        val logger: Logger = LoggerFactory.getLogger(CreateVideoActivity::class.java)
        /**
         * Clears each shared list before adding, so a second call replaces the earlier content
         * instead of appending to it: calling with 3 stages and then with 2 leaves 2. The default
         * empty recordFilePath also overwrites any earlier path.
         */
        fun setCreateVideo(
            activity: Activity,
            stageList: List<StageElementGroup>,
            audioList: List<AudioElementGroup>,
            curPlayScriptDetail: PlayScriptDetail,
            recordFilePath: String = ""
        ) {
            previewElementList.clear()
            previewElementList.addAll(stageList)

            playScriptDetail = curPlayScriptDetail

            audioElementList.clear()
            audioElementList.addAll(audioList)
            CreateVideoActivity.recordFilePath = recordFilePath

        }
    }

    override fun getStatusBarPlaceHolderView(): View {
        return findViewById(R.id.status_bar_place_holder)
    }

    lateinit var videoSaveProxy: VideoSaveProxy

    /**
     * Set only in onCreateVideoNativeDone; publish checks that it is non-empty before it caches
     * the published work and switches layouts.
     */
    var mCreateVideoUri: String = ""
    private var mCreateVideoPath: String = ""

    private var mVideoThumbnailImageUri: String = ""
    private var mVideoThumbnailImageFilePath: String = ""

    lateinit var draftSaveProxy: DraftSaveProxy

    lateinit var createVideoUiHelper: CreateVideoUiHelper

    /**
     * Holds the route parameters after initData runs. publish writes link_url, drama_cover_url and
     * duration into this same object and sends it, so it is both input and request body. drama_id
     * is read from it for the detail page and for the draft upload.
     */
    var obj: JSONObject? = JSONObject()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_video)
        handler = Handler()

        // 视频合成期间会使用gdx进行fbo渲染，因此这里需要初始化gdx相关组件，对应的onResume，onPause也需要传递给gdx对象
        val videoFrameBitmapCreator = if (PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_GDX)) {
            // first() throws NoSuchElementException on an empty list, so the gdx path needs at
            // least one stage element; that element's display size sets the gdx view size.
            val elementGroup = previewElementList.first()

            val gdxView = GdxGLViewFrameBitmapCreator(elementGroup.displayWidth, elementGroup.displayHeight)
            val containerView = findViewById<FrameLayout>(R.id.extra_view_container)
            // Attaches the gdx view to its container here, so it is in place before saveVideo
            // starts below.
            gdxView.onActivityCreate(containerView)

            gdxView
        } else {
            CanvasOffViewFrameBitmapCreator()
        }

        // The proxy takes the handler, the recorded dub path and the chosen frame creator; the
        // lifecycle methods below reach that creator again through mVideoFrameBitmapCreator.
        videoSaveProxy = VideoSaveProxy(
            this,
            VIDEO_720P,
            PlayStageConfigurationHolder.getConfiguration().rational,
            handler,
            recordFilePath,
            videoFrameBitmapCreator
        )

        draftSaveProxy = DraftSaveProxy(this)

        createVideoUiHelper = CreateVideoUiHelper(this, handler)

        findViewById<ImageView>(R.id.back_btn).setOnClickListener {
            finish()
        }
        val createVideoButton = findViewById<AppCompatButton>(R.id.create_video_btn)
        createVideoButton.setHumanClickListener {
        }

        val shareVideoTv = findViewById<TextView>(R.id.share_video_tv)
        shareVideoTv.setHumanClickListener {


            // Sharing depends on the proxy's mVideoUri, but the payload itself is built from the
            // cached drama info and not from the video file.
            if (videoSaveProxy.mVideoUri.isNullOrEmpty()) {
                ToastActor.tipDefault(this, "还没有生成视频哦")
            } else {
                val shareDialog = ShareDialog(this)
                shareDialog.setShareListener(object : ShareDialog.OnShareBtnClickListener {
                    override fun shareIntoPlatformClick(type: Int) {

                        // When DramaDataCache has no drama info, each of these three values is
                        // stored as null.
                        val jsonObject: JSONObject = JSONObject()
                        jsonObject["title"] = DramaDataCache.getDramaInfo()?.title
                        jsonObject["desc"] = DramaDataCache.getDramaInfo()?.desc
                        jsonObject["link"] = DramaDataCache.getDramaInfo()?.share

                        // Type 1 shares to "zone" and type 2 to "friend". Any other type opens the
                        // cached share link through the router, and only when that link is
                        // non-null. The dialog is dismissed after every branch.
                        when (type) {
                            //分享到朋友圈
                            1 -> {
                                ShareFactory.shareOperation(this@CreateVideoActivity, "zone", jsonObject)
                            }
                            //分享到好友
                            2 -> {
                                ShareFactory.shareOperation(this@CreateVideoActivity, "friend", jsonObject)
                            }
                            else -> {
                                DramaDataCache.getDramaInfo()?.share?.let {
                                    RouterHolder.ROUTER.shareWebLink(this@CreateVideoActivity, it, "分享")
                                }
                            }
                        }
                        shareDialog.dismiss()
                    }

                })
                shareDialog.show()

            }


        }
        val previewVideoButton = findViewById<AppCompatButton>(R.id.preview_video_btn)
        previewVideoButton.setHumanClickListener {
            // Opens the generated video by the proxy's uri; if there is none yet, a toast is shown
            // instead.
            if (videoSaveProxy.mVideoUri.isNotEmpty()) {
                RouterHolder.ROUTER.goViewVideo(this, videoSaveProxy.mVideoUri)
            } else {
                ToastActor.tipDefault(this, "还没有生成视频哦")
            }
        }
        // initData sets obj before any upload callback can read it. saveVideo runs last so the
        // proxies, helper and layouts are ready before progress or completion callbacks arrive.
        initData()
        initMergeLayout()
        initFinishLayout()
        videoSaveProxy.saveVideo(previewElementList, audioElementList, playScriptDetail, createVideoUiHelper)
    }

    override fun onResume() {
        super.onResume()

        // 使用了gdx，需要把对应的onResume生命周期透传下去
        val gvv = videoSaveProxy.mVideoFrameBitmapCreator
        // Only the gdx creator has lifecycle hooks, but afterActivityResume is called in both
        // modes.
        if (gvv is GdxGLViewFrameBitmapCreator) {
            gvv.onActivityResume()
        }
        videoSaveProxy.afterActivityResume()
    }

    override fun onPause() {
        super.onPause()

        // 使用了gdx，需要把对应的onPause生命周期透传下去
        val gvv = videoSaveProxy.mVideoFrameBitmapCreator
        if (gvv is GdxGLViewFrameBitmapCreator) {
            gvv.onActivityPause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // 使用了gdx，需要把对应的onDestroy生命周期透传下去
        val gvv = videoSaveProxy.mVideoFrameBitmapCreator
        if (gvv is GdxGLViewFrameBitmapCreator) {
            gvv.onActivityDestroy()
        }
    }

    /**
     * 视频生成进度回调
     */
    fun updateMergeProgess(millSeconds: Long) {
        // Zero or negative values leave the tip unchanged. The seconds come from integer division,
        // so 45300 ms shows 45.
        if (millSeconds > 0) {
            val layoutMerge = findViewById<RelativeLayout>(R.id.layout_publish_merge)
            val tipTv = layoutMerge.findViewById<TextView>(R.id.tip_tv)
            tipTv.text = String.format("生成视频中，请勿杀掉该进程……大约耗时%d秒", millSeconds / 1000)
        }
    }

    fun initMergeLayout() {
    }


    /**
     * Opens the detail route with index 0, type 3 and drama_id from the route parameters;
     * getIntValue gives 0 when the key is missing, and the elvis operator gives 0 when obj is
     * null.
     */
    fun initFinishLayout() {
        val openVideoTv = findViewById<TextView>(R.id.read_video_tv)
        openVideoTv.setOnClickListener {
            if (videoSaveProxy.mVideoUri.isNotEmpty()) {
                val jSONObject = JSONObject()
                jSONObject["index"] = 0
                jSONObject["drama_id"] = obj?.getIntValue("drama_id") ?: 0
                jSONObject["type"] = 3

                RouterHolder.ROUTER.goWithParams(this, "/video/detail", jSONObject.toJSONString())
            } else {
                ToastActor.tipDefault(this, "还没有生成视频哦")
            }
        }
    }

    /**
     * 视频生成完成回调
     */
    fun onCreateVideoNativeDone(
        videoFileUri: String, videoFilePath: String,
        videoThumbnailImageUri: String, videoThumbnailImageFilePath: String
    ) {
        // Switches to the main thread before it stores the result paths and changes layout
        // visibility.
        GlobalScope.launch(Dispatchers.Main) {
            mCreateVideoUri = videoFileUri
            mCreateVideoPath = videoFilePath

            mVideoThumbnailImageUri = videoThumbnailImageUri
            mVideoThumbnailImageFilePath = videoThumbnailImageFilePath

            // When drawToSurfaceView is false, the video goes through the upload and publish
            // chain. When it is true, the flow finishes locally and shows the info layout without
            // uploading anything.
            if (!FBORenderHelper.drawToSurfaceView) {
                uploadImage(mCreateVideoUri, mCreateVideoPath, mVideoThumbnailImageUri, mVideoThumbnailImageFilePath)
            } else {
                // 停止合成
                createVideoUiHelper.onFinish("发布成功")
                val layoutInfo = findViewById<RelativeLayout>(R.id.layout_publish_info)
                layoutInfo.visibility = View.VISIBLE
                val layoutMerge = findViewById<RelativeLayout>(R.id.layout_publish_merge)
                layoutMerge.visibility = View.GONE
            }
        }
    }


    private fun uploadImage(
        videoFileUri: String, videoFilePath: String,
        videoThumbnailImageUri: String, videoThumbnailImageFilePath: String
    ) {
        createVideoUiHelper.showTipOnDialog("正在上传封面图,请稍候")

        // 上传封面
        val coverUrl = obj?.getString("drama_cover_url")
        logger.info("uploadImage coverUrl:$coverUrl")
        if (TextUtils.isEmpty(coverUrl) || coverUrl!!.indexOf("content://") < 0) {
            APIContext.file()
                .uploadDefaultFile(videoThumbnailImageUri, videoThumbnailImageFilePath, FileType.IMAGE, FileBiz.IMGS)
                .onProgressChange { total, cur -> }
                .onSuccess { result ->
                    logger.info("${result.img}")
                    uploadVideo(result.img, videoFileUri, videoFilePath)
                }
                .onFail { code, message ->
                    // 停止合成
                    ToastActor.tip(this, "图片上传失败")
                    // After reporting the failure, it still uploads the video, using the route's
                    // drama_cover_url as the image, but only when that value is present; if it is
                    // absent, the chain stops here.
                    createVideoUiHelper.onFinish("图片上传失败")
                    obj?.getString("drama_cover_url")?.let {
                        uploadVideo(it, videoFileUri, videoFilePath)
                    }

                }.execute()
        } else {
            // The chosen cover uri is paired with the thumbnail file path as the upload source.
            APIContext.file()
                .uploadDefaultFile(coverUrl, videoThumbnailImageFilePath, FileType.IMAGE, FileBiz.IMGS)
                .onProgressChange { total, cur -> }
                .onSuccess { result ->
                    logger.info("${result.img}")
                    uploadVideo(result.img, videoFileUri, videoFilePath)
                }
                .onFail { code, message ->
                    // 停止合成
                    ToastActor.tip(this, "图片上传失败")
                    // Falls back to the thumbnail. This second upload has no onFail, so if it also
                    // fails, only the onFinish call above has been reported.
                    createVideoUiHelper.onFinish("图片上传失败")
                    // 封面上传失败时改用视频缩略图
                    APIContext.file()
                        .uploadDefaultFile(videoThumbnailImageUri, videoThumbnailImageFilePath, FileType.IMAGE, FileBiz.IMGS)
                        .onProgressChange { total, cur -> }
                        .onSuccess { result ->
                            logger.info("${result.img}")
                            uploadVideo(result.img, videoFileUri, videoFilePath)
                        }
                        .execute()

                }.execute()
        }
    }

    fun uploadVideo(
        img: String, videoFileUri: String, videoFilePath: String
    ) {
        // 上传视频
        createVideoUiHelper.showTipOnDialog("正在上传视频,请稍候")
        // The same uploader as for images, with FileType.VIDEO and FileBiz.VIDEO.
        APIContext.file()
            .uploadDefaultFile(videoFileUri, videoFilePath, FileType.VIDEO, FileBiz.VIDEO)
            .onProgressChange { total, cur -> }
            .onSuccess { result ->
                // The upload result carries the video's url in img; the cover is the image uploaded before.
                val videoUrl = result.img
                // 使用用户上传的封面图
                if (!TextUtils.isEmpty(img)) {
                    // videoUrl was captured before this overwrite, so publish gets the video url
                    // as the link and the cover as the image; when img is empty, both arguments
                    // are the video url.
                    result.img = img
                }
                // allDuration is divided as milliseconds and truncated, so 61500 becomes 61
                // seconds.
                var duration: Int = (videoSaveProxy.allDuration / 1000).toInt()
                publish(videoUrl, result.img, duration)
            }
            .onFail { code, message ->
                // 停止合成
                ToastActor.tip(this, "视频上传失败")
                createVideoUiHelper.onFinish("视频上传失败")
            }.execute()
    }

    /*
   * 接收路由参数
   * */
    fun initData() {

        // Replaces obj, so the empty object from the field initializer lasts only until onCreate
        // calls this.
        obj = JSON.parseObject(intent.getStringExtra("ROUTE_PARAM"))


        logger.info("== intentData == " + obj)
    }


    fun publish(linkUrl: String, imageUrl: String, duration: Int) {

        // When obj is null or empty, nothing is sent and createVideoUiHelper receives no onFinish
        // call from this method.
        if (obj != null && !obj!!.isEmpty()) {

            createVideoUiHelper.showTipOnDialog("正在发布视频")

            obj!!["link_url"] = linkUrl
            obj!!["drama_cover_url"] = imageUrl
            obj!!["duration"] = duration


            // The request body is obj itself, including the three fields just added.
            APIContext.drama().publishDramaToService(obj)
                .onSuccess { published ->
                    val s = published?.toString()
                    // The response string is parsed with toLong as the work id for the cache
                    // entry, the share link and the draft upload; a null or non-numeric response
                    // throws at those points.
                    GlobalScope.launch(Dispatchers.Main) {
                        logger.debug(" ====== publishDrama: ====  " + s)
                        // The cache entry and the layout switch happen only when a video uri was
                        // recorded, while the draft upload and onFinish below run either way.
                        if (mCreateVideoUri.isNotEmpty()) {
                            DramaDataCache.publishDramaInfoCache(
                                DramaInfo().apply {
                                    work_id = s!!.toLong()
                                    title = obj!!.getString("title") ?: ""
                                    image_url = imageUrl
                                    link_url = linkUrl
                                    head_image = ServiceContext.user().userInfo!!.head_icon ?: ""
                                    uname = ServiceContext.user().userInfo!!.name ?: ""
                                    desc = obj!!.getString("desc") ?: ""
                                    group_id = obj!!.getIntValue("drama_id")
                                    // The share link is built from the current user id and the new
                                    // work id.
                                    share = "https://h5detail.videoshare.example/share.html?uid=" + ServiceContext.user().userId + "&anime_id=" + s!!.toLong()
                                    uid = ServiceContext.user().userId
                                }
                            )


                            // 停止合成
                            val layoutInfo = findViewById<RelativeLayout>(R.id.layout_publish_info)
                            layoutInfo.visibility = View.VISIBLE
                            val layoutMerge = findViewById<RelativeLayout>(R.id.layout_publish_merge)
                            layoutMerge.visibility = View.GONE
                        }


                        // The draft wraps the shared companion lists and is uploaded with the
                        // duration, the route drama_id and the new work id; its result is only
                        // logged.
                        val saveDraft = WholeDraftElementRoot()
                        saveDraft.audioElementGroupList = audioElementList
                        saveDraft.renderElementGroupList = previewElementList
                        draftSaveProxy
                            .uploadDraft(saveDraft, duration, obj!!.getLongValue("drama_id"), s!!.toLong())
                            .onSuccess {
                                logger.info(" it: $it ")

                            }
                            .onFail { code: Int, message: String ->

                                logger.info("code: $code message: $message")
                            }
                            .execute()

                        // Called right after the draft upload is started, without waiting for its
                        // result.
                        createVideoUiHelper.onFinish("发布成功")
                    }
                }.onFail { code: Int, message: String ->
                    GlobalScope.launch(Dispatchers.Main) {
                        createVideoUiHelper.onFinish("发布失败")
                        ToastActor.tip(this@CreateVideoActivity,"发布失败: $code-$message")
                    }
                }
                .execute()

        }
    }

}
