/*
 * Shows a preview of an AI-generated 3D conversation and lets the user export it as a video or
 * save it and continue in the advanced 3D editor. On start it reads the route JSON, merges DIY
 * roles into the role lists, and creates a play script and its detail. It then prepares the AI
 * material, builds and encodes a Draft3D, and assembles the draft's resources in the background.
 * After that it builds the Edit3d renderer on the surface view. Playback goes through
 * Ai3dCinematicPreviewCoordinator, which gets renderer play, pause, stop and progress events and
 * pushes chrome state back to the buttons. Because edit3d is assigned only at the end of this
 * async chain, the user-facing entry points check isEditorReady first.
 */
package com.brinotia.threedimen

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.platform.ComposeView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfo
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIMaterialInfoResp
import com.alnedex.android.direct.service.bean.util.StageDraftInfoUtil
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService
import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity
import com.jme3.cinematic.events.CinematicEvent
import com.selvinor.three.dimen.WorkEditDataPrepareProxy
import com.selvinor.three.worker.AssembleStatus
import com.selvinor.three.worker.OnWorkEditAssembleResultListener
import com.brinotia.pieces.template.player.three.dimen.ai.AiConversationDraft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec
import com.brinotia.pieces.template.player.three.dimen.ui.player.render.RenderQualityProfile
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dCinematicPreviewCoordinator
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dPreviewChromeBridge
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dPreviewChromeState
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicPreviewPrimaryAction
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionHost
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionPolicy
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecodeFileResolver
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener
import com.brinotia.threedimen.ai.proxy.AIMakeCoreProxy
import com.brinotia.threedimen.fragment.VideoSaveFragment
import com.brinotia.threedimen.interface_.IExportChange
import com.brinotia.threedimen.proxy.VideoTimeProxy
import com.callevex.android.inner.AppContextHolder
import com.callevex.android.inner.AppScheduling
import com.alnedex.android.basics.appcompat.util.ResourcesUtil as AppStrings
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.BackPressListener
import com.callevex.android.inner.VideoCoverProxy
import android.util.Base64
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import com.alnedex.android.direct.service.data.param.route.pay.VipDetailRouteUtil
import com.alnedex.android.direct.service.service.ServiceContext
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.PermissionType
import com.callevex.android.inner.ThemeDelegate
import com.callevex.android.inner.LoadingDialogUtil
import com.callevex.android.inner.PreviewTopBar
import com.callevex.android.inner.ProgressInfo
import com.callevex.android.inner.ExportOptions
import com.callevex.android.inner.ToastHelper
import com.callevex.android.inner.ValueConsumer
import com.jme3.cinematic.PlayState
import com.jme3.cinematic.events.CinematicEventListener
import com.jme3.app.LegacyApplication
import com.jme3.system.AppSettings
import com.callevex.android.library.util.ActivityResultProcessorManager
import java.io.File
import org.slf4j.LoggerFactory

class Ai3dshowActivity : AppCommonActivity(), IExportChange {

    /**
     * Created in onCreate; onActivityResult passes it every result whose request code is not 1.
     */
    private lateinit var mActivityResultProcessorManager: ActivityResultProcessorManager

    /**
     * Each lambda reads edit3d only when the coordinator calls it, so it reaches the renderer only
     * after initSurfaceView has assigned edit3d. Play and pause are queued with edit3d.enqueue
     * instead of being called on the cinematic directly.
     */
    private val aiPreviewCoordinator by lazy {
        Ai3dCinematicPreviewCoordinator(
            { edit3d.getDraft3D() },
            { edit3d.setCinemaListener(cinematicEventListener) },
            { start, end -> edit3d.preview(true, start, end) },
            { edit3d.enqueue(Runnable { edit3d.getDraft3D()?.piecesCinematic?.play() }) },
            { edit3d.enqueue(Runnable { edit3d.getDraft3D()?.piecesCinematic?.pause() }) },
            { edit3d.resetAndStopCinematic(null) },
            chromeBridge = object : Ai3dPreviewChromeBridge {
                override fun onChromeStateChanged(state: Ai3dPreviewChromeState) {
                    // The view changes in applyAiPreviewChromeState are posted to the main thread,
                    // whatever thread reports the new state.
                    AppScheduling.runOnMainThread { applyAiPreviewChromeState(state) }
                }
            }
        )
    }

