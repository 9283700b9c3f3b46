package com.brinotia.threedimen

import com.alnedex.android.direct.service.bean.PlayScriptScene
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import com.brinotia.threedimen.util.FileUtil
import com.syneren.android.util.LocalFileDesc
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.direct.service.bean.FontMaterialTypeBeanOnApi
import com.alnedex.android.direct.service.bean.MaterialElement
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.jme3.app.LegacyApplication
import com.jme3.system.AppSettings
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.EditorRendererCinematicRuntime
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionHost
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionPolicy
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecodeFileResolver
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener
import com.brinotia.threedimen.databinding.ActivityTwoDimenBinding
import com.brinotia.threedimen.databinding.LayoutPageTwo2dBinding
import com.brinotia.threedimen.fragment.OperationFragment
import com.brinotia.threedimen.fragment.caption.proxy.CaptionEditInputBarProxy
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTypeData
import com.brinotia.threedimen.fragment.voice.ToVoiceTypeFragment
import com.brinotia.threedimen.interface_.IExportChange
import com.brinotia.threedimen.interface_.IMaterialChange
import com.brinotia.threedimen.fragment.transition.TransitionTabFragment
import com.brinotia.threedimen.proxy.ActionBlockProxy
import com.brinotia.threedimen.proxy.MaterialChangeProxy
import com.brinotia.threedimen.proxy.MusicProxy
import com.brinotia.threedimen.proxy.OverAllPreviewProxy
import com.brinotia.threedimen.proxy.VideoTimeProxy
import com.selvinor.three.dimen.WorkEditDataPrepareProxy as WorkEditDataLoader
import com.jme3.cinematic.PlayState
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.ToastHelper
import com.callevex.android.inner.ValueHolder5
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

/**
 * The 2D work in the 3D-engine editor (route /create/two_dimen/show). ROUTE_PARAM carries
 * use_history, play_script (the script as JSON), purpose, work_id, bg_info and start_mode. The
 * draft comes from the saved history file, from a published work (work_id > 0), or is a new
 * one; it is shown on the surface and edited through the bottom operation bar and timeline.
 */
class TwoDimenShowActivity : AppCommonActivity(), ActivityProvider, IMaterialChange, IExportChange {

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

        /** Saves the encoded draft under the script's draft file and its entry in the draft box; finishes when finish is set. */
        @JvmStatic
        fun saveStageDraftInfo(activity: TwoDimenShowActivity, draftJson: String, finish: Boolean) {
            AppPersistRepository.getInstance2().writeFile(activity.draftFileName(), draftJson)
            logger.info("saved 2d draft {}", activity.draftFileName())
            EditorPageSupport.saveDraftEntry(activity, activity.playScriptDetail, activity.edit2d.getDraft3D(), activity.workId)
            if (finish) {
                activity.finish()
            }
        }

        /** Adds the effect at the playhead of the current lens; runs on the renderer's thread. */
        @JvmStatic
        fun applyEffectToLens(activity: TwoDimenShowActivity, type: Effect.EffectType, edit2d: Edit2d, name: String) {
            MaterialChangeProxy.addEffectNow(edit2d, edit2d.getDraft3D(), activity.currentCinemaLens, type, name, edit2d.getCurrentTime())
        }

