package com.brinotia.threedimen

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.jme3.app.LegacyApplication
import com.jme3.system.AppSettings
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionHost
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionPolicy
import com.brinotia.threedimen.databinding.ActivityTwoDimenBinding
import com.brinotia.threedimen.databinding.LayoutPageTwo2dBinding
import com.brinotia.threedimen.fragment.OperationFragment
import com.brinotia.threedimen.fragment.VideoSaveFragment
import com.brinotia.threedimen.fragment.caption.proxy.CaptionEditInputBarProxy
import com.brinotia.threedimen.proxy.ActionBlockProxy
import com.brinotia.threedimen.proxy.MusicProxy
import com.brinotia.threedimen.proxy.OverAllPreviewProxy
import com.brinotia.threedimen.proxy.VideoTimeProxy
import com.selvinor.three.dimen.WorkEditDataPrepareProxy as WorkEditDataLoader
import com.jme3.cinematic.PlayState
import com.callevex.android.inner.PermissionType
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * The 2D work in the 3D-engine editor (route /create/two_dimen/show). ROUTE_PARAM carries
 * use_history, play_script (the script as JSON), purpose, work_id, bg_info and start_mode. The
 * draft comes from the saved history file, from a published work (work_id > 0), or is a new
 * one; it is shown on the surface and edited through the bottom operation bar and timeline.
 */
class TwoDimenShowActivity : AppCommonActivity() {

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(TwoDimenShowActivity::class.java)

        /** Failures from deferred editor work are logged and rethrown to the caller's thread. */
        @JvmStatic
        fun handleException(th: Throwable) {
            logger.error("2d editor task failed", th)
            throw th
        }

        @JvmStatic
        fun onScriptDetailLoaded(activity: TwoDimenShowActivity, detail: PlayScriptDetail): Any? {
            activity.playScriptDetail = detail
            return null
        }