    /**
     * These lazy lookups work only after setContentView in onCreate, so their first access must
     * come after it.
     */
    private val statusBarPlaceHolder by lazy { findViewById<View>(R.id.status_bar_place_holder) }
    private val previewStageContainer     by lazy { findViewById<View>(R.id.ai_preview_stage_container) }
    private val topOperationContainer     by lazy { findViewById<View>(R.id.three_dimen_top_operation_ly) }
    private val actionContainer by lazy { findViewById<View>(R.id.ai_3dshow_btns) }
    private val aiShowSubmit by lazy { findViewById<View>(R.id.ai_show_submit) }
    private val videoPlayIv          by lazy { findViewById<ImageView>(R.id.video_play_iv) }

    private var pos = 0
    /**
     * Assigned when createPlayScript succeeds in initData; doSaveDraft3d and
     * routeToAdvanced3DEditorAfterSave read it, and reading it earlier throws.
     */
    private lateinit var playScript: PlayScript
    /**
     * Set when createPlayScriptDetail succeeds; the save path reads its id, mode and host_img.
     */
    var playScriptDetail: PlayScriptDetail? = null

    private lateinit var aiMakeCoreProxy: AIMakeCoreProxy

    companion object {
        private val logger = LoggerFactory.getLogger(Ai3dshowActivity::class.java)
    }

    /**
     * Created in initProxy at 25/1 frames per second; invokeVideoMerge sets totalTime in
     * milliseconds before handing it to VideoSaveFragment.
     */
    lateinit var videoTimeProxy: VideoTimeProxy

    /**
     * Passed to VideoSaveFragment.newInstance; no code in this class changes it.
     */
    var orientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * submit uses it to gate the export flow on the ALL_MEDIA permission type.
     */
    private val permissionCheckHelper = ThemeDelegate(this)


    /**
     * Null whenever no loading dialog is held; createDialog builds one only when this is null, so
     * repeated show calls do not stack dialogs.
     */
    private var mLoadingDialog: Dialog? = null

    /**
     * Percentage polled by the loading dialog, computed in onLoadAssets; for example, asset 3 of
     * 12 gives 3 * 100 / 12 = 25.
     */
    private var prog = 0
    /**
     * Text polled by the loading dialog. The AIMakeCoreProxy callback, startDraftDownloadInternal
     * and assembly status changes overwrite it.
     */
    private var proMsg = ""

    /**
     * Becomes true once the user saves or starts an export; onBackClick then also notifies
     * TalkConversationActivity's finishNotifier before finishing.
     */
    private var skip = false
    /**
     * Parsed from the "render" key of the route JSON. invokeModifyAIRoleData changes its role
     * lists in place before draft generation reads them.
     */
    var infoResp: ThreeDimenAIMaterialInfoResp? = null // AI 物料信息返回
    private var editDataPrepareProxy: WorkEditDataPrepareProxy? = null
    /**
     * Null before the renderer starts and after releaseRendererForAdvancedEdit or onDestroy, so
     * every lifecycle call on it is null-safe.
     */
    private var rendererSession: Stage3DSessionHost? = null
    /**
     * Assigned only in initSurfaceView, after assets are prepared. isEditorReady checks it, and
     * methods that touch it without that check throw if called earlier.
     */
    lateinit var edit3d: Edit3d
    private lateinit var pieces3DSurfaceView: Pieces3DSurfaceView

    /**
     * Once true, onPause releases the renderer instead of pausing it, and
     * releaseRendererForAdvancedEdit does nothing on later calls.
     */
    private var rendererReleasedForNavigation = false
    /**
     * Set by saveDraft3d; after the stage draft is saved it makes the flow open the advanced
     * editor instead of finishing.
     */
    private var pendingAdvancedEditRoute = false

    /**
     * Assigned at the end of initSurfaceView; the coordinator registers it on edit3d through the
     * setCinemaListener lambda.
     */
    private lateinit var cinematicEventListener: CinematicEventListener

    /**
     * 导出清晰度回调，刷新渲染视图
     *
     */
    override fun exportCallback(definition: Int) {
        // The new definition is stored first, and requestLayout then makes the surface view
        // measure again with it.
        pieces3DSurfaceView.exportDefinition = definition
        pieces3DSurfaceView.requestLayout()
        logger.info("AI3DSHOW:调用了exportCallback，参数是$definition")
    }


    /**
     * 返回当前剪辑对象，默认空Draft
     *
     */
    override fun getDraft(): Draft3D {
        // Before the editor exists, callers get a fresh empty Draft3D rather than a failure from
        // the uninitialized lateinit.
        if (!isEditorReady()) return Draft3D()
        return edit3d.getDraft3D()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any lazy view lookup or ComposeView search below.
        setContentView(R.layout.layout_aishow_3d)
        mActivityResultProcessorManager = ActivityResultProcessorManager(this)
        setupComposeChrome()
        // The dialog stays up through the async chain started by initData and is hidden on
        // loadAssetsFinish or on any failure branch.
        showLoadingDialog()
        initProxy()
        initData()
    }

