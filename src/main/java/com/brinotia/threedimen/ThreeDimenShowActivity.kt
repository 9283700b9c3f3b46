package com.brinotia.threedimen

import com.alnedex.android.direct.service.bean.PlayScriptScene
import android.app.Dialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffect
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.EditorRendererCinematicRuntime
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionHost
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionPolicy
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecodeFileResolver
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener
import com.brinotia.threedimen.databinding.ActivityThreeDimenBinding
import com.brinotia.threedimen.databinding.LayoutPageTwoBinding
import com.brinotia.threedimen.fragment.OperationFragment
import com.brinotia.threedimen.fragment.caption.proxy.CaptionEditInputBarProxy
import com.brinotia.threedimen.fragment.prop.anim.PropAnimTypeData
import com.brinotia.threedimen.fragment.voice.ToVoiceTypeFragment
import com.brinotia.threedimen.interface_.IExportChange
import com.brinotia.threedimen.interface_.IMaterialChange
import com.brinotia.threedimen.proxy.ActionBlockProxy
import com.brinotia.threedimen.proxy.MaterialChangeProxy
import com.brinotia.threedimen.proxy.MusicProxy
import com.brinotia.threedimen.proxy.OverAllPreviewProxy
import com.brinotia.threedimen.proxy.VideoTimeProxy
import com.selvinor.three.dimen.WorkEditDataPrepareProxy as WorkEditDataLoader
import com.jme3.cinematic.PlayState
import com.callevex.android.inner.ActivityProvider
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File

/**
 * The 3D editor (route /create/three_dimen/show). ROUTE_PARAM carries use_history, play_script
 * (the script as JSON), purpose, work_id and bg_info. The draft comes from the saved history
 * file, from a published work (work_id > 0, assembled by the work-edit loader), or is a new one;
 * it is then shown on the 3D surface and edited through the bottom operation bar and timeline.
 */
class ThreeDimenShowActivity : AppCommonActivity(), ActivityProvider, IMaterialChange, IExportChange {

    companion object {
        @JvmField
        val logger: Logger = LoggerFactory.getLogger(ThreeDimenShowActivity::class.java)

        /** Failures from deferred editor work are logged and rethrown to the caller's thread. */
        @JvmStatic
        fun handleException(th: Throwable) {
            logger.error("3d editor task failed", th)
            throw th
        }

        @JvmStatic
        fun onScriptDetailLoaded(activity: ThreeDimenShowActivity, detail: PlayScriptDetail): Any? {
            activity.playScriptDetail = detail
            return null
        }

        /** Saves the encoded draft under the script's draft file and its entry in the draft box; finishes when finish is set. */
        @JvmStatic
        fun saveStageDraftInfo(activity: ThreeDimenShowActivity, draftJson: String, finish: Boolean) {
            AppPersistRepository.getInstance2().apply { ensureDir("draft3d") }.writeFile(activity.draftFileName(), draftJson)
            logger.info("saved 3d draft {}", activity.draftFileName())
            EditorPageSupport.saveDraftEntry(activity, activity.playScriptDetail, activity.edit3d.getDraft3D(), activity.workId)
            if (finish) {
                activity.finish()
            }
        }

        /** Adds the effect at the playhead of the current lens; runs on the renderer's thread. */
        @JvmStatic
        fun applyEffectToLens(activity: ThreeDimenShowActivity, type: Effect.EffectType, edit3d: Edit3d, name: String) {
            MaterialChangeProxy.addEffectNow(edit3d, edit3d.getDraft3D(), activity.currentCinemaLens, type, name, edit3d.getCurrentTime())
        }

        /** Puts the material (null: nothing) on the role's slot; runs on the renderer's thread. */
        @JvmStatic
        fun attachPropToRole(material: ThreeDimenMaterial?, role: Role3D, type: DiyRole3DAdvance.DIY_PROP_TYPE, activity: ThreeDimenShowActivity) {
            MaterialChangeProxy.attachWeaponNow(activity.edit3d, role, activity.edit3d.getCurrentSelectAnim(), material, type)
        }
    }