        /** Puts the material (null: nothing) on the held role's slot; runs on the renderer's thread. */
        @JvmStatic
        fun attachPropToRole(material: ThreeDimenMaterial?, role: ValueHolder5, type: DiyRole3DAdvance.DIY_PROP_TYPE, activity: TwoDimenShowActivity) {
            MaterialChangeProxy.attachWeaponNow(activity.edit2d, role.value as? Normal3D, activity.edit2d.getCurrentSelectAnim(), material, type)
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
    val permissionCheckHelper = EditorPermissionCheckHelper(this)

    /** 1 portrait, 2 landscape, from the draft's ratio. */
    var orientation = Configuration.ORIENTATION_PORTRAIT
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
    /** The editor's selection callbacks (also the bottom back icon's). */
    private val editListener = TwoDimenShowActivityEditListener(this)
    /** The panels' search buttons open the search popups; a material an album page opened from a panel chose comes back. */
    private val panelEvents = com.brinotia.threedimen.fragment.search.EditorPanelEvents.register(this) { orientation }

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

    /** The panels' list holders take the editor (their host context) as their activity provider. */
    override fun get(): Any = this

    /** Reads the route parameters and starts loading the draft. */
    private fun initData() {
        val params = JSON.parseObject(intent.getStringExtra("ROUTE_PARAM") ?: "{}")
        useHistory = params.getBooleanValue("use_history")
        workId = params.getLongValue("work_id")
        purpose = params.getString("purpose") ?: ""
        bgInfo = params.getString("bg_info") ?: ""
        startMode = params.getIntValue("start_mode")
        playScript = params.getString("play_script")?.let { JSON.parseObject(it, PlayScript::class.java) } ?: PlayScript()
        // The export panel reads the script's detail (title, size); a work without a saved one gets one made from its script.
        EditorPageSupport.loadScriptDetail(playScript) { onScriptDetailLoaded(this, it) }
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

    /** A published work's draft is where the online-draft loader saves it (draft3d/); the others stand where the AI 2D show saves them. */
    fun draftFileName(): String = (if (workId > 0) "draft3d" + File.separator else "") + "draft_3d_" + playScript.id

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
                    // The background or material picked before the editor opened (bg_info) goes in once.
                    com.brinotia.threedimen.fragment.search.EditorPanelEvents.applyOpeningPick(this@TwoDimenShowActivity, bgInfo)
                    bgInfo = ""
                }
            }

            override fun loadError(errorMessage: String?) {
                logger.error("2D renderer load failed: {}", errorMessage)
                runOnUiThread {
                    hideLoadingDialog()
                    finish()
                }
            }