    override fun isDarkStatusBar(): Boolean = false

    override fun getStatusBarPlaceHolderView(): View = statusBarPlaceHolder

    override fun onDestroy() {
        super.onDestroy()
        // The coordinator is lazy, so this may be its first access and construct it here. Any
        // exception from release is logged so that the session release below still runs.
        runCatching { aiPreviewCoordinator.release() }
            .onFailure { t -> logger.warn("release ai preview audio failed", t) }
        // After a route to the advanced editor the session is already null, and this line does
        // nothing.
        rendererSession?.release()
        rendererSession = null
    }

    override fun onPause() {
        super.onPause()
        // When the activity is finishing, or is leaving for the advanced editor, the renderer is
        // released rather than paused.
        if (isFinishing || rendererReleasedForNavigation) {
            rendererSession?.release()
        } else {
            rendererSession?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resumes the renderer paused in onPause; there is no session before assets load or after
        // a release.
        rendererSession?.resume()
    }

    override fun onBackPressed() {
        // Back exits at once while assets are still loading, because the checks below need edit3d.
        if (!isEditorReady()) {
            onBackClick()
            return
        }
        // A playing or paused cinematic is stopped through the render queue, and that press is
        // consumed without leaving the screen.
        if (PlayState.Playing == edit3d.getCinematicState() || PlayState.Paused == edit3d.getCinematicState()) {
            edit3d.enqueue(Runnable { edit3d.getDraft3D()?.piecesCinematic?.stop() })
            logger.info("onBackPressed onBackPressed:" + edit3d.getCinematicState())
            return
        }
        val fragment = supportFragmentManager.findFragmentById(R.id.ai_show_fragment_container)
        if (fragment != null) {
            if (fragment is BackPressListener) {
                // A BackPressListener fragment handles the press itself; it is removed only when
                // onBackPress returns false.
                if (!fragment.onBackPress()) {
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, 0, 0)
                        .remove(fragment)
                        .commit()
                }
                return
            }
            // A fragment without BackPressListener, such as an export panel, is removed with a
            // slide-out animation.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, 0, 0)
                .remove(fragment)
                .commit()
            return
        }
        // Reached only with no cinematic running and no fragment in the container.
        onBackClick()
    }

    /**
     * 保存草稿
     *
     */
    fun saveDraft3d(view: View) {
        // The flags are set before saving so that doSaveDraftOnBox takes the advanced-editor
        // branch; an empty draft returns early and goes nowhere.
        if (!ensureEditorReady()) return
        skip = true
        pendingAdvancedEditRoute = true
        doSaveDraft3d()
        logger.info("已上报友盟，key：AI_dialogue_1122")
    }

    /**
     * 文件导出，导出按钮
     *
     */
    fun submit(view: View) {
        if (!ensureEditorReady()) return
        // The steps below run only if the ALL_MEDIA permission check lets the callback run.
        permissionCheckHelper.applyTheme(PermissionType.ALL_MEDIA) {
            val cinematic = edit3d.getDraft3D()?.piecesCinematic
            // Without a cinematic there is nothing to record, so the user is told a role and
            // action are needed.
            if (cinematic == null) {
                ToastHelper.show(
                    AppContextHolder.getAppContext(),
                    AppStrings.getString(R.string.export_video_need_role_and_action)
                )
                return@applyTheme
            }
            skip = true
            logger.info("已上报友盟，key：AI_dialogue_1123")
            // Playback is stopped and reset before the permission request, so export starts from a
            // stopped cinematic.
            edit3d.resetAndStopCinematic(null)
            edit3d.getDraft3D()?.let { draft3D ->
                val params = JSON.parseObject(JSON.toJSONString(draft3D.getAll3DModelIds()))
                params!!.put("prod_type", PlayScriptScene.THREE_D_DIALOG.type)
                // NO_WRAP keeps the Base64 text on one line, without line breaks, for the request
                // parameter.
                val encodedParams = Base64.encodeToString(params.toJSONString().toByteArray(), Base64.NO_WRAP)
                APIContext.material3Dimen().materialPermissionPack(encodedParams!!)
                    .onSuccess { _ ->
                        VipDetailRouteUtil.routeToVipDetail(this, PayForWhat.AI_TALK, "AI_TALK")
                    }
                    .onFail { code, _ ->
                        if (code == 5003) {
                            invokeVideoMerge()
                        } else {
                            ToastHelper.show(this, getString(R.string.ai_preview_check_network))
                        }
                    }
                    .execute()
            }
        }
    }

