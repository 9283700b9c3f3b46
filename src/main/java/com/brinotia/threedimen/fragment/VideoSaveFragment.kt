/*
 * Runs the export panel shown over a 2D or 3D scene editor, from taking a fresh cover shot to
 * handing the finished video to the share page. onViewCreated reads the arguments and the host
 * activity's PlayScriptDetail, shoots a new cover and wires the buttons. The save button logs in
 * if needed, locks the panel and asks the host, through IExportChange, to record frames. The
 * recorder's mergerFinish callback then drives mergerAudio, which merges sound and video, may tag
 * the file with AIGC metadata, builds a DraftHolder in the background and routes to the share page
 * on the UI thread. mp4Path, imagePrevPath, playScriptDetail and selectedExportSelection carry
 * state between these steps, and the host must call addVideoCoverImageProxy and addVideoTimeProxy
 * before the cover and save buttons do anything.
 */
package com.brinotia.threedimen.fragment

import android.content.ContentValues
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.app.TranslucentActivity
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.media.video.VideoCreateRational
import com.alnedex.android.direct.service.bean.media.video.VideoCreateSize
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity
import com.alnedex.android.page.stage.ui.script.light.video.share.LightWorkShareActivity
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.scene.BG2D
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.file2mp4.File2Mp4Helper
import com.brinotia.threedimen.Ai2dShowActivity
import com.brinotia.threedimen.Ai3dshowActivity
import com.brinotia.threedimen.R
import com.brinotia.threedimen.ThreeDimenShowActivity
import com.brinotia.threedimen.TwoDimenShowActivity
import com.brinotia.threedimen.databinding.FragmentExportBinding
import com.brinotia.threedimen.interface_.IExportChange
import com.brinotia.threedimen.proxy.VideoCreate3DProxy
import com.brinotia.threedimen.proxy.VideoTimeProxy
import com.callevex.android.inner.BaseLayoutFragment
import com.callevex.android.inner.BackPressListener
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.callevex.android.inner.FFmpegExecutor
import com.callevex.android.inner.ThreadScheduler as TaskDispatcher
import com.callevex.android.inner.CoverBitmapCallback
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.DraftHolder
import com.callevex.android.inner.BoardSize
import com.callevex.android.inner.BoardSizeFactory
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.callevex.android.inner.ToastHelper
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.ServiceLocator
import com.callevex.android.inner.CompositionStrategy as ViewCompositionStrategies
import com.callevex.android.inner.ExportSelection
import com.callevex.android.inner.ExportSelectionHolder
import com.callevex.android.inner.LoadingDialogUtil
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.BoardSize as VideoResolutionPreset
import com.callevex.android.inner.VideoSize as RecordSize
import com.callevex.android.inner.VideoCoverImageProxy
import com.callevex.android.inner.VideoFrameLoadTask
import com.callevex.android.inner.AppTheme as ExportTheme
import com.callevex.android.inner.setOnSingleClickListener
import com.callevex.android.inner.jsonEscape
import com.callevex.android.library.util.SreenLightUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Implements BackPressListener so that onBackPress can hold the user on this page while an export
 * is running.
 */
class VideoSaveFragment : BaseLayoutFragment(), BackPressListener {

    /**
     * Layout inflated by the base class into mRootView, which onViewCreated binds as
     * FragmentExportBinding.
     */
    override var mLayoutId: Int = R.layout.fragment_export

    /**
     * Null before onViewCreated and again after onDestroyView; code that can run late, such as
     * loadAlbumImage and onPause, checks this field instead of going through binding.
     */
    private var _binding: FragmentExportBinding? = null

    /**
     * Throws if read while _binding is null, so every user of it must run between onViewCreated
     * and onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Created in onViewCreated; mergerAudio uses it for the sound and video merges, and its
     * duration later becomes the end time in buildVideoCreateParam.
     */
    private lateinit var videoCreateProxy: VideoCreate3DProxy

    // 屏幕方向，从上级页面传参
    var orientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT


    /**
     * Holds the recorder's output first, then the merged file, then possibly the AIGC-tagged copy;
     * routeToPublishOptionActivity sends whatever it holds last, and onDestroyView clears it.
     */
    private var mp4Path = ""
    /**
     * Copied from the host activity in onViewCreated and stays null for any other host; the save,
     * merge and cover paths dereference it with !!, so they require one of the four supported
     * hosts.
     */
    internal var playScriptDetail: PlayScriptDetail? = null

    /**
     * Set by addVideoCoverImageProxy; while it is null the album button click does nothing.
     */
    private var videoCoverImageProxy: VideoCoverImageProxy? = null

    /**
     * Assigned only in addVideoCoverImageProxy, and the album click reads it only inside
     * videoCoverImageProxy?.let, so it is initialized whenever it is read there.
     */
    private lateinit var coverBitmapCallBack: CoverBitmapCallback

    /**
     * The whole recording setup in the save click sits inside videoTimeProxy?.apply, so recording
     * starts only after addVideoTimeProxy has been called.
     */
    private var videoTimeProxy: VideoTimeProxy? = null

    /**
     * Supplies both the frame rate (preset.fps) and the short-edge length (profile.edge) of the
     * export; applyExportSelection replaces it.
     */
    internal var selectedExportSelection = ExportSelectionHolder.DEFAULT

    /**
     * Created in onViewCreated, configured with the frame rate and frame size on each save click,
     * then passed to the host's startRecorder.
     */
    private lateinit var file2Mp4Helper: com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.file2mp4.File2Mp4Helper

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(VideoSaveFragment::class.java)