            override fun onRenderCompletion(view: LegacyApplication, settings: AppSettings) {
                logger.info("onRenderCompletion {}", settings)
            }
        }
        surfaceView.setOnRendererCompleted(onRendererInit)
        surfaceView.setOnExceptionThrown { e -> logger.error("2d surface failed", e) }
        val hasSaved = AppPersistRepository.getInstance2().readFile(draftFileName()) != null
        edit2d = if (hasSaved) {
            Edit2d(draftFileName(), resources.displayMetrics, onRendererInit, editListener)
        } else {
            Edit2d(Draft3D.generateDefault2DDraft3D(null, null, null).apply { ratioW = playScript.width; ratioH = playScript.height }, resources.displayMetrics, onRendererInit, editListener)
        }
        val draft = edit2d.getDraft3D()
        if (draft != null && draft.getRatioW() > 0 && draft.getRatioH() > 0) {
            surfaceView.setmRatioW(draft.getRatioW())
            surfaceView.setmRatioH(draft.getRatioH())
            orientation = if (draft.getRatioW() > draft.getRatioH()) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        }
        rendererSession = Stage3DSessionHost(surfaceView, Stage3DSessionPolicy.ForegroundEditor, "two-dimen-show")
            .also { it.start(edit2d, 100, true) }
    }

    /** Timeline, preview and music proxies over the page-two views. */
    fun initProxy() {
        videoTimeProxy = VideoTimeProxy(Rational(25, 1))
        overAllPreviewProxy = OverAllPreviewProxy(this, binding.root, videoTimeProxy)
        overAllPreviewProxy.onCreate()
        musicProxy = MusicProxy(this, pageTwoBinding.root, videoTimeProxy)
        musicProxy.onCreated()
    }

    /** The bottom operation bar, its back icon and the first operation panel. */
    fun initOperation() {
        // The bottom back icon brings the main menu back, as a tap on empty scene space does.
        pageTwoBinding.bottomBackIv.setOnClickListener { editListener.onSelectNull() }
        pageTwoBinding.bottomOperationLy.onOperationClickListener = TwoDimenOperationClickListener(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.three_dimen_fragment_container, OperationFragment.newInstance(0))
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
            loadingDialog = EditorPageSupport.loadingDialog(this)
        }
        loadingDialog?.show()
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
    }

    /** Asks before leaving; leaving saves the draft first. */
    fun showExitDialog() {
        EditorPageSupport.showExitDialog(this) { doSaveDraft3d(true, false) }
    }

    /** Opens the export panel, which records the draft over the timeline's length, once the export check lets it. */
    fun submit() {
        edit2d.resetAndStopCinematic(null)
        EditorPageSupport.openExportPanel(this, edit2d.getDraft3D(), PlayScriptScene.FAKE_2D_COMMON, orientation, workId, videoTimeProxy)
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

    /** Opens the transition picker for a transition lens, on the lens's current transition. */
    fun clickTransition(cinemaLens: CinemaLens) {
        val index = edit2d.getDraft3D().getCinemaLensList().indexOf(cinemaLens)
        TransitionTabFragment.newInstance(orientation, index, cinemaLens.getTransition()?.getType() ?: 0)
            .show(supportFragmentManager, "transition")
    }

    /** Puts the downloaded bubble (at localPath) behind the current lens's subtitle. */
    fun changeCaptionBubble(localPath: String, bubble: FontMaterialTypeBeanOnApi) {
        edit2d.addSubTitleBubble(currentCinemaLens, localPath, bubble)
        actionBlockProxy.updateAllSubTitlesRecordView(0)
    }

    // The export panel (VideoSaveFragment) records the draft through IExportChange.

    override fun exportCallback(definition: Int) {
        pieces3DSurfaceView.exportDefinition = definition
        pieces3DSurfaceView.requestLayout()
    }

    override fun getDraft(): Draft3D = edit2d.getDraft3D()

    override fun startRecorder(videoRecorderListener: VideoRecorderListener, wRatio: Int, hRatio: Int, fileResolver: PiecesVideoRecodeFileResolver,
                               fps: Int, mark: Boolean, aiGeneratedContentLabel: Boolean) {
        edit2d.startRecode(videoRecorderListener, wRatio, hRatio, fileResolver, fps, mark, aiGeneratedContentLabel)
    }

    override fun stopRecorder() {
        edit2d.stopRecode()
    }

    /** Sets the font of the current lens's subtitles (the local file, or the url to fetch). */
    fun setSubTitleStyle(fontId: Long, localPath: String?, url: String?) {
        edit2d.setSubTitleStyle(fontId, localPath, url, currentCinemaLens)
    }

    /** Previews an anim material on the selected role; the anim is kept for a later add. */
    fun previewAnim(material: ThreeDimenMaterial): Anim? = edit2d.preViewAnim(currentCinemaLens, material)

    /**
     * Registered as a property so it exists before the activity starts. The picked picture (its
     * uri) becomes a local-picture sticker element; a cancelled pick gives null and does nothing.
     */
    private val pickSticker = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            // The editor loads pictures from its material folder (3dmaterial/custom): the picked one is copied there first.
            FileUtil.copyFile(LocalFileDesc().apply { this.uri = it.toString() }) { _, path ->
                chang2dProp(MaterialElement(0, "本地图库", 3, path), path)
            }
        }
    }

    /** Opens the picture chooser for a sticker, unless the local pictures are at their limit. */
    fun choosePictureAddStickerLimitJudge(limit: Boolean) {
        if (limit) {
            ToastHelper.showShortToast(this, getString(R.string.sticker_local_picture_limit))
            return
        }
        pickSticker.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /** Puts the sticker image at path on the selected 2D prop of the current lens. */
    override fun chang2dProp(material: MaterialElement, path: String) {
        edit2d.changProp2d(currentCinemaLens, material, path)
    }

    /** Adds (or, with index -333, removes the expression of) an anim on the selected role. */
    fun addAnimToRole(anim: Anim?, isReplace: Boolean, index: Int, autoSelect: Boolean) {
        edit2d.confirmAnim(currentCinemaLens, anim, false, isReplace, index, autoSelect)
    }

    /** Makes the selected subtitle follow the sticker prop of the given name. */
    fun bindStickToSubtitle(roleName: String) {
        val subTitles = edit2d.getCurrentSelectSubtitle() ?: return
        subTitles.setStickName(roleName)
        edit2d.reset()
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

    private fun blocks(action: ActionBlockProxy.() -> Unit) {
        if (::actionBlockProxy.isInitialized) actionBlockProxy.action()
    }

    // The material panels' picks (IMaterialChange), done through edit2d on the current lens.

    override fun changeRole(material: ThreeDimenMaterial) {
        edit2d.changeRole(material, currentCinemaLens)
    }

    /** Previews the anim material on the role; the role is selected first when it is not. */
    override fun changeAction(role3D: Role3D, anim: ThreeDimenMaterial): Anim {
        if (edit2d.getCurrentSelectRole() !== role3D) edit2d.setCurrentSelectRole(currentCinemaLens, role3D)
        return edit2d.preViewAnim(currentCinemaLens, anim)
            ?: throw IllegalStateException("no anim previewed for " + anim.threeDimenMaterialInfoResp.name)
    }

    override fun changeProp(material: ThreeDimenMaterial) {
        edit2d.changeProp(material, currentCinemaLens)
    }

    override fun addPropToRoleAnim(prop3D: ThreeDimenMaterial?, diyPropType: DiyRole3DAdvance.DIY_PROP_TYPE) {
        val role = ValueHolder5().apply { value = edit2d.getCurrentSelectRole() ?: return }
        edit2d.enqueue(Runnable { attachPropToRole(prop3D, role, diyPropType, this) })
    }

    /** The 2D lenses have backgrounds, not 3D scenes: the "none" entry takes the scene off, nothing else applies. */
    override fun changeScene(material: ThreeDimenMaterial?) {
        if (material == null) {
            edit2d.deleteScene(currentCinemaLens)
            blocks { updateAllSceneRecordView() }
        } else {
            logger.info("changeScene {} ignored: Edit2d has no 3D scenes", material.threeDimenMaterialInfoResp.id)
        }
    }

    /** Edit2d has no sky. */
    override fun changeSky(material: ThreeDimenMaterial) {
        logger.info("changeSky {} ignored: Edit2d has no sky", material.threeDimenMaterialInfoResp.id)
    }

    override fun changeBackground(material: MaterialElement, imagePath: String) {
        edit2d.change2dBackground(imagePath, material, currentCinemaLens)
    }

    /** Back from the full preview: the current lens is applied again for editing. */
    override fun closeFullScreen() {
        edit2d.resetAndStopCinematic(currentCinemaLens)
        edit2d.changeCinemaLens(currentCinemaLens)
        blocks { updateAllCurrentRecordView() }
    }

    /** The full preview plays every lens, so all their events are enabled. */
    override fun openFullScreen() {
        edit2d.resetAndStopCinematic(null)
        edit2d.setDraft3DEnableEvent(true)
    }

    override fun stopCinematic() {
        edit2d.stopCinematic(currentCinemaLens)
    }

    /** Resumes a paused preview when asked to, otherwise plays the current lens from its start. */
    override fun playCinematic(resume: Boolean) {
        if (resume && edit2d.getCinematicState() == PlayState.Paused) {
            edit2d.enqueue(Runnable { edit2d.getDraft3D()?.getPiecesCinematic()?.play() })
        } else {
            val lens = currentCinemaLens
            edit2d.preview(false, lens.getStartTime(), lens.getEndTime())
        }
    }

    override fun playCinematicRange(startSeconds: Float, endSeconds: Float) {
        edit2d.preview(true, startSeconds, endSeconds)
    }

    override fun pauseCinematic() {
        EditorRendererCinematicRuntime.pause(edit2d)
    }

    /** Moves the timeline's playhead to the draft time (seconds). */
    override fun setBlockTimeTo(time: Float) {
        runOnUiThread { blocks { setBlockToTime(time) } }
    }

    /** index is the transition type (0 none) for the transition lens at cinemaLensTransitionIndex. */
    override fun addTransition(catId: Int, index: Int, cinemaLensTransitionIndex: Int) {
        val lens = edit2d.getDraft3D().getCinemaLensList().getOrNull(cinemaLensTransitionIndex) ?: return
        edit2d.addTransition(lens, index)
        blocks { refreshAllCinemaLens() }
        initDraftTime()
    }

    override fun addEffect(effectType: Effect.EffectType, effectName: String) {
        edit2d.enqueue(Runnable {
            applyEffectToLens(this, effectType, edit2d, effectName)
            runOnUiThread { blocks { updateAllEffectRecordView() } }
        })
    }

    override fun addTextAnim(textAnimType: SubTitles.TextAnimType) {
        edit2d.addSubTitleAnim(textAnimType)
    }

    /** Edit2d has no sun light. */
    override fun changeSunLight(sunOrDark: Boolean) {
        logger.info("changeSunLight {} ignored: Edit2d has no sun light", sunOrDark)
    }

    override fun preViewGifAnim(path: String, name: String, url: String): GifExpression =
        edit2d.preViewGifAnim(File(path), name, url)

    override fun confirmGifAnim(gifExpression: GifExpression) {
        edit2d.confirmGifAnim(currentCinemaLens, gifExpression)
    }

    override fun deleteAnimExpression() {
        edit2d.deleteAnimExpression(currentCinemaLens)
    }

    override fun deleteGifAnim() {
        edit2d.deleteAnimGifExpression(currentCinemaLens)
    }

    override fun setVolume(volume: Int, type: Int) {
        MaterialChangeProxy.setVolume(edit2d.getDraft3D(), edit2d.getCurrentSelectSubtitle(), volume, type)?.let {
            if (::overAllPreviewProxy.isInitialized) overAllPreviewProxy.setVolume(it)
            updateMusicBlock()
        }
    }

    /** Adds the chosen action to the selected prop. */
    override fun addPropAction(anim: Anim, autoAdd: Boolean) {
        logger.info("addPropAction {} autoAdd:{}", anim.getAnimName(), autoAdd)
        edit2d.confirmAnim(currentCinemaLens, anim, false, false, 0, false)
    }

    override fun adjustWeaponTransform(scale: Float, xRotate: Float, yRotate: Float, zRotate: Float, x: Float, y: Float, z: Float) {
        MaterialChangeProxy.adjustWeapon(edit2d, edit2d.getCurrentSelectRole(), scale, xRotate, yRotate, zRotate, x, y, z)
    }

    override fun addBaseAnimToProp(prop3D: Prop3D, dataIn: PropAnimTypeData, dataOut: PropAnimTypeData) {
        edit2d.addBaseAnimToProp(currentCinemaLens, prop3D, dataIn.propAnimType, dataIn.text, dataOut.propAnimType, dataOut.text)
    }

    override fun isRoleTypeDisplayEquipment(): Boolean =
        ::edit2d.isInitialized && MaterialChangeProxy.isEquipmentRole(edit2d.getCurrentSelectRole())

    override fun previewPropAction(anim: Anim) {
        edit2d.preViewAnim(anim)
    }

    /**
     * After the voice sheet: a changed voice becomes the current lens's voice and the selected
     * subtitle is converted to speech with it (also when it has no speech yet).
     */
    fun afterConfirmingTheSound(changed: Boolean) {
        MaterialChangeProxy.applyVoice(
            this, currentCinemaLens, edit2d.getCurrentSelectSubtitle(),
            if (::actionBlockProxy.isInitialized) actionBlockProxy.currentSelectBlock else null,
            ToVoiceTypeFragment.voiceType, changed
        ) { area, subtitle -> TransformResultListener(area, this, subtitle) }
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
        panelEvents.forEach { it.cancel() }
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
        if (EditorPageSupport.closePanel(this)) return
        showExitDialog()
    }
}