    /**
     * 视频播放
     *
     */
    fun videoPlay(view: View) {
        if (!ensureEditorReady()) return
        // toggleEmbeddedPlayback returns false while the preview cannot play yet, and the user
        // then sees the loading message.
        if (!aiPreviewCoordinator.toggleEmbeddedPlayback()) {
            ToastHelper.show(this, getString(R.string.ai_preview_loading_assets))
            return
        }
        logger.info("已上报友盟，key：AI_dialogue_1121")
    }

    private fun applyAiPreviewChromeState(state: Ai3dPreviewChromeState) {
        // A PAUSE primary action means playback is running, so the button shows the pause icon and
        // the matching accessibility text.
        val isPlaying = state.primaryAction == CinematicPreviewPrimaryAction.PAUSE
        videoPlayIv.visibility = View.VISIBLE
        videoPlayIv.setImageResource(if (isPlaying) R.drawable.ic_preview_pause else R.mipmap.ai3d_play_btn)
        videoPlayIv.contentDescription = getString(
            if (isPlaying) R.string.ai_preview_pause_content_description else R.string.ai_preview_play_content_description
        )
        // Both containers are made visible on every state change, whatever state came before.
        topOperationContainer.visibility = View.VISIBLE
        actionContainer.visibility = View.VISIBLE
    }

    /** Returns the current preview display size (width, height). */
    fun queryVideoDisplaySize(): Size {
        // Returns 0 x 0 before initView assigns the view; after that it reports the view's current
        // measured size, which can still be zero before layout.
        if (!this::pieces3DSurfaceView.isInitialized) return Size(0, 0)
        return Size(pieces3DSurfaceView.width, pieces3DSurfaceView.height)
    }

    /**
     * Starts screen recording through Edit3d.
     */
    override fun startRecorder(
        videoRecorderListener: VideoRecorderListener,
        wRatio: Int,
        hRatio: Int,
        fileResolver: PiecesVideoRecodeFileResolver,
        fps: Int,
        mark: Boolean,
        aiGeneratedContentLabel: Boolean
    ) {
        // Accessing edit3d before it is initialized throws, so this call is valid only once the
        // editor is ready.
        edit3d.startRecode(videoRecorderListener, wRatio, hRatio, fileResolver, fps, mark, aiGeneratedContentLabel)
    }

    /** Stops the current screen recording. */
    override fun stopRecorder() {
        edit3d.stopRecode()
    }

    fun onBackClick() {
        logger.info("skip $skip")
        // Both branches finish the activity; after a save or export the conversation screen is
        // also notified.
        if (!skip) {
            finish()
        } else {
            TalkConversationActivity.finishNotifier.notifyFinish()
            finish()
        }
        logger.info("已上报友盟，key：AI_dialogue_1120")
    }


    // ======================================================================================
    //
    //                                   数据处理
    //
    // ======================================================================================

    private fun initData() {
        // The ROUTE_PARAM extra is required; the !! throws if it is missing. The JSON must carry
        // "render", "subtitle" and "roleIdList".
        val routeParam = intent.getStringExtra("ROUTE_PARAM")!!
        val jsonParam = JSON.parseObject(routeParam)
        infoResp =
            JSON.parseObject(jsonParam.getString("render"), ThreeDimenAIMaterialInfoResp::class.java)
        val subtitleList = jsonParam.getJSONArray("subtitle").toJavaList(ExportOptions::class.java)
        val roleIdList = jsonParam.getJSONArray("roleIdList").toJavaList(Long::class.java)

        // The role lists are merged here, before AIMakeCoreProxy and AiConversationDraft3D read
        // infoResp.
        invokeModifyAIRoleData(infoResp!!, roleIdList!!)
        // A 1080 x 1440 play script is created first. Its detail is created inside the success
        // callback, and material preparation is nested one level deeper, so each step runs only
        // after the one before it succeeds.
        DraftPlayScriptService.createPlayScript(
            ServiceContext.draftPlayScript(),
            getString(R.string.ai_3d_default_draft_title),
            1080,
            1440,
            PlayScriptScene.THREE_D_DIALOG
        )
            .onSuccess { script ->
                playScript = script
                ServiceContext.draftPlayScript().createPlayScriptDetail(script)
                    .onSuccess { detail ->
                        playScriptDetail = detail
                        // The progress callback writes into proMsg, which the loading dialog
                        // shows.
                        aiMakeCoreProxy = AIMakeCoreProxy(
                            PlayScriptScene.THREE_D_DIALOG,
                            this,
                            infoResp!!.roles
                        ) { msg -> proMsg = msg }
                        aiMakeCoreProxy.onCreate(subtitleList!!)
                        aiMakeCoreProxy.invokeThreeDimenAiMaterialPrepare(infoResp!!)
                            .onSuccess { prepareDraftFromInfo(it) }
                            .onFail { code, message ->
                                AppScheduling.runOnMainThread {
                                    hideLoadingDialog()
                                    ToastHelper.show(this, getString(R.string.ai_preview_create_failed, code, message))
                                    finish()
                                }
                            }
                            .execute()
                    }
                    .onFail { code, message ->
                        hideLoadingDialog()
                        ToastHelper.show(this, getString(R.string.ai_preview_script_detail_failed, code, message))
                        finish()
                    }
                    .execute()
            }
            .onFail { code, message ->
                hideLoadingDialog()
                ToastHelper.show(this, getString(R.string.ai_preview_script_create_failed, code, message))
                finish()
            }
            .execute()
    }