        /**
         * onViewCreated reads the "orientation" and "work_id" entries back out of this bundle.
         */
        fun newInstance(
            orientation: Int,
            permission: Int = 0,
            workId: Long = 0,
        ): VideoSaveFragment {
            val bundle = Bundle()
            bundle.putInt("orientation", orientation)
            bundle.putInt("permission", permission)
            bundle.putLong("work_id", workId)
            val fragment = VideoSaveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Filled from the "work_id" argument (0 when absent) and sent as work_id on the old share
     * route.
     */
    var workId: Long = 0

    /**
     * Stores the proxy, starts loading its cover on a background thread and points the result at
     * the album image; the callback goes through binding, so the view must still exist whenever
     * the cover arrives.
     */
    fun addVideoCoverImageProxy(videoCoverImageProxy: VideoCoverImageProxy) {
        this.videoCoverImageProxy = videoCoverImageProxy
        coverBitmapCallBack = object : CoverBitmapCallback {
            override fun onBitmap(bitmap: Bitmap) {
                binding.root.findViewById<ImageView>(R.id.script_album_iv).setImageBitmap(bitmap)
            }
        }
        // Fixed 720x1280 size that is written into the proxy's recordSize below, whatever the
        // script's own size is.
        val size = VideoCreateSize(720, 1280)
        val callBack = coverBitmapCallBack
        // loadCover runs off the UI thread; the recordSize assignments below run on the calling
        // thread right after the task is posted.
        TaskDispatcher.runInBackground {
            videoCoverImageProxy.loadCover(callBack)
        }
        val recordSize = videoCoverImageProxy.recordSize
        recordSize.width = size.width
        recordSize.height = size.height
    }

    fun addVideoTimeProxy(videoTimeProxy: VideoTimeProxy) {
        this.videoTimeProxy = videoTimeProxy
    }

    /**
     * Records the chosen profile and preset and passes the profile's short edge to the host, if
     * the host implements IExportChange.
     */
    internal fun applyExportSelection(selection: ExportSelection) {
        selectedExportSelection = selection
        (activity as? IExportChange)?.exportCallback(selection.profile.edge)
    }

    /**
     * Binds the view only once, loads the arguments and script detail, shows the parts that depend
     * on the scene, starts the cover shot and then wires every control.
     */
    override fun onViewCreated() {
        if (_binding == null) {
            _binding = FragmentExportBinding.bind(mRootView)
        }
        // A missing "orientation" entry reads as 0 from getInt.
        arguments?.apply {
            orientation = getInt("orientation")
            workId = getLong("work_id", 0)
        }
        // playScriptDetail is taken only from these four host types; for any other host it stays
        // null.
        when (activity) {
            is Ai3dshowActivity -> {
                playScriptDetail = (activity as Ai3dshowActivity).playScriptDetail
            }

            is Ai2dShowActivity -> {
                playScriptDetail = (activity as Ai2dShowActivity).playScriptDetail
            }

            is ThreeDimenShowActivity -> {
                playScriptDetail = (activity as ThreeDimenShowActivity).playScriptDetail
            }

            is TwoDimenShowActivity -> {
                playScriptDetail = (activity as TwoDimenShowActivity).playScriptDetail
            }
        }
        // The AI label is shown for the AI_TWEET and THREE_D_DIALOG scenes, the same test that
        // writeAigcMetadataIfNeeded applies.
        binding.root.findViewById<TextView>(R.id.ai_generated_label_tv).visibility =
            if (isAiGeneratedExport()) View.VISIBLE else View.GONE
        // The button that saves background images is shown only for AI_TWEET scripts.
        if (PlayScriptScene.AI_TWEET == playScriptDetail?.scene) {
            binding.root.findViewById<TextView>(R.id.clipping_export_tv).visibility = View.VISIBLE
        }
        // 生成新的封面截图
        takeCoverShot()
        // 先隐藏进度条UI
        goneProgress()
        // A new helper is created each time the view is created; the save click configures it and
        // hands it to the host.
        file2Mp4Helper = com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.file2mp4.File2Mp4Helper()
        videoCreateProxy = VideoCreate3DProxy(requireContext())
        // 头部补偿
        val statusBarPlaceHolderView: View =
            binding.root.findViewById(R.id.status_bar_place_holder)
        // Sizes the placeholder to the status bar height so the header stays below the translucent
        // status bar.
        val lp :ViewGroup.LayoutParams = statusBarPlaceHolderView.layoutParams
        lp.height = TranslucentActivity.getStatusBarHeight()
        statusBarPlaceHolderView.layoutParams = lp
        // Back is delegated to the activity's back handling; the log line is written after that
        // call returns.
        binding.root.findViewById<View>(R.id.back_btn).setOnClickListener {

            activity?.onBackPressed()
            requireActivity().also {
                logger.info("导出页返回已上报友盟，key：AI_dialogue_1140")
            }
        }

        // Loads the frame at the proxy's coverTime from its video and lets the proxy deliver the
        // new cover to coverBitmapCallBack; the fail branch does nothing, so the shown cover stays
        // as it was.
        binding.root.findViewById<TextView>(R.id.select_album_tv).setOnSingleClickListener {
            videoCoverImageProxy?.let { proxy ->
                val callBack = coverBitmapCallBack
                VideoFrameLoadTask.create(proxy.videoPath, proxy.coverTime)
                    .onSuccess { frame ->
                        proxy.onCoverFrameLoaded(frame, callBack)
                    }.onFail { _, _ ->
                    }
                    .execute()
            }
        }
        // Saves each background image of the 2D draft to the system gallery, numbered in order.
        binding.root.findViewById<TextView>(R.id.clipping_export_tv).setOnSingleClickListener {
            // Only the two 2D hosts supply a draft here, taken from their edit2d.
            val draft3D = if (requireActivity() is Ai2dShowActivity) {
                (requireActivity() as Ai2dShowActivity).edit2d.draft3D
            } else if (requireActivity() is TwoDimenShowActivity) {
                (requireActivity() as TwoDimenShowActivity).edit2d.draft3D
            } else {
                null
            }
            // 依次把每个普通镜头的背景图保存到系统相册
            var number = 1
            // number runs across every lens: a Normal lens with two bgList entries followed by one
            // with a null bgList saves 001, 002 and then 003, while non-Normal lenses are skipped
            // and use no number.
            draft3D?.cinemaLensList!!.forEach { lens ->
                if (lens.type == CinemaLens.TYPE.Normal) {
                    val scene3D: Scene3D = lens.scene3D
                    if (scene3D.bgList == null) {
                        saveImage(scene3D.backGroundTexPath, number)
                        number++
                    } else {
                        scene3D.bgList.forEach { bg: BG2D ->
                            saveImage(bg.fileName, number)
                            number++
                        }
                    }
                }
            }
            // The toast appears after the loop whether or not any file was found, because
            // saveImage skips missing files without reporting it.
            ToastHelper.show(requireActivity(), ResourceHelper.getString(R.string.save_sys_gallery))
        }
        // Starts an export: checks login, locks the panel, configures the frame rate and size, and
        // asks the host to record.
        binding.root.findViewById<TextView>(R.id.video_save_tv).setOnClickListener {
            requireActivity()
            // Without a login it only opens the login route and leaves the panel unlocked.
            if(!UserService.getInstance3().isLoggedIn()){
                RouterCompanion.instance.go(requireActivity(), "/user/login")
                return@setOnClickListener
            }

            requireActivity().also {
                logger.info("导出已上报友盟，key：AI_dialogue_1143")
            }
            // Title and cover selection are frozen so that neither changes while recording.
            binding.root.findViewById<EditText>(R.id.title_et).isEnabled = false
            binding.root.findViewById<TextView>(R.id.select_album_tv).isEnabled = false

            // The visible mask is the flag onBackPress tests to block leaving;
            // onAudioMergedShowPublish and onPause make it invisible again.
            binding.root.findViewById<View>(R.id.masking_iv).visibility = View.VISIBLE

            // 展示进度条
            showProgress()

            // Frame rate and frame size are fixed here, once per click, so a later change of
            // selection does not alter a recording already running.
            val frameRate = selectedExportSelection.preset.fps
            // For example, a 720x1280 script with a 1080 edge records at 1080x1920.
            val videoSize = currentExportVideoSize()

            videoTimeProxy?.apply {
                logger.info("click save frames:" + totalFrames())
                // The merge progress bar runs on a 0 to 100 scale.
                binding.root.findViewById<ProgressBar>(R.id.video_merge_progress).max = 100
                configFps(frameRate)
                // The helper gets the frame rate as fps/1 and the same size that
                // currentExportVideoSize returned.
                file2Mp4Helper.config(Rational(frameRate, 1), RecordSize().apply {
                    width = videoSize.width
                    height = videoSize.height
                })

                // 开始录屏渲染到视频缓冲区
                logger.info(
                    "EXPORT 3d video profile {} size {}x{} fps {} mark {}",
                    selectedExportSelection.profile.title + " · " + selectedExportSelection.preset.title,
                    videoSize.width,
                    videoSize.height,
                    frameRate,
                    binding.root.findViewById<ImageView>(R.id.script_album_watermask_iv).visibility == View.GONE
                )
                // Passed to startRecorder with the script's own width and height; the watermark
                // flag is true only when the watermark view is visible, which onViewCreated,
                // installUnifiedExportProfileUi and onResume all set to GONE.
                val videoRecorderListener = object : VideoRecorderListener {
                    override fun progress(tps: Int) {
                        logger.info("video recorder save process:{}",tps)

                    }

                    // Finishing the recording starts the merge from this callback; the progress
                    // callback only logs.
                    override fun mergerFinish(totalCount: Int, mp4Path: String) {
                        // mergerAudio posts its view update with runOnUi and its parameter build
                        // with runInBackground, so it does not rely on which thread this callback
                        // uses.
                        logger.info("video recorder save success:{} frames:{}",mp4Path,totalCount)
                        // 录屏结束，开始合并其他轨道
                        mergerAudio(mp4Path)
                    }
                }
                (activity as IExportChange).startRecorder(videoRecorderListener, playScriptDetail!!.width, playScriptDetail!!.height, file2Mp4Helper, frameRate, binding.root.findViewById<ImageView>(R.id.script_album_watermask_iv).visibility != View.GONE, isAiGeneratedExport())
            }
        }
        // The watermark and its close button start hidden, which makes the recorder's watermark
        // flag false.
        binding.root.findViewById<ImageView>(R.id.script_album_watermask_iv).visibility = View.GONE
        binding.root.findViewById<ImageView>(R.id.watermark_close_iv).visibility = View.GONE
        // Shows the Compose picker for the export profile.
        installUnifiedExportProfileUi()
        // Prefills the title from the script when there is one.
        playScriptDetail?.apply {
            binding.root.findViewById<EditText>(R.id.title_et).setText(title)
        }
        // Each non-empty title edit is copied into the script, its stage draft and its saved
        // play-script draft.
        binding.root.findViewById<EditText>(R.id.title_et).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An empty title is ignored, so clearing the field keeps the last non-empty title
                // everywhere.
                if (!TextUtils.isEmpty(s.toString())){
                    playScriptDetail?.apply {
                        // Updates the in-memory script that buildVideoCreateParam and the share
                        // route read.
                        playScriptDetail!!.title = s.toString()
                    }

                    playScriptDetail?.also {
                        // 同步标题到草稿编辑
                        val stageDraftService = ServiceLocator.getStageDraftService()
                        val title = s.toString()
                        // Locks on the service object while searching and updating its list.
                        synchronized(stageDraftService) {
                            // stageDraftList is newest first, so its last match is the first stored.
                            stageDraftService.stageDraftList.lastOrNull { info -> info.scriptId == it.id }?.let { info ->
                                info.title = title
                                // scriptType is reset to 0 and the draft is upserted with a null
                                // context on every title change.
                                info.scriptType = 0
                                stageDraftService.upsertDraft(null, info)
                            }
                        }
                        // The rename is posted to a background thread, so it may finish after
                        // later UI events.
                        val draftPlayScriptService = ServiceLocator.getDraftPlayScriptService()
                        // The saved play script draft and its detail draft both take the new title.
                        TaskDispatcher.runInBackground {
                            // it.id is the script id, the same key the stage draft match above
                            // uses.
                            draftPlayScriptService.updateName(it.id, title)
                        }
                    }
                }

            }
        })
        // Reapplies the orientation that was just read from the arguments.
        configOrientation(orientation)
    }

    /**
     * Makes the Compose view visible and renders ExportProfileUiContent with this fragment under
     * the export theme, then hides the watermark views again.
     */
    private fun installUnifiedExportProfileUi() {
        binding.root.findViewById<ComposeView>(R.id.export_profile_compose).visibility = View.VISIBLE
        val exportProfileCompose = binding.root.findViewById<ComposeView>(R.id.export_profile_compose)
        // Applies the composition strategy supplied as exportStrategy before the content is set.
        exportProfileCompose.setViewCompositionStrategy(ViewCompositionStrategies.exportStrategy)
        exportProfileCompose.setContent {
            ExportTheme {
                ExportProfileUiContent(this@VideoSaveFragment)
            }
        }
        binding.root.findViewById<ImageView>(R.id.script_album_watermask_iv).visibility = View.GONE
        binding.root.findViewById<ImageView>(R.id.watermark_close_iv).visibility = View.GONE
    }

    /**
     * Keeps the script's aspect ratio with the profile edge as the short side and rounds the long
     * side up to an even number; a width or height that is missing or not positive falls back to
     * 720 or 1280.
     */
    private fun currentExportVideoSize(): VideoCreateSize {
        var baseWidth = playScriptDetail?.width?.takeIf { it > 0 } ?: 720
        var baseHeight = playScriptDetail?.height?.takeIf { it > 0 } ?: 1280
        if (baseWidth < 1) {
            baseWidth = 1
        }
        if (baseHeight < 1) {
            baseHeight = 1
        }
        // 短边取导出档位的尺寸，长边按比例缩放并取偶数
        val edge = selectedExportSelection.profile.edge
        // A square script gives edge by edge.
        return if (baseWidth == baseHeight) {
            VideoCreateSize(edge, edge)
        } else if (baseWidth < baseHeight) {
            // Example: a 1000x1333 script with edge 720 gives 720*1333/1000 = 959.76, truncated to
            // 959, made even as 960, so the size is 720x960.
            var height = (edge.toFloat() * baseHeight / baseWidth).toInt()
            if (height % 2 != 0) {
                height++
            }
            VideoCreateSize(edge, height)
        } else {
            // The landscape case is the same with the axes swapped, and the short edge is height.
            var width = (edge.toFloat() * baseWidth / baseHeight).toInt()
            if (width % 2 != 0) {
                width++
            }
            VideoCreateSize(width, edge)
        }
    }

    /**
     * Gets the script size family (horizontal, vertical, square or half) from BoardSizeFactory and
     * picks its 720P member for profile ordinal 0 or its 1080P member for ordinals 1 and 2; any
     * other ordinal throws NoWhenBranchMatchedException.
     */
    private fun currentExportBoardSize(): BoardSize {
        val baseWidth = playScriptDetail?.width?.takeIf { it > 0 } ?: 720
        val baseHeight = playScriptDetail?.height?.takeIf { it > 0 } ?: 1280
        val baseBoardSize = BoardSizeFactory.fromSize(baseWidth, baseHeight)
        val profile = selectedExportSelection.profile
        // This when is the return value, so it must cover every BoardSize value; for example, a
        // base of SIZE_720P_VERTICAL with ordinal 2 gives SIZE_1080P_VERTICAL.
        return when (baseBoardSize) {
            BoardSize.SIZE_720P_HORIZONTAL,
            BoardSize.SIZE_1080P_HORIZONTAL -> when (profile.ordinal) {
                0 -> BoardSize.SIZE_720P_HORIZONTAL
                1, 2 -> BoardSize.SIZE_1080P_HORIZONTAL
                else -> throw NoWhenBranchMatchedException()
            }

            BoardSize.SIZE_720P_VERTICAL,
            BoardSize.SIZE_1080P_VERTICAL -> when (profile.ordinal) {
                0 -> BoardSize.SIZE_720P_VERTICAL
                1, 2 -> BoardSize.SIZE_1080P_VERTICAL
                else -> throw NoWhenBranchMatchedException()
            }

            BoardSize.SIZE_720P_SQUARE,
            BoardSize.SIZE_1080P_SQUARE -> when (profile.ordinal) {
                0 -> BoardSize.SIZE_720P_SQUARE
                1, 2 -> BoardSize.SIZE_1080P_SQUARE
                else -> throw NoWhenBranchMatchedException()
            }

            BoardSize.SIZE_720P_HALF,
            BoardSize.SIZE_1080P_HALF -> when (profile.ordinal) {
                0 -> BoardSize.SIZE_720P_HALF
                1, 2 -> BoardSize.SIZE_1080P_HALF
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    /**
     * Builds the DraftHolder handed to the share page: one element group whose end time is the
     * video time, empty audio lists, the encoded draft, and the export size, frame rate and board
     * name.
     */
    private fun buildVideoCreateParam(draft: Draft3D, videoTime: Int): DraftHolder {
        val videoCreateParam = DraftHolder()
        // Fails if the host supplied no script detail.
        videoCreateParam.playScriptDetail = playScriptDetail!!
        // 此处只做时间的展示 (the cover and the video path travel in LightWorkShareActivity.pendingMedia)
        videoCreateParam.renderElementList = mutableListOf<StageElementGroup>().apply {
            add(StageElementGroup().apply {
                endTime = videoTime
            })
        }
        videoCreateParam.audioElementList = mutableListOf()
        videoCreateParam.stageBgmAudioList = mutableListOf()
        videoCreateParam.stageAsideoAudioList = mutableListOf()
        // The work's own draft is what the publish step uploads, for re-editing it by its work id.
        videoCreateParam.wholeDraftElementRoot = WholeDraftElementRoot().apply { encodedDraft = ThreeDraftCodec.encodeDraft(draft) }

        videoCreateParam.videoCreateSize = currentExportVideoSize()
        // The frame rate is expressed as the rational fps/1.
        videoCreateParam.videoCreateRational = VideoCreateRational(selectedExportSelection.preset.fps, 1)

        // VideoResolutionPreset is an import alias of BoardSize, so each branch yields the name of
        // the same constant it matched.
        videoCreateParam.videoSizeString = when (currentExportBoardSize()) {
            BoardSize.SIZE_720P_HORIZONTAL -> VideoResolutionPreset.SIZE_720P_HORIZONTAL.name
            BoardSize.SIZE_720P_VERTICAL -> VideoResolutionPreset.SIZE_720P_VERTICAL.name
            BoardSize.SIZE_720P_SQUARE -> VideoResolutionPreset.SIZE_720P_SQUARE.name
            BoardSize.SIZE_720P_HALF -> VideoResolutionPreset.SIZE_720P_HALF.name
            BoardSize.SIZE_1080P_HORIZONTAL -> VideoResolutionPreset.SIZE_1080P_HORIZONTAL.name
            BoardSize.SIZE_1080P_VERTICAL -> VideoResolutionPreset.SIZE_1080P_VERTICAL.name
            BoardSize.SIZE_1080P_SQUARE -> VideoResolutionPreset.SIZE_1080P_SQUARE.name
            BoardSize.SIZE_1080P_HALF -> VideoResolutionPreset.SIZE_1080P_HALF.name
        }

        return videoCreateParam
    }
    private fun configOrientation(orientation: Int) {

    }
    /**
     * Stores the new orientation and passes it to configOrientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        logger.info("onConfigurationChanged newConfig.orientation:"+newConfig.orientation)
        this.orientation = newConfig.orientation
        configOrientation(this.orientation)
    }

    /**
     * Returns true when there is no activity, when it is destroyed, or while the export mask is
     * visible; otherwise it resets the host's export size with exportCallback(0) and returns
     * false.
     */
    override fun onBackPress(): Boolean {
        activity?.also {
            // A destroyed activity ends here before any view is touched.
            if (it.isDestroyed) {
                return true
            }
            // Both editor hosts are resumed before the mask is checked, so this happens even when
            // leaving is then blocked.
            if (activity is ThreeDimenShowActivity) {
                (activity as ThreeDimenShowActivity).resume()
            } else if (activity is TwoDimenShowActivity) {
                (activity as TwoDimenShowActivity).resume()
            }
            // Clears focus from the title field.
            binding.root.findViewById<EditText>(R.id.title_et).clearFocus()
            // 显示遮罩。则拦截返回事件
            if (binding.root.findViewById<View>(R.id.masking_iv).visibility == View.VISIBLE) {
                // 显示警告提示框
                binding.root.findViewById<View>(R.id.warm_alert_layout).visibility = View.VISIBLE
                // Tapping outside the buttons only hides the alert.
                binding.root.findViewById<View>(R.id.warm_alert_layout).setOnSingleClickListener {
                    binding.root.findViewById<View>(R.id.warm_alert_layout).visibility = View.GONE
                }
                binding.root.findViewById<TextView>(R.id.left_button).text =
                    ResourceHelper.getString(R.string.confirm_leave)
                binding.root.findViewById<TextView>(R.id.right_button).text =
                    ResourceHelper.getString(R.string.keep_wait)
                binding.root.findViewById<TextView>(R.id.content_tv).text =
                    ResourceHelper.getString(R.string.app_may_crash_for_leave_when_creating)
                // 点击左边按钮。停止录制并退出页面
                binding.root.findViewById<View>(R.id.left_button).setOnSingleClickListener {
                    (activity as? ThreeDimenShowActivity)?.let { threeDimenActivity ->
                        threeDimenActivity.edit3d.stopRecode()
                        // Stops the 3D recording before finishing, so the recorder does not keep
                        // running after the page closes.
                        threeDimenActivity.finish()
                    }
                    (activity as? TwoDimenShowActivity)?.let { twoDimenActivity ->
                        twoDimenActivity.edit2d.stopRecode()
                        // The 2D host gets the same stop-then-finish order.
                        twoDimenActivity.finish()
                    }
                }
                // 点击右边按钮。则拦截事件、不允许退出
                binding.root.findViewById<View>(R.id.right_button).setOnSingleClickListener {
                    // Keep waiting: hides the alert and leaves the export running.
                    binding.root.findViewById<View>(R.id.warm_alert_layout).visibility = View.GONE
                }
                // The title is assigned after the listeners are set, while the dialog is already
                // visible.
                binding.root.findViewById<TextView>(R.id.hint_title_tv).text = "温馨提示"
                // Consumes the back press while recording or merging.
                return true
            }
            // Restores the host's export size by sending edge 0 before the page is left.
            if (it is IExportChange) {
                (it as IExportChange).exportCallback(0)
            }
        } ?: return true
        // Lets the host handle back normally.
        return false


    }

    /**
     * Runs after recording: merges the sound tracks into an audio file, muxes it with the recorded
     * video, adds AIGC metadata when needed, then builds the share parameters off the UI thread.
     */
    private fun mergerAudio(path: String) {
        // The recorder's path is stored even when the activity is already gone and the method
        // returns next.
        mp4Path = path
        if (activity == null) {
            return
        }
        // The draft supplies the total time and the lenses and background music for the sound
        // merge.
        val draft = (requireActivity() as IExportChange).getDraft()
        val videoTime = draft.totalTime
        logger.info("totalDuration " + videoTime)
        // The proxy is attached with the total time as an int before either merge runs.
        videoCreateProxy.onAttach(videoTime.toInt())
        var outMp3Path=""
        // The third argument to invokeSoundMerge is true for every scene except AI_TWEET.
        if (playScriptDetail!!.scene!=PlayScriptScene.AI_TWEET){
             outMp3Path =
                videoCreateProxy.invokeSoundMerge(draft.cinemaLensList, draft.bgmElement, true)
        }else{
            outMp3Path =
                videoCreateProxy.invokeSoundMerge(draft.cinemaLensList, draft.bgmElement, false)
        }
        // 录屏后、继续合并音频轨道
        mp4Path = videoCreateProxy.invokeVideoMerge(outMp3Path,mp4Path)

        // Returns the input path unchanged when the scene is not an AI scene or the ffmpeg step
        // fails.
        mp4Path = writeAigcMetadataIfNeeded(mp4Path)
        logger.info("with audio export success path:" + mp4Path)
        // The draft is read from the host again after the merges, and this second copy is the one
        // encoded for the share page.
        val mergedDraft = (requireActivity() as IExportChange).getDraft()
        // Shows 100% once the merge has returned.
        TaskDispatcher.runOnUi {
            binding.root.findViewById<TextView>(R.id.video_merge_countdown_tv).text =
                ResourceHelper.getString(R.string.video_create_doing) + " 100%" +
                    ResourceHelper.getString(R.string.video_create_tip_doing)
        }
        // Encoding the draft and building the parameters happen off the UI thread;
        // onMergeFinishedBuildParam posts back to the UI for routing.
        TaskDispatcher.runInBackground {
            onMergeFinishedBuildParam(mergedDraft)
        }
    }

    /**
     * 合并结束后构建发布参数，再回到主线程跳转。
     */
    private fun onMergeFinishedBuildParam(draft: Draft3D) {
        // The video time comes from the proxy's duration after the merge, not from the draft's
        // totalTime.
        logger.info("start build publish param after merge")
        val videoCreateParam = buildVideoCreateParam(draft, videoCreateProxy.duration)
        TaskDispatcher.runOnUi {
            onAudioMergedShowPublish(videoCreateParam)
        }
    }

    /**
     * 跳转到下一个编辑流程
     */
    private fun onAudioMergedShowPublish(videoCreateParam: DraftHolder) {
        // 关闭进度提示窗
        logger.info("before hide PiPi loading and route publish page")

        // Making the mask invisible ends onBackPress's blocking before routing.
        LoadingDialogUtil.hideLoadingDialog()
        binding.root.findViewById<View>(R.id.masking_iv).visibility = View.INVISIBLE
        goneProgress()

        logger.info("route to publish page after merge")
        // Routing finishes the host activity, so nothing after this may rely on it.
        routeToPublishOptionActivity(videoCreateParam)

        // Uses the application context because the activity was just finished.
        ToastHelper.show(
            AppContextHolder.getContext(),
            ResourceHelper.getString(R.string.export_success_click_to_see)
        )
    }

    /**
     * Path of the latest cover shot; empty until onCoverShotTaken sets it, and sent as the cover
     * on both share routes.
     */
    internal var imagePrevPath = "";
    // 前往发布选项页面
    private fun routeToPublishOptionActivity(videoCreateParam: DraftHolder) {
        // A script with a positive parent_id goes to the old share route with a JSON payload,
        // unless the current user's id equals the fixed value here; every other case uses the
        // newer route.
        if (videoCreateParam.playScriptDetail.parent_id > 0 && UserService.getInstance3().currentUser.id != 10009325L) {
            val params = JSONObject()
            params.put("album_path", imagePrevPath)
            params.put("video_path", mp4Path)
            // video_path and video_url both carry the local file path.
            params.put("video_url", mp4Path)
            params.put("work_id", workId)
            params.put("title", videoCreateParam.playScriptDetail.title)
            params.put("desc", videoCreateParam.playScriptDetail.desc)
            RouterCompanion.instance.goWithParams(
                requireActivity(),
                "/work/share/light/old",
                params.toJSONString()
            )
        } else {
            val activity = requireActivity()
            // The video path and its cover, as LightWorkShareActivity reads them.
            val videoVo = Pair(mp4Path, imagePrevPath)
            // These static fields are how the newer share page receives the parameters and media,
            // so both must be set before the route call.
            LightWorkShareActivity.pendingData = videoCreateParam
            LightWorkShareActivity.pendingMedia = videoVo
            RouterCompanion.instance.go(activity, "/work/share/light")
        }

        // The host is finished right after routing, then the conversation page notifier is told of
        // the change.
        requireActivity().finish() // 跳转之后直接finish
        TalkConversationActivity.pageNotifier.notifyChanged()
    }

    /**
     * Copies a stored material file into the gallery as a zero-padded number plus its extension,
     * for example 7 with a png file gives 007.png; a file that does not exist is skipped silently.
     */
    private fun saveImage(fileName: String, number: Int) {
        val file = AppPersistRepository.getInstance().getFile("3dmaterial" + File.separator + "custom", fileName)
        if (file.exists()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val contentResolver = requireContext().contentResolver
                val values = ContentValues()
                values.put("_display_name", String.format("%03d", number) + "." + file.extension)
                // The MediaStore values use the raw column keys for display name, MIME type and
                // relative path, and the folder name includes the script title.
                values.put("mime_type", "image/*")
                values.put("relative_path", "Pictures/皮皮动画 " + playScriptDetail!!.title + "/")
                // On Android 10 and later the image goes through MediaStore into a folder under
                // Pictures.
                val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // If the insert returns no uri, nothing is written.
                if (uri != null) {
                    contentResolver.openOutputStream(uri)?.use { stream ->
                        FileInputStream(file).use { input -> input.copyTo(stream) }
                    }
                }
            } else {
                // Before Android 10 the copy goes straight to the root of the public DCIM
                // directory.
                val target = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                    String.format("%03d", number) + "." + file.extension
                )
                FileInputStream(file).use { input ->
                    FileOutputStream(target).use { output -> input.copyTo(output) }
                }
                // The scan makes the copied file visible to gallery apps.
                MediaScannerConnection.scanFile(
                    requireActivity().applicationContext,
                    arrayOf(target.absolutePath),
                    null,
                    null
                )
            }
        }
    }

    /**
     * Shows the merge progress block.
     */
    private fun showProgress() {
        binding.root.findViewById<View>(R.id.video_merge_layout).visibility = View.VISIBLE
    }

    /**
     * Hides the merge progress block.
     */
    private fun goneProgress() {
        binding.root.findViewById<View>(R.id.video_merge_layout).visibility = View.GONE
    }

    /**
     * True only for the AI_TWEET and THREE_D_DIALOG scenes; a null script gives false.
     */
    private fun isAiGeneratedExport(): Boolean {
        return playScriptDetail?.scene == PlayScriptScene.AI_TWEET ||
            playScriptDetail?.scene == PlayScriptScene.THREE_D_DIALOG
    }

    /**
     * For AI scenes, copies the video with ffmpeg into a sibling file that carries an AIGC JSON
     * tag and returns that path; any other scene, a missing input or a failed run returns the
     * input path.
     */
    private fun writeAigcMetadataIfNeeded(inputPath: String): String {
        if (!isAiGeneratedExport()) {
            return inputPath
        }

        val aiLabel = "1"
        val contentProducer = "EveryDirectorApp"
        val scene = playScriptDetail?.scene
        // A missing or non-positive script id becomes "unknown".
        val scriptId = playScriptDetail?.id?.takeIf { it > 0 }?.toString() ?: "unknown"
        // biz falls back to the scene's name and then to "unknown".
        val biz = scene?.biz
            ?: scene?.name
            ?: "unknown"
        val contentPropagator = "EveryDirectorApp"
        // For example, biz "x" and script id 42 give ProduceID "x_42" and PropagateID "x_42_"
        // followed by the current milliseconds.
        var producerId = "${biz}_$scriptId"
        var propagateId = "${producerId}_${System.currentTimeMillis()}"
        if (producerId.isBlank()) {
            producerId = "unknown"
        }
        if (propagateId.isBlank()) {
            propagateId = "unknown"
        }
        val input = File(inputPath)
        if (input.exists().not() || input.isFile.not()) {
            return inputPath
        }
        // The output sits next to the input, named aigc_ followed by the milliseconds and the
        // input's name.
        val output = File(input.parentFile, "aigc_${System.currentTimeMillis()}_${input.name}")
        // Every value except the label is passed through jsonEscape before it goes into the JSON
        // text.
        val payload =
            """{"AIGC":{"Label":"$aiLabel","ContentProducer":"${contentProducer.jsonEscape()}","ProduceID":"${producerId.jsonEscape()}","ContentPropagator":"${contentPropagator.jsonEscape()}","PropagateID":"${propagateId.jsonEscape()}"}}"""
        // Copies every stream without re-encoding (-map 0, -c copy), keeps the input's metadata,
        // adds the AIGC tag, asks the MP4 muxer to write custom metadata keys with
        // use_metadata_tags, and overwrites the output with -y.
        val command = listOf(
            "ffmpeg",
            "-d",
            "-i",
            input.absolutePath,
            "-map",
            "0",
            "-map_metadata",
            "0",
            "-c",
            "copy",
            "-metadata",
            "AIGC=$payload",
            "-movflags",
            "use_metadata_tags",
            "-y",
            output.absolutePath
        )
        // The result is treated as success only when it is 0 and the output file exists.
        val result = FFmpegExecutor.runFFmpeg(*command.toTypedArray())
        FFmpegExecutor.logErrorIfFailed(result, command.toString())
        return if (result == 0 && output.exists()) {
            logger.info("AIGC metadata written {}", output.absolutePath)
            output.absolutePath
        } else {
            logger.warn("AIGC metadata write failed result:{} input:{}", result, inputPath)
            inputPath
        }
    }

    /**
     * Turns off keep-screen-on when the page stops, pairing with onResume.
     */
    override fun onStop() {
        super.onStop()
        // 关闭持亮
        SreenLightUtil.keepScreenLongLightOff(requireActivity())
    }

    /**
     * Keeps the screen on, hides the watermark, and for an IExportChange host disables save for
     * 300 ms before sending the current short edge.
     */
    override fun onResume() {
        super.onResume()
        // 恢复持亮
        SreenLightUtil.keepScreenLongLightOn(requireActivity())
        binding.root.findViewById<ImageView>(R.id.script_album_watermask_iv).visibility = View.GONE
        binding.root.findViewById<ImageView>(R.id.watermark_close_iv).visibility = View.GONE
        // A host without IExportChange returns here and leaves the save button as it was.
        val exportChange = activity as? IExportChange ?: return
        binding.root.findViewById<TextView>(R.id.video_save_tv).isClickable = false
        // The delay is 300 ms on the main looper, and the button becomes clickable again only
        // after the edge has been sent.
        Handler(Looper.getMainLooper()).postDelayed({
            exportChange.exportCallback(selectedExportSelection.profile.edge)
            binding.root.findViewById<TextView>(R.id.video_save_tv).isClickable = true
        }, 300)
    }

    /**
     * Leaving the page drops the mask and the progress block, so back is no longer blocked on
     * return.
     */
    override fun onPause() {
        super.onPause()
        if (_binding != null) {
            binding.root.findViewById<View>(R.id.masking_iv).visibility = View.INVISIBLE
            goneProgress()
        }
    }

    /**
     * Releases the host editor's screenshot resources, clears the output path and drops the
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (requireActivity() is Ai3dshowActivity) {
            (requireActivity() as Ai3dshowActivity).edit3d.releaseScreenshot()
        } else if (requireActivity() is Ai2dShowActivity) {
            (requireActivity() as Ai2dShowActivity).edit2d.releaseScreenshot()
        } else if (requireActivity() is ThreeDimenShowActivity) {
            (requireActivity() as ThreeDimenShowActivity).edit3d.releaseScreenshot()
        } else if (requireActivity() is TwoDimenShowActivity) {
            (requireActivity() as TwoDimenShowActivity).edit2d.releaseScreenshot()
        }
        mp4Path = ""
        _binding = null
    }

    /**
     * Shows the cover spinner, deletes the old cover files of the script and its stage draft, then
     * asks the host's editor to shoot a new cover into persist/draft/img under the app's external
     * files directory.
     */
    private fun takeCoverShot() {
        binding.root.findViewById<ProgressBar>(R.id.script_pb).visibility = View.VISIBLE
        // With no script detail it returns here and the spinner stays visible.
        if (playScriptDetail == null) return
        val path = requireActivity().getExternalFilesDir(null)
        val file = File(path, "persist/draft/img")
        logger.info("takeCoverShot file dir:" + file.absolutePath)
        if (File(playScriptDetail!!.host_img).exists()) {
            File(playScriptDetail!!.host_img).delete()
        }
        // 删除草稿箱封面图
        val id = playScriptDetail!!.id
        val draft = ServiceLocator.getStageDraftService()
            .findDraft(playScriptDetail!!.mode, id)

        // The draft's image is deleted only when its path is non-empty and the file exists.
        if (draft != null && !TextUtils.isEmpty(draft.image_url) && File(draft.image_url).exists()) {
            val deleteResult = File(draft.image_url).delete()

            logger.info("delete album result {}", deleteResult)
        }
        // 新生成封面名
        val albumName = "cover_album_${System.currentTimeMillis()}_${playScriptDetail!!.id}"
        when (val activity = requireActivity()) {
            is Ai3dshowActivity -> take3dScreenshot(activity.edit3d, file.absolutePath, albumName)
            is ThreeDimenShowActivity -> take3dScreenshot(activity.edit3d, file.absolutePath, albumName)
            is TwoDimenShowActivity -> take2dScreenshot(activity.edit2d, file.absolutePath, albumName)
            is Ai2dShowActivity -> take2dScreenshot(activity.edit2d, file.absolutePath, albumName)
        }
    }

    /**
     * With a null editor nothing is shot and onCoverShotTaken never runs.
     */
    private fun take3dScreenshot(edit3d: Edit3d? = null, filePath: String, fileName: String) {
        edit3d?.takeScreenshot(filePath, fileName) { result ->
            onCoverShotTaken(result)
        }
    }

    /**
     * Same as take3dScreenshot, but the 2D result is cast to String? before it is passed on.
     */
    private fun take2dScreenshot(edit2d: Edit2d? = null, filePath: String, fileName: String) {
        edit2d?.takeScreenshot(filePath, fileName) { result ->
            onCoverShotTaken(result as String?)
        }
    }

    /**
     * Requires a non-null path; it becomes the share cover and the script's host_img, is shown on
     * the UI thread and is stored in the stage draft off it.
     */
    private fun onCoverShotTaken(result: String?) {
        logger.info("takeCoverShot accept:$result")
        val path = result!!
        imagePrevPath = path
        playScriptDetail!!.host_img = path
        TaskDispatcher.runOnUi {
            loadAlbumImage(path)
        }
        TaskDispatcher.runInBackground {
            updateStageDraftImage(path)
        }
    }

    private fun loadAlbumImage(imagePrevPath: String) {
        // The shot can arrive after back has closed the panel, when its view is gone.
        val root = _binding?.root ?: return
        // Hides the spinner that takeCoverShot showed.
        root.findViewById<ProgressBar>(R.id.script_pb).visibility = View.GONE
        ImageLoader.Companion.loadImage(root.findViewById<ImageView>(R.id.script_album_iv), imagePrevPath)
    }

    /**
     * Finds the stage draft by the script's mode and id and, if one exists, sets its image to the
     * new cover and upserts it.
     */
    private fun updateStageDraftImage(imagePrevPath: String) {
        val stageDraftService = ServiceLocator.getStageDraftService()
        val stageDraftInfo = stageDraftService
            .findDraft(playScriptDetail!!.mode, playScriptDetail!!.id)
        if (stageDraftInfo != null) {
            stageDraftInfo.image_url = imagePrevPath
            ServiceLocator.getStageDraftService().upsertDraft(requireActivity(), stageDraftInfo)
        }
    }

}