        /** Saves the encoded draft under the script's draft file; finishes when finish is set. */
        @JvmStatic
        fun saveStageDraftInfo(activity: TwoDimenShowActivity, draftJson: String, finish: Boolean) {
            AppPersistRepository.getInstance2().writeFile(activity.draftFileName(), draftJson)
            logger.info("saved 2d draft {}", activity.draftFileName())
            if (finish) {
                activity.finish()
            }
        }
    }

    lateinit var binding: ActivityTwoDimenBinding
    lateinit var pageTwoBinding: LayoutPageTwo2dBinding
    lateinit var pieces3DSurfaceView: Pieces3DSurfaceView
    lateinit var edit2d: Edit2d
    lateinit var videoTimeProxy: VideoTimeProxy
    lateinit var overAllPreviewProxy: OverAllPreviewProxy
    lateinit var musicProxy: MusicProxy
    lateinit var actionBlockProxy: ActionBlockProxy
    var captionEditInputBarProxy: CaptionEditInputBarProxy? = null
    val permissionCheckHelper = PermissionCheckHelper(this)

    /** 1 portrait, 2 landscape, from the draft's ratio. */
    var orientation = 1
    /** Loading progress in percent, and the loader's status text. */
    var prog = 0
    var proMsg = ""
    var playScriptDetail: PlayScriptDetail? = null
    /** 0 edits a saved or new work, 2 opens straight into the timeline of a published one. */
    var startMode = 0
    /** Height of the 3D area after fitting the draft ratio, in pixels. */
    var scaleHeight = 0

    private lateinit var playScript: PlayScript
    private var useHistory = false
    private var workId = 0L
    private var purpose = ""
    private var bgInfo = ""
    private var loadingDialog: Dialog? = null
    private var rendererSession: Stage3DSessionHost? = null
    private var workEditLoader: WorkEditDataLoader? = null

    val currentCinemaLens: CinemaLens
        get() = if (::actionBlockProxy.isInitialized) actionBlockProxy.cinemaLens else edit2d.getDraft3D().getFirstCinemaLens()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTwoDimenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageTwoBinding = binding.pageTwoRoot
        pieces3DSurfaceView = binding.pieces3dSurfaceView
        binding.twoDimenTopCompose.setContent { ComposeChromeContent(this)() }
        showLoadingDialog()
        initData()
    }

    override fun getStatusBarPlaceHolderView(): View = binding.statusBarPlaceHolder

    /** Reads the route parameters and starts loading the draft. */
    private fun initData() {
        val params = JSON.parseObject(intent.getStringExtra("ROUTE_PARAM") ?: "{}")
        useHistory = params.getBooleanValue("use_history")
        workId = params.getLongValue("work_id")
        purpose = params.getString("purpose") ?: ""
        bgInfo = params.getString("bg_info") ?: ""
        startMode = params.getIntValue("start_mode")
        playScript = params.getString("play_script")?.let { JSON.parseObject(it, PlayScript::class.java) } ?: PlayScript()
        when {
            useHistory -> {
                // The saved draft is read by the editor itself from its file.
                initSurfaceView(pieces3DSurfaceView)
                initProxy()
                initOperation()
            }
            workId > 0 -> {
                workEditLoader = WorkEditDataLoader(this, workId, playScript, WorkEditDataPrepareProxyListener(this))
                    .also { it.invokeLoadOnlineDraftData() }
            }
            else -> {
                initSurfaceView(pieces3DSurfaceView)
                initProxy()
                initOperation()
            }
        }
    }

    fun draftFileName(): String = "draft_2d_" + playScript.id

    /** Creates the editor on the saved or new draft and starts it on the surface. */
    fun initSurfaceView(surfaceView: Pieces3DSurfaceView) {
        val onRendererInit = object : OnRendererInit {
            override fun loadStart() {}

            override fun onLoadAssets(index: Int, total: Int) {
                prog = if (total > 0) index * 100 / total else 0
            }

            override fun loadAssetsFinish(resultCode: Int) {
                runOnUiThread {
                    initBlockUiData()
                    initDraftTime()
                    hideLoadingDialog()
                }
            }

            override fun loadError(errorMessage: String?) {
                throw RuntimeException(errorMessage ?: "2D renderer load failed")
            }

            override fun onRenderCompletion(view: LegacyApplication, settings: AppSettings) {
                logger.info("onRenderCompletion {}", settings)
            }
        }
        surfaceView.setOnRendererCompleted(onRendererInit)
        surfaceView.setOnExceptionThrown { e -> logger.error("2d surface failed", e) }
        val hasSaved = AppPersistRepository.getInstance2().readFile(draftFileName()) != null
        edit2d = if (hasSaved) {
            Edit2d(draftFileName(), resources.displayMetrics, onRendererInit, TwoDimenShowActivityEditListener(this))
        } else {
            Edit2d(Draft3D(), resources.displayMetrics, onRendererInit, TwoDimenShowActivityEditListener(this))
        }
        val draft = edit2d.getDraft3D()
        if (draft != null && draft.getRatioW() > 0 && draft.getRatioH() > 0) {
            surfaceView.setmRatioW(draft.getRatioW())
            surfaceView.setmRatioH(draft.getRatioH())
            orientation = if (draft.getRatioW() > draft.getRatioH()) 2 else 1
        }
        rendererSession = Stage3DSessionHost(surfaceView, Stage3DSessionPolicy.ForegroundEditor, "two-dimen-show")
            .also { it.start(edit2d, 100, true) }
    }

    /** Timeline, preview and music proxies over the page-two views. */
    fun initProxy() {
        videoTimeProxy = VideoTimeProxy(Rational(25, 1))
        overAllPreviewProxy = OverAllPreviewProxy(this, binding.overAllPreviewLy.root, videoTimeProxy)
        overAllPreviewProxy.onCreate()
        musicProxy = MusicProxy(this, pageTwoBinding.root, videoTimeProxy)
        musicProxy.onCreated()
    }

    /** The bottom operation bar and the first operation panel. */
    fun initOperation() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.three_dimen_fragment_container, OperationFragment())
            .commitAllowingStateLoss()
    }

    /** Once the assets are loaded: the lens timeline and its block listener. */
    fun initBlockUiData() {
        val lenses = edit2d.getDraft3D().getCinemaLensList()
        actionBlockProxy = ActionBlockProxy(this, pageTwoBinding.root, lenses).also {
            it.onCreate(true)
            it.setActionMovingUpListener(BlockMovingUpListener(this))
        }
    }

    /** Shows the draft's total time on the timeline. */
    fun initDraftTime() {
        val total = edit2d.getDraft3D().getTotalTime()
        videoTimeProxy.totalTime = (total * 1000).toLong()
        actionBlockProxy.setBlockTotalTime(total, edit2d.getDraft3D().getBgmElement())
    }

    fun showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = AlertDialog.Builder(this).setMessage(R.string.resource_loading).setCancelable(false).create()
        }
        loadingDialog?.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /** Asks before leaving; leaving saves the draft first. */
    fun showExitDialog() {
        AlertDialog.Builder(this)
            .setMessage(com.brinotia.pieces.R.string.sure_to_quit)
            .setPositiveButton(com.brinotia.pieces.R.string.sure_quit) { d, _ ->
                d.dismiss()
                doSaveDraft3d(true, false)
            }
            .setNegativeButton(com.brinotia.pieces.R.string.play_again_for_a_while) { d, _ -> d.dismiss() }
            .show()
    }

    /** Opens the export panel. */
    fun submit() {
        edit2d.resetAndStopCinematic(null)
        supportFragmentManager.beginTransaction()
            .replace(R.id.three_dimen_fragment_container, VideoSaveFragment())
            .commitAllowingStateLoss()
    }

    fun selectSubtitles(index: Int) {
        actionBlockProxy.updateAllSubTitlesRecordView(index)
    }

    /** Moves the overall preview's start to [seconds] of draft time. */
    fun updateOverAllPreviewTime(seconds: Float) {
        overAllPreviewProxy.updateStartPlayPosition((seconds * 1000).toLong())
    }

    /** Opens the caption input for the selected subtitle. */
    fun subtitleEdit() {
        val proxy = CaptionEditInputBarProxy(this, CaptionConfirmListener(this))
        captionEditInputBarProxy = proxy
        proxy.onCreate(edit2d.getCurrentSelectSubtitle()?.getText() ?: "")
        proxy.onEditInputStatus(0)
    }

    /** Takes the bubble off the current lens's subtitle. */
    fun deleteCaptionBubble() {
        edit2d.deleteSubTitleBubble(currentCinemaLens)
        actionBlockProxy.updateAllSubTitlesRecordView(0)
    }

    /** Saves the draft; finishes afterwards when finish is set. */
    fun doSaveDraft3d(finish: Boolean, upload: Boolean) {
        saveStageDraftInfo(this, ThreeDraftCodec.encodeDraft(edit2d.getDraft3D()), finish)
        logger.info("doSaveDraft3d upload:{}", upload)
    }

    fun updateMusicBlock() {
        actionBlockProxy.updateMusicBlockData(edit2d.getDraft3D().getBgmElement())
    }

    fun updateMusicBlock(bgm: AudioElement?) {
        actionBlockProxy.updateMusicBlockData(bgm)
    }

    /** Continues after a panel closes: the renderer resumes and the timeline is redrawn. */
    fun resume() {
        rendererSession?.resume()
        if (::actionBlockProxy.isInitialized) actionBlockProxy.updateAllCurrentRecordView()
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) rendererSession?.release() else rendererSession?.pause()
    }

    override fun onResume() {
        super.onResume()
        rendererSession?.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::actionBlockProxy.isInitialized) actionBlockProxy.onDestroy()
        if (::musicProxy.isInitialized) musicProxy.onDestroy()
        if (::overAllPreviewProxy.isInitialized) overAllPreviewProxy.onDestory()
        rendererSession?.release()
        rendererSession = null
    }

    override fun onBackPressed() {
        // A playing preview stops first; otherwise an open panel closes; otherwise ask to leave.
        if (::edit2d.isInitialized && edit2d.getCinematicState() == PlayState.Playing) {
            edit2d.resetAndStopCinematic(null)
            return
        }
        val panel = supportFragmentManager.findFragmentById(R.id.three_dimen_fragment_container)
        if (panel != null && panel !is OperationFragment) {
            supportFragmentManager.beginTransaction().remove(panel).commitAllowingStateLoss()
            return
        }
        showExitDialog()
    }

    /**
     * Runs an action once the app holds the runtime permissions of the given kind, asking for
     * them first when it does not; without them the action does not run.
     */
    class PermissionCheckHelper(private val activity: AppCommonActivity) {
        fun checkPermission(type: PermissionType, action: () -> Unit) {
            val missing = type.permissions.filter {
                androidx.core.content.ContextCompat.checkSelfPermission(activity, it) !=
                    android.content.pm.PackageManager.PERMISSION_GRANTED
            }
            if (missing.isEmpty()) {
                action()
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 1)
            }
        }

        fun requestPermission(type: PermissionType, action: () -> Unit) = checkPermission(type, action)
    }
}