    /**
     * Each DIY role is converted and inserted at the index where its scaled id appears in
     * roleIdList. For example, with roleIdList [5, 30000000, 7], DIY id 3 scales to 30000000 and
     * matches index 1. It is inserted at 1 if roles already holds more than one entry; otherwise
     * it is appended. Insertions go in order, so each one shifts the entries after it.
     */
    private fun invokeModifyAIRoleData(aiResp: ThreeDimenAIMaterialInfoResp, roleIdList: List<Long>) {
        for (resp in aiResp.diyRoles) {
            val info = DiyThreeDimenMaterialInfo().formatThreeDimenMaterialInfoResp(resp)
            val roleIndex = findRoleIndexByRoleId(roleIdList, resp.id * 10000000L)
            if (roleIndex != -1 && roleIndex < aiResp.roles.size) {
                aiResp.roles.add(roleIndex, info)
                continue
            }
            aiResp.roles.add(info)
        }
        // The same merge is repeated for each cinema entry, using its own diyRoleList and
        // roleList.
        for (cinema in aiResp.cinemaLen) {
            for (diyRole in cinema.diyRoleList) {
                val info = DiyThreeDimenMaterialInfo().formatThreeDimenMaterialInfoResp(diyRole)
                val roleIndex = findRoleIndexByRoleId(roleIdList, diyRole.id * 10000000L)
                if (roleIndex != -1 && roleIndex < cinema.roleList.size) {
                    cinema.roleList.add(roleIndex, info)
                    continue
                }
                cinema.roleList.add(info)
            }
        }
    }

    /**
     * Returns the index of the first equal id, or -1 when none matches, including when the list is
     * empty.
     */
    private fun findRoleIndexByRoleId(roleList: List<Long>, roleId: Long): Int {
        roleList.forEachIndexed { index, id ->
            if (id == roleId) return index
        }
        return -1
    }

    private fun initProxy() {
        // Sets the export timing to 25/1 frames per second; it must exist before invokeVideoMerge
        // sets totalTime.
        videoTimeProxy = VideoTimeProxy(Rational(25, 1))
    }

    /**
     * Builds the renderer callbacks, Edit3d and the session host in that order; runs on the main
     * thread from initView.
     */
    private fun initSurfaceView(draft3D: Draft3D, pieces3DSurfaceView: Pieces3DSurfaceView) {
        //开始初始化渲染，并设置渲染回调，展示渲染结果
        val onRendererInitComplete = object : OnRendererInit {
            override fun loadAssetsFinish(totalAssets: Int) {
                // The loading dialog stays up until the renderer reports that every asset has
                // loaded.
                hideLoadingDialog()
            }

            override fun loadError(msg: String?) {
                // A load error is logged and reported to the UI.
                logger.warn("AI 3D renderer load failed: $msg")
                // A load error keeps the activity open; only the dialog is dismissed and a retry
                // toast is shown.
                AppScheduling.runOnMainThread {
                    hideLoadingDialog()
                    ToastHelper.show(
                        this@Ai3dshowActivity,
                        getString(R.string.ai_preview_load_failed_retry)
                    )
                }
            }

            override fun loadStart() {
            }

            override fun onLoadAssets(current: Int, totalAssets: Int) {
                // Integer percentage read by the loading dialog; for example, 7 of 10 assets gives
                // 70.
                prog = current * 100 / totalAssets
            }

            override fun onRenderCompletion(application: LegacyApplication, appSettings: AppSettings) {
            }
        }

        pieces3DSurfaceView.setOnRendererCompleted(onRendererInitComplete)
        pieces3DSurfaceView.setOnLayoutDrawn { legacyApplication, view ->
            logger.info(" setOnLayoutDrawn view:$view")
        }

        edit3d = Edit3d(
            draft3D, resources.displayMetrics, onRendererInitComplete, true, "global"
        )
        edit3d.setRenderQualityProfile(RenderQualityProfile.PREVIEW_PORTRAIT)
        // Progress values are forwarded to the coordinator on the main thread; the !! assumes the
        // renderer never reports a null value.
        edit3d.setPlaybackProgressListener { progress ->
            AppScheduling.runOnMainThread { aiPreviewCoordinator.onRendererProgress(progress!!) }
        }
        // The surface view takes the draft's aspect ratio, so the preview matches the draft's
        // frame shape.
        pieces3DSurfaceView.setmRatioW(draft3D.getRatioW())
        pieces3DSurfaceView.setmRatioH(draft3D.getRatioH())
        // From here on, onPause, onResume and onDestroy drive the renderer through this host.
        rendererSession = Stage3DSessionHost(
            pieces3DSurfaceView,
            Stage3DSessionPolicy.ForegroundEditor,
            "ai-3d-show"
        ).also { host -> host.start(edit3d, 100, true) }
        // Assigned after the session starts. Each cinematic event is forwarded to the coordinator
        // on the main thread to update playback state and chrome.
        cinematicEventListener = object : CinematicEventListener {
            override fun onPause(event: CinematicEvent?) {
                AppScheduling.runOnMainThread { aiPreviewCoordinator.onRendererPaused() }
            }

            override fun onPlay(event: CinematicEvent?) {
                AppScheduling.runOnMainThread { aiPreviewCoordinator.onRendererPlaying() }
            }

            override fun onStop(event: CinematicEvent?) {
                AppScheduling.runOnMainThread { aiPreviewCoordinator.onRendererStopped() }
            }

        }
    }