    lateinit var binding: ActivityThreeDimenBinding
    lateinit var pageTwoBinding: LayoutPageTwoBinding
    lateinit var pieces3DSurfaceView: Pieces3DSurfaceView
    lateinit var edit3d: Edit3d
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
    var selectedCameraEffect: CameraEffect? = null
        private set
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
    private val editListener = ThreeDimenEditListener(this)
    /** The panels' search buttons open the search popups; a material an album page opened from a panel chose comes back. */
    private val panelEvents = com.brinotia.threedimen.fragment.search.EditorPanelEvents.register(this) { orientation }

    val currentCinemaLens: CinemaLens
        get() = if (::actionBlockProxy.isInitialized) actionBlockProxy.cinemaLens else edit3d.getDraft3D().getFirstCinemaLens()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityThreeDimenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageTwoBinding = binding.pageTwoRoot
        pieces3DSurfaceView = binding.pieces3dSurfaceView
        binding.threeDimenTopCompose.setContent { SetupComposeChromeContent(this).Content() }
        showLoadingDialog()
        initData()
    }

    override fun getStatusBarPlaceHolderView(): View = binding.statusBarPlaceHolder

    override fun get(): Any = this

    /** Reads the route parameters and starts loading the draft. */
    private fun initData() {
        val params = JSON.parseObject(intent.getStringExtra("ROUTE_PARAM") ?: "{}")
        useHistory = params.getBooleanValue("use_history")
        workId = params.getLongValue("work_id")
        purpose = params.getString("purpose") ?: ""
        bgInfo = params.getString("bg_info") ?: ""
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
                workEditLoader = WorkEditDataLoader(this, workId, playScript, WorkEditDataPrepareProxy(this))
                    .also { it.invokeLoadOnlineDraftData() }
            }
            else -> {
                initSurfaceView(pieces3DSurfaceView)
                initProxy()
                initOperation()
            }
        }
    }

    fun draftFileName(): String = "draft3d" + File.separator + "draft_3d_" + playScript.id

    /** Creates the editor on the saved or new draft and starts it on the surface. */
    fun initSurfaceView(surfaceView: Pieces3DSurfaceView) {
        val onRendererInit = SurfaceRendererInitListener(this)
        surfaceView.setOnRendererCompleted(onRendererInit)
        surfaceView.setOnExceptionThrown { e -> logger.error("3d surface failed", e) }
        val hasSaved = AppPersistRepository.getInstance2().readFile(draftFileName()) != null
        edit3d = if (hasSaved) {
            Edit3d(draftFileName(), resources.displayMetrics, onRendererInit, editListener)
        } else {
            Edit3d(Draft3D.generateDefaultDraft3D(null as Role3D?, null, null).apply { ratioW = playScript.width; ratioH = playScript.height }, resources.displayMetrics, onRendererInit, editListener)
        }
        val draft = edit3d.getDraft3D()
        if (draft != null && draft.getRatioW() > 0 && draft.getRatioH() > 0) {
            surfaceView.setmRatioW(draft.getRatioW())
            surfaceView.setmRatioH(draft.getRatioH())
            orientation = if (draft.getRatioW() > draft.getRatioH()) Configuration.ORIENTATION_LANDSCAPE else Configuration.ORIENTATION_PORTRAIT
        }
        rendererSession = Stage3DSessionHost(surfaceView, Stage3DSessionPolicy.ForegroundEditor, "three-dimen-show")
            .also { it.start(edit3d, 100, true) }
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
        pageTwoBinding.bottomOperationLy.onOperationClickListener = InitOperationClickListener(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.three_dimen_fragment_container, OperationFragment.newInstance(0))
            .commitAllowingStateLoss()
    }

    /** Once the assets are loaded: the lens timeline and its block listener. */
    fun initBlockUiData() {
        // The draft's cinematic is made on the renderer's thread just before loading finishes.
        edit3d.enqueue(Runnable { edit3d.setCinemaListener(EditorCinematicEventListener(this)) })
        val lenses = edit3d.getDraft3D().getCinemaLensList()
        actionBlockProxy = ActionBlockProxy(this, pageTwoBinding.root, lenses).also {
            it.onCreate(false)
            it.setActionMovingUpListener(BlockUiDataListener(this))
        }
    }

    /** The scene or material picked before the editor opened (bg_info) goes in once, when the renderer runs. */
    fun applyBgInfo() {
        com.brinotia.threedimen.fragment.search.EditorPanelEvents.applyOpeningPick(this, bgInfo)
        bgInfo = ""
    }

    /** Shows the draft's total time on the timeline. */
    fun initDraftTime() {
        val total = edit3d.getDraft3D().getTotalTime()
        videoTimeProxy.totalTime = (total * 1000).toLong()
        actionBlockProxy?.setBlockTotalTime(total, edit3d.getDraft3D().getBgmElement())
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
        EditorPageSupport.showExitDialog(this) { saveStageDraftInfo(this, ThreeDraftCodec.encodeDraft(edit3d.getDraft3D()), true) }
    }

    /** Opens the export panel, which records the draft over the timeline's length, once the export check lets it. */
    fun submit() {
        edit3d.resetAndStopCinematic(null)
        EditorPageSupport.openExportPanel(this, edit3d.getDraft3D(), PlayScriptScene.THREE_D_COMMON, orientation, workId, videoTimeProxy)
    }

    // The export panel (VideoSaveFragment) records the draft through IExportChange.

    override fun exportCallback(definition: Int) {
        pieces3DSurfaceView.exportDefinition = definition
        pieces3DSurfaceView.requestLayout()
    }

    override fun getDraft(): Draft3D = edit3d.getDraft3D()

    override fun startRecorder(videoRecorderListener: VideoRecorderListener, wRatio: Int, hRatio: Int, fileResolver: PiecesVideoRecodeFileResolver,
                               fps: Int, mark: Boolean, aiGeneratedContentLabel: Boolean) {
        edit3d.startRecode(videoRecorderListener, wRatio, hRatio, fileResolver, fps, mark, aiGeneratedContentLabel)
    }

    override fun stopRecorder() {
        edit3d.stopRecode()
    }

    /** Sets the font of the current lens's subtitles (the local file, or the url to fetch). */
    fun setSubTitleStyle(fontId: Long, localPath: String?, url: String?) {
        edit3d.setSubTitleStyle(fontId, localPath, url, currentCinemaLens)
    }

    /** Previews an anim material on the selected role; the anim is kept for a later add. */
    fun previewAnim(material: ThreeDimenMaterial): Anim? = edit3d.preViewAnim(currentCinemaLens, material)

    /** Adds (or, with index -333, removes the expression of) an anim on the selected role. */
    fun addAnimToRole(anim: Anim?, isReplace: Boolean, index: Int, autoSelect: Boolean) {
        edit3d.confirmAnim(currentCinemaLens, anim, false, isReplace, index, autoSelect)
    }

    fun selectSubtitles(index: Int) {
        actionBlockProxy?.updateAllSubTitlesRecordView(index)
    }

    /** A camera block selected on the timeline (the timeline has drawn the selection and reports it here). */
    fun selectCameraEffect(index: Int, cinemaLens: CinemaLens) {
        selectedCameraEffect = cinemaLens.getCameraEffectList()?.getOrNull(index)
    }

    fun updateSelectedCameraEffect(cameraEffect: CameraEffect?) {
        selectedCameraEffect = cameraEffect
        actionBlockProxy?.updateAllCameraEffectRecordView()
    }

    fun updateMusicBlock() {
        actionBlockProxy?.updateMusicBlockData(edit3d.getDraft3D().getBgmElement())
    }

    fun updateMusicBlock(bgm: AudioElement?) {
        actionBlockProxy?.updateMusicBlockData(bgm)
    }

    /** Continues after a panel closes: the renderer resumes and the timeline is redrawn. */
    fun resume() {
        rendererSession?.resume()
        blocks { updateAllCurrentRecordView() }
    }

    private fun blocks(action: ActionBlockProxy.() -> Unit) {
        if (::actionBlockProxy.isInitialized) actionBlockProxy.action()
    }

    // The material panels' picks (IMaterialChange), done through edit3d on the current lens.

    override fun changeRole(material: ThreeDimenMaterial) {
        edit3d.changeRole(material, currentCinemaLens)
    }

    /** Previews the anim material on the role; the role is selected first when it is not. */
    override fun changeAction(role3D: Role3D, anim: ThreeDimenMaterial): Anim {
        if (edit3d.getCurrentSelectRole() !== role3D) edit3d.setCurrentSelectRole(currentCinemaLens, role3D)
        return edit3d.preViewAnim(currentCinemaLens, anim)
            ?: throw IllegalStateException("no anim previewed for " + anim.threeDimenMaterialInfoResp.name)
    }

    override fun changeProp(material: ThreeDimenMaterial) {
        edit3d.changeProp(material, currentCinemaLens)
    }

    override fun addPropToRoleAnim(prop3D: ThreeDimenMaterial?, diyPropType: DiyRole3DAdvance.DIY_PROP_TYPE) {
        val role = edit3d.getCurrentSelectRole() as? Role3D ?: return
        edit3d.enqueue(Runnable { attachPropToRole(prop3D, role, diyPropType, this) })
    }

    /** A null material (the "none" entry) takes the scene off the lens. */
    override fun changeScene(material: ThreeDimenMaterial?) {
        if (material == null) edit3d.deleteScene(currentCinemaLens)
        else SceneChangeThread(Scene3D.generateScene3D(material).also { currentCinemaLens.setScene3D(it) }, this).start()
        blocks { updateAllSceneRecordView() }
    }

    override fun changeSky(material: ThreeDimenMaterial) {
        edit3d.changeSky(material)
    }

    /** The 3D editor has no 2D sticker props; Edit3d offers no operation for them. */
    override fun chang2dProp(material: MaterialElement, imagePath: String) {
        logger.info("chang2dProp {} ignored: no 2D props in the 3D editor", imagePath)
    }

    override fun changeBackground(material: MaterialElement, imagePath: String) {
        edit3d.change2dBackground(imagePath, material, currentCinemaLens)
    }

    /** Back from the full preview: the current lens is applied again for editing. */
    override fun closeFullScreen() {
        edit3d.resetAndStopCinematic(currentCinemaLens)
        edit3d.changeCinemaLens(currentCinemaLens)
        blocks { updateAllCurrentRecordView() }
    }

    /** The full preview plays every lens, so all their events are enabled. */
    override fun openFullScreen() {
        edit3d.resetAndStopCinematic(null)
        edit3d.setDraft3DEnableEvent(true)
    }

    override fun stopCinematic() {
        edit3d.resetAndStopCinematic(currentCinemaLens)
    }

    /** Resumes a paused preview when asked to, otherwise plays the current lens from its start. */
    override fun playCinematic(resume: Boolean) {
        if (resume && edit3d.getCinematicState() == PlayState.Paused) {
            edit3d.enqueue(Runnable { edit3d.getDraft3D()?.getPiecesCinematic()?.play() })
        } else {
            val lens = currentCinemaLens
            edit3d.preview(false, lens.getStartTime(), lens.getEndTime())
        }
    }

    override fun playCinematicRange(startSeconds: Float, endSeconds: Float) {
        edit3d.preview(true, startSeconds, endSeconds)
    }

    override fun pauseCinematic() {
        EditorRendererCinematicRuntime.pause(edit3d)
    }

    /** Moves the timeline's playhead to the draft time (seconds). */
    override fun setBlockTimeTo(time: Float) {
        runOnUiThread { blocks { setBlockToTime(time) } }
    }

    /** Edit3d has no transitions (only the 2D editor's lenses have them). */
    override fun addTransition(catId: Int, index: Int, cinemaLensTransitionIndex: Int) {
        logger.info("addTransition cat:{} type:{} lens:{} ignored: no 3D transitions", catId, index, cinemaLensTransitionIndex)
    }

    override fun addEffect(effectType: Effect.EffectType, effectName: String) {
        edit3d.enqueue(Runnable {
            applyEffectToLens(this, effectType, edit3d, effectName)
            runOnUiThread { blocks { updateAllEffectRecordView() } }
        })
    }

    override fun addTextAnim(textAnimType: SubTitles.TextAnimType) {
        edit3d.addSubTitleAnim(textAnimType)
    }

    /** Edit3d has no day/night switch of the sun light. */
    override fun changeSunLight(sunOrDark: Boolean) {
        logger.info("changeSunLight {} ignored: no sun/dark operation in Edit3d", sunOrDark)
    }

    override fun preViewGifAnim(path: String, name: String, url: String): GifExpression =
        edit3d.preViewGifAnim(File(path), name, url)

    override fun confirmGifAnim(gifExpression: GifExpression) {
        edit3d.confirmGifAnim(currentCinemaLens, gifExpression)
    }

    override fun deleteAnimExpression() {
        edit3d.deleteAnimExpression(currentCinemaLens)
    }

    override fun deleteGifAnim() {
        edit3d.deleteAnimGifExpression(currentCinemaLens)
    }

    override fun setVolume(volume: Int, type: Int) {
        MaterialChangeProxy.setVolume(edit3d.getDraft3D(), edit3d.getCurrentSelectSubtitle(), volume, type)?.let {
            if (::overAllPreviewProxy.isInitialized) overAllPreviewProxy.setVolume(it)
            updateMusicBlock()
        }
    }

    /** Adds the chosen action to the selected prop. */
    override fun addPropAction(anim: Anim, autoAdd: Boolean) {
        logger.info("addPropAction {} autoAdd:{}", anim.getAnimName(), autoAdd)
        edit3d.confirmAnim(currentCinemaLens, anim, false, false, 0, false)
    }

    override fun adjustWeaponTransform(scale: Float, xRotate: Float, yRotate: Float, zRotate: Float, x: Float, y: Float, z: Float) {
        MaterialChangeProxy.adjustWeapon(edit3d, edit3d.getCurrentSelectRole(), scale, xRotate, yRotate, zRotate, x, y, z)
    }

    override fun addBaseAnimToProp(prop3D: Prop3D, dataIn: PropAnimTypeData, dataOut: PropAnimTypeData) {
        edit3d.addBaseAnimToProp(currentCinemaLens, prop3D, dataIn.propAnimType, dataIn.text, dataOut.propAnimType, dataOut.text)
    }

    override fun isRoleTypeDisplayEquipment(): Boolean =
        ::edit3d.isInitialized && MaterialChangeProxy.isEquipmentRole(edit3d.getCurrentSelectRole())

    override fun previewPropAction(anim: Anim) {
        edit3d.preViewAnim(anim)
    }

    /**
     * After the voice sheet: a changed voice becomes the current lens's voice and the selected
     * subtitle is converted to speech with it (also when it has no speech yet).
     */
    fun afterConfirmingTheSound(changed: Boolean) {
        MaterialChangeProxy.applyVoice(
            this, currentCinemaLens, edit3d.getCurrentSelectSubtitle(),
            if (::actionBlockProxy.isInitialized) actionBlockProxy.currentSelectBlock else null,
            ToVoiceTypeFragment.voiceType, changed
        ) { area, subtitle -> SubTitleTransformListener(area, this, subtitle) }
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
        if (::edit3d.isInitialized && edit3d.getCinematicState() == PlayState.Playing) {
            edit3d.resetAndStopCinematic(null)
            return
        }
        if (EditorPageSupport.closePanel(this)) return
        showExitDialog()
    }
}