    /**
     * 初始化视图
     *
     */
    private fun initView(draft3D: Draft3D) {
        // Called on the main thread once the prepared draft has been decoded.
        pieces3DSurfaceView = findViewById<Pieces3DSurfaceView>(R.id.pieces3dSurfaceView)
        initSurfaceView(draft3D, pieces3DSurfaceView)
    }

    private fun setupComposeChrome() {
        // Each composition is disposed when the view tree's lifecycle is destroyed, so it does not
        // outlive the activity.
        val compositionStrategy = androidx.compose.ui.platform.ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        findViewById<ComposeView>(R.id.ai_show_top_compose).apply {
            setViewCompositionStrategy(compositionStrategy)
            setContent {
                AppTheme {
                    PreviewTopBar(
                        title = getString(R.string.ai_3d_preview_title),
                        backContentDescription = getString(R.string.editor_back_content_description),
                        onBackClick = this@Ai3dshowActivity::onBackClick
                    )
                }
            }
        }
        findViewById<ComposeView>(R.id.ai_show_actions_compose).apply {
            setViewCompositionStrategy(compositionStrategy)
            setContent {
                AppTheme {
                    // The two callbacks reuse the submit and save entry points; the view they pass
                    // is not read by either method.
                    Ai3dActionPanel(
                        getString(R.string.ai_generated_content_label),
                        getString(R.string.ai_preview_export_now),
                        getString(R.string.ai_preview_advanced_edit),
                        { submit(aiShowSubmit) },
                        { saveDraft3d(aiShowSubmit) }
                    )
                }
            }
        }
    }

    /**
     * 显示加载对话框
     *
     */
    private fun showLoadingDialog() {
        createDialog()
    }

    /**
     * 隐藏加载对话框
     *
     */
    fun hideLoadingDialog() {
        releaseDialog()
    }

    /**
     * 初始化对话框
     *
     */
    private fun createDialog() {
        // The dialog polls prog and proMsg through ProgressInfo instead of being pushed updates.
        if (null == mLoadingDialog) {
            mLoadingDialog = LoadingDialogUtil.createLoadingDialog(this, object : ProgressInfo {
                override fun queryProgress(): Int {
                    return prog
                }

                override fun queryProgressMsg(): String {
                    return proMsg
                }
            }, false, null)
        }
    }

    /**
     * 释放对话框
     *
     */
    private fun releaseDialog() {
        if (null != mLoadingDialog) {
            // Dismissed and cleared, so a later showLoadingDialog creates a new dialog.
            mLoadingDialog!!.dismiss()
        }
        mLoadingDialog = null
    }

    /**
     * Saves in a chain: play script if needed, the encoded 3D draft file, a cover screenshot, and
     * finally the stage draft entry in doSaveDraftOnBox. An empty draft stops here without saving
     * or navigating.
     */
    private fun doSaveDraft3d() {
        val draft3D = edit3d.getDraft3D()
        if (draft3D != null) {
            if (draft3D.isEmpty()) {
                logger.info("draft3E role is empty!")
                return
            }
            val draftService = ServiceContext.draftPlayScript()
            val playScriptDetail = playScriptDetail!!
            val repository = AppPersistRepository.getInstance()
            // The play script is saved only when its draft file does not exist yet, so repeated
            // saves do not write it again.
            if (!File(repository.baseDir, DraftPlayScriptService.draftFileName(playScriptDetail.id)).exists()) {
                draftService.saveDraftPlayScript(playScript)
            }
            val draftStr = ThreeDraftCodec.encodeDraft(draft3D)
            val draftFileName = "draft_3d_" + playScript.id
            // The draft3d directory is created before writing; for script id 42 the file is
            // draft3d/draft_3d_42.
            AppPersistRepository.getInstance().apply { ensureDir("draft3d") }.writeFile("draft3d" + File.separator + draftFileName, draftStr)
            logger.info(" draftFileName: $draftFileName draftStr: $draftStr")
            this.playScriptDetail?.let { detail ->
                var albumPath = ""
                // The previous host image file is deleted before a new cover is taken.
                if (File(detail.host_img).exists()) {
                    logger.info("delete detailHost " + File(detail.host_img).delete())
                }
                val screenshotFile =
                    File(getExternalFilesDir(null), "persist/draft/img")
                val currentTimeMillis = System.currentTimeMillis()
                val detailId = this.playScriptDetail!!.id
                // The screenshot completes asynchronously, and the save continues only from its
                // callback with the returned path.
                edit3d.takeScreenshot(
                    screenshotFile.absolutePath, "cover_album_" + currentTimeMillis + "_" + detailId,
                    ValueConsumer<String> { path ->
                    albumPath = path!!
                    logger.info("takeScreenshot path {} ", path)
                    doSaveDraftOnBox(albumPath)
                })
            }
        }
    }

    /**
     * 在后台保存草稿信息到草稿箱
     *
     */
    private fun doSaveDraftOnBox(coverPath: String) {
        logger.info("doSaveDraftOnBox")
        // The draft-box work runs in the background; navigation then returns to the main thread.
        AppScheduling.runInBackground {
            val stageDraftService = ServiceContext.stageDraft()
            val detailId = playScriptDetail!!.id
            var info = stageDraftService.findDraft(playScriptDetail!!.mode, detailId)
            // With no draft stored for this mode and detail id, a new 3D entry is built from the
            // cover; otherwise the existing entry is updated.
            if (info == null) {
                info = StageDraftInfoUtil.createStageDraftInfoWithNoData(coverPath, playScriptDetail!!)
                info.setIs3d(true)
            } else {
                // The old cover file is deleted; the new path replaces it only when coverPath is
                // not empty.
                if (!TextUtils.isEmpty(info.getImage_url()) && File(info.getImage_url()).exists()) {
                    logger.info("delete album result {}", File(info.getImage_url()).delete())
                }
                if (!TextUtils.isEmpty(coverPath)) {
                    info.setImage_url(coverPath)
                }
            }
            info.setUpdateTime(System.currentTimeMillis())
            edit3d.getDraft3D()?.let { draft3D ->
                info.setDuration(draft3D.getTotalTime())
            }
            // The update time and current draft duration are written before the upsert.
            ServiceContext.stageDraft().upsertDraft(this, info)
            logger.info("doSaveDraftOnBox stageInfo " + JSON.toJSONString(info))
            AppScheduling.runOnMainThread {
                // Advanced edit opens the 3D editor. Any other save path notifies the conversation
                // screen and finishes.
                if (pendingAdvancedEditRoute) {
                    routeToAdvanced3DEditorAfterSave()
                } else {
                    TalkConversationActivity.finishNotifier.notifyFinish()
                    finish()
                }
            }
        }
    }

    private fun parsePreparedDraft(draftStr: String): Draft3D {
        // A draft that cannot be decoded falls back to an empty Draft3D instead of null.
        return ThreeDraftCodec.decodeDraft(draftStr)
            ?: Draft3D()
    }

    /**
     * permission is 0 from the export button and 1 after a successful request-code-1 result. The
     * fragment is added to the same container that onBackPressed removes from.
     */
    private fun invokeVideoMerge(permission: Int = 0) {
        val fragment = VideoSaveFragment.newInstance(orientation, permission)
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out, 0, 0)
            .add(R.id.ai_show_fragment_container, fragment)
            .show(fragment)
            .commit()
        // The total time is scaled by 1000 before the conversion to Long, so the fraction is kept.
        // For example, 12.7 becomes 12700.
        videoTimeProxy.totalTime = (1000L * edit3d.getDraft3D().getTotalTime()).toLong()
        logger.info(" videoTimeProxy.setTotalTime:" + videoTimeProxy.totalTime)
        fragment.addVideoTimeProxy(videoTimeProxy)
        // Cover images are taken through edit3d.takeScreenshot, and the resulting path is passed
        // to the fragment's consumer.
        fragment.addVideoCoverImageProxy(VideoCoverProxy(this) { dir, name, next -> edit3d.takeScreenshot(dir, name, ValueConsumer<String> { next.accept(it) }) })
    }

    /**
     * 准备草稿
     *
     */
    private fun prepareDraftFromInfo(it: String) {
        // The parameter is not read; the draft is generated from the merged infoResp.
        logger.info(" initdata:" + JSON.toJSONString(infoResp))
        val baseDraft: Draft3D = AiConversationDraft3D.generate(infoResp)

        // The generated draft passes through transformOldDraft before encoding, so the prepare
        // step receives the converted form.
        val draft3D = Draft3D.transformOldDraft(baseDraft)
        val draftStr: String = ThreeDraftCodec.encodeDraft(draft3D)
        logger.info("draft " + draftStr)
        invokeResourceDownLoadStage(draftStr)
    }

    private fun isEditorReady(): Boolean {
        return this::edit3d.isInitialized
    }

    private fun ensureEditorReady(): Boolean {
        // Shows the loading toast and returns false while assets are still being prepared.
        if (isEditorReady()) return true
        ToastHelper.show(this, getString(R.string.ai_preview_loading_assets))
        return false
    }

    private fun releaseRendererForAdvancedEdit() {
        // The flag makes this run only once, even if navigation is triggered again.
        if (rendererReleasedForNavigation) return
        rendererReleasedForNavigation = true
        runCatching { aiPreviewCoordinator.release() }
            .onFailure { t -> logger.warn("stop ai preview before advanced edit failed", t) }
        // Clearing the session makes later onPause, onResume and onDestroy calls do nothing.
        rendererSession?.release()
        rendererSession = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 reopens the export panel with permission 1, but only on RESULT_OK.
        if (1 == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                invokeVideoMerge(1)
            }
        } else {
            mActivityResultProcessorManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun routeToAdvanced3DEditorAfterSave() {
        // The renderer is released before routing, so this screen's 3D session ends before the
        // editor opens.
        releaseRendererForAdvancedEdit()
        RouterCompanion.router.goWithMapParams(this, "/create/three_dimen/show", mapOf("use_history" to true, "play_script" to JSON.toJSONString(playScript)))
        finish()
    }

    /**
     * 资源下载到本地
     *
     */
    private fun invokeResourceDownLoadStage(draftStr: String) {
        // Keeps resource assembly off the calling thread.
        AppScheduling.runInBackground { startDraftDownloadInternal(draftStr) }
    }

    /**
     * 下载草稿
     *
     */
    private fun startDraftDownloadInternal(draftStr: String) {
        // Overwritten later by assembly status messages.
        proMsg = getString(R.string.ai_preview_loading_assets)
        val workEditAssembleResultListener = object : OnWorkEditAssembleResultListener {
            // An assembly failure hides the dialog, shows a retry toast and finishes the activity.
            override fun onWorkEditAssembleFail(code: Int, msg: String) {
                logger.warn("onWorkEditAssembleFail code: " + code + " msg: " + msg)
                AppScheduling.runOnMainThread {
                    hideLoadingDialog()
                    ToastHelper.show(
                        this@Ai3dshowActivity,
                        getString(R.string.ai_preview_load_failed_retry)
                    )
                    finish()
                }
            }

            override fun onWorkEditAssembleStatusChange(
                status: AssembleStatus,
                msg: String,
                progress: Int
            ) {
                logger.info("onWorkEditAssembleStatusChange ${status.name}")
                proMsg = msg
            }

            override fun onWorkEditAssembleSuccess(path: String, fileName: String) {
                logger.info("onWorkEditAssembleSuccess path $path $fileName")
            }
        }

        // A new PlayScript with a millisecond id is passed here, not the playScript field.
        editDataPrepareProxy = WorkEditDataPrepareProxy(this, 0L, PlayScript().apply {
            id = System.currentTimeMillis()
        }, workEditAssembleResultListener)
        editDataPrepareProxy!!.invokeDraftDataPrepare(draftStr)
            .onSuccess { draft ->
                logger.info("invokeDraftDataPrepare success draft $draft")
                // The prepared draft string is decoded, with an empty-draft fallback, before the
                // main thread builds the views.
                val preparedDraft = parsePreparedDraft(draft)
                AppScheduling.runOnMainThread { initView(preparedDraft) }
            }
            .onFail { code, msg -> onAssembleError(code, msg) }
            .execute()
    }

    /**
     * Unlike the assembly listener failure, this path finishes the activity without showing a
     * toast.
     */
    private fun onAssembleError(code: Int, msg: String) {
        logger.warn("invokeDraftDataPrepare code: $code msg: $msg")
        AppScheduling.runOnMainThread {
            hideLoadingDialog()
            finish()
        }
    }

}
