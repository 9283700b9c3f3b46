/*
 * Hosts an AI 2D preview screen: it builds a play script, generates a draft, renders it, and lets
 * the user preview, switch template or voice, save and export. initData creates a play script and
 * its detail, and builds the draft, from subtitle items or from an AI task.
 * invokeResourceDownLoadStage prepares that draft on the IO thread and hands the decoded Draft3D
 * to initSurfaceView, which creates edit2d inside the Pieces3DSurfaceView. Template or voice
 * changes go back through the same stage with change=true, which refreshes the live renderer
 * through refreshDraft instead of building a new one. Playback runs through a lazily built preview
 * coordinator, which is fed by a progress publisher and cinematic events and pushes state back to
 * the play button. The shared prog and proMsg fields drive the loading dialog, and most handlers
 * need initSurfaceView to have set edit2d first.
 */
package com.brinotia.threedimen

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Size
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptDetail
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.StageDraftInfo
import com.alnedex.android.direct.service.bean.tweet.AiTask
import com.alnedex.android.direct.service.bean.util.StageDraftInfoUtil
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity
import com.selvinor.three.dimen.DataPrepareListener
import com.selvinor.three.dimen.WorkEditDataPrepareProxy
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit2d
import com.brinotia.pieces.template.player.three.dimen.ui.player.Edit3d
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dCinematicPreviewCoordinator
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dPreviewChromeState
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicPreviewPrimaryAction
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicRendererProgressPublisher
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.attachCinematicRendererProgressPublisher
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.detachCinematicRendererProgressPublisher
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecodeFileResolver
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.VideoRecorderListener
import com.brinotia.threedimen.ai.proxy.AITweetMakeCoreProxy
import com.brinotia.threedimen.databinding.LayoutAishow2dBinding
import com.brinotia.threedimen.fragment.VideoSaveFragment
import com.brinotia.threedimen.fragment.voice.AIToVoiceTabFragment
import com.brinotia.threedimen.interface_.IExportChange
import com.brinotia.threedimen.proxy.VideoTimeProxy
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.AiTaskStorage
import com.callevex.android.inner.TemplateDataReq
import com.callevex.android.inner.AppContext
import com.alnedex.android.basics.appcompat.util.ResourcesUtil as AppStrings
import com.jme3.system.AppSettings
import com.callevex.android.inner.BackPressListener
import com.callevex.android.inner.PermissionType
import com.jme3.cinematic.events.CinematicEvent
import com.jme3.cinematic.events.CinematicEventListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dPreviewChromeBridge
import com.callevex.android.inner.DialogButtonListener
import com.callevex.android.inner.DialogHelper2
import com.callevex.android.inner.DraftLoadTask
import com.callevex.android.inner.DraftUploadTask
import com.callevex.android.inner.EventReporter
import com.callevex.android.inner.ExportOptions
import com.jme3.app.LegacyApplication
import com.callevex.android.inner.LoadingDialogUtil
import com.jme3.cinematic.PlayState
import com.callevex.android.inner.ProgressInfo
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.Router
import com.callevex.android.inner.SceneDraftBuilder
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService
import com.callevex.android.inner.ServiceLocator
import com.callevex.android.inner.FragmentAiTagTab
import com.callevex.android.inner.TemplateCreateTask
import com.callevex.android.inner.ThemeDelegate
import com.callevex.android.inner.ThreadScheduler
import com.callevex.android.inner.ToastSink
import com.callevex.android.inner.VideoCoverProxy
import com.callevex.android.inner.app_onClick
import com.callevex.android.library.util.ActivityResultProcessorManager
import java.io.File
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.ChromeAccent
import com.callevex.android.inner.ChromeActionButton
import com.callevex.android.inner.ChromeBrand
import com.callevex.android.inner.ChromeOnSurface
import com.callevex.android.inner.ChromePanelBackground
import com.callevex.android.inner.ChromePanelBottom
import com.callevex.android.inner.ChromePrimaryAction
import com.callevex.android.inner.ChromeSecondaryAction
import com.callevex.android.inner.ChromeSubtitle
import com.callevex.android.inner.ChromeTopBarBackground

/**
 * ActivityProvider hands back this activity, and the IExportChange overrides pass draft access,
 * export sizing and recording straight through to edit2d and the surface view.
 */
class Ai2dShowActivity : AppCommonActivity(), IExportChange, ActivityProvider {
    private lateinit var pieces3DSurfaceView: Pieces3DSurfaceView
    /**
     * Set to true only as the last step of initSurfaceView, so isEditorReady and onBackPressed
     * treat the renderer as usable only after cinematicEventListener exists.
     */
    private var surfaceViewInitFlag = false

    internal lateinit var edit2d: Edit2d

    private lateinit var playScript: PlayScript
    internal var playScriptDetail: PlayScriptDetail? = null
    private var mLoadingDialog: Dialog? = null
    private lateinit var cinematicEventListener: CinematicEventListener
    private var playbackProgressPublisher: CinematicRendererProgressPublisher? = null
    /**
     * Built on first access, but its lambdas read edit2d and cinematicEventListener only when they
     * are invoked. The listener-attach lambda therefore throws
     * UninitializedPropertyAccessException if the coordinator calls it before initSurfaceView has
     * assigned cinematicEventListener. The lambdas are passed positionally: draft getter, listener
     * attach, range preview, play, pause, reset.
     */
    internal val aiPreviewCoordinator by lazy {
        Ai3dCinematicPreviewCoordinator(
            { edit2d.getDraft3D() },
            { edit2d.setCinemaListener(cinematicEventListener) },
            { start, end -> edit2d.preview(true, start, end) },
            {
                // Play and pause go through edit2d.enqueue rather than being called directly on
                // the cinematic; a draft without a cinematic makes them no-ops.
                edit2d.enqueue {
                    edit2d.getDraft3D()?.piecesCinematic?.play()
                }
            },
            {
                edit2d.enqueue {
                    edit2d.getDraft3D()?.piecesCinematic?.pause()
                }
            },
            { edit2d.resetAndStopCinematic(null) },
            chromeBridge = object : Ai3dPreviewChromeBridge {
                override fun onChromeStateChanged(state: Ai3dPreviewChromeState) {
                    // Chrome state can be reported from whatever thread the coordinator runs on,
                    // so the view update is posted to the UI thread.
                    ThreadScheduler.runOnUi { applyAiPreviewChromeState(state) }
                }
            }
        )
    }

    /**
     * A primary action of PAUSE means playback is running, so the pause icon and label are shown;
     * every other action shows the play icon. The button is made visible on every call, whatever
     * the state.
     */
    internal fun applyAiPreviewChromeState(state: Ai3dPreviewChromeState) {
        val isPause = state.primaryAction == CinematicPreviewPrimaryAction.PAUSE
        binding.videoPlayIv.visibility = View.VISIBLE
        binding.videoPlayIv.setImageResource(
            if (isPause) R.drawable.ic_preview_pause else R.mipmap.ai3d_play_btn
        )
        binding.videoPlayIv.contentDescription = getString(
            if (isPause) R.string.ai_preview_pause_content_description
            else R.string.ai_preview_play_content_description
        )
    }

    private fun isEditorReady(): Boolean = ::edit2d.isInitialized && surfaceViewInitFlag

    /**
     * Publishes renderer progress to the coordinator at most once per publisher, because the null
     * check stops a second attach when both initSurfaceView and videoPlay call this. The publisher
     * asks edit2d whether the cinematic is Playing and for the current time, and forwards progress
     * to the UI thread. Until edit2d exists nothing is attached.
     */
    private fun attachPlaybackProgressPublisherIfReady() {
        if (::edit2d.isInitialized && playbackProgressPublisher == null) {
            val publisher = CinematicRendererProgressPublisher(
                { edit2d.getDraft3D()?.piecesCinematic?.playState == PlayState.Playing },
                { edit2d.getCurrentTime() },
                { progress ->
                    ThreadScheduler.runOnUi {
                        aiPreviewCoordinator.onRendererProgress(progress)
                    }
                }
            )
            edit2d.attachCinematicRendererProgressPublisher(publisher)
            playbackProgressPublisher = publisher
        }
    }

    /**
     * Clears the field even when edit2d was never created, so a later attach starts fresh.
     */
    private fun detachPlaybackProgressPublisher() {
        val publisher = playbackProgressPublisher ?: return
        if (::edit2d.isInitialized) {
            edit2d.detachCinematicRendererProgressPublisher(publisher)
        }
        playbackProgressPublisher = null
    }

    /**
     * Coordinator release runs inside runCatching, so a failure is only logged and the publisher
     * detach and dialog cleanup below still run. When route2Canvas was set by clickSaveDraft3d,
     * navigation to the two-dimension canvas happens here with the current play script as JSON and
     * use_history true.
     */
    override fun onDestroy() {
        super.onDestroy()
        val releaseResult = runCatching { aiPreviewCoordinator.release() }
        releaseResult.exceptionOrNull()?.let {
            logger.warn("release ai 2d preview failed", it)
        }
        detachPlaybackProgressPublisher()
        if (route2Canvas) {
            RouterCompanion.router.goWithMapParams(this, "/create/two_dimen/show", mapOf("use_history" to true, "play_script" to JSON.toJSONString(playScript)))
        }
        hideLoadingDialog()
    }

    override fun onPause() {
        super.onPause()
        // The screen stays awake only while the activity is resumed; onResume adds the flag back.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Defaults to portrait until setOrientation is called, and is handed to VideoSaveFragment and
     * the voice chooser.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT
    lateinit var videoTimeProxy: VideoTimeProxy
    private lateinit var editDataPrepareProxy: WorkEditDataPrepareProxy
    private lateinit var aiTemplateMakeProxy: SceneDraftBuilder
    internal lateinit var binding: LayoutAishow2dBinding
    /**
     * Set once the user has started an export or save; onBackClick then also finishes the
     * conversation screen through TalkConversationActivity.finisher.
     */
    private var skip = false
    /**
     * Read in onDestroy; set only by clickSaveDraft3d, so routing to the canvas happens only after
     * a saved draft.
     */
    private var route2Canvas = false
    /**
     * Starts as FAKE_2D_COMMON and switches to AI_TWEET only when the route parameter's playScene
     * matches that scene's type.
     */
    private var playScriptScene: PlayScriptScene = PlayScriptScene.FAKE_2D_COMMON
    /**
     * Minus one means no stored AI task. Any other value indexes the list in AiTaskStorage and is
     * removed from it after the first asset load.
     */
    private var aiTaskPosition = -1
    /**
     * Compose state, so assigning these from initData recomposes the chrome hosts set up in
     * setupComposeChrome.
     */
    internal var ai2dActionsVisible by mutableStateOf(false)
    internal var aiGeneratedContentLabelVisible by mutableStateOf(false)
    /**
     * Holding "yes" under this key skips the advanced-edit confirmation dialog in saveDraft3d.
     */
    private val PERSIST_KEY_NO_SHOW_EDIT_KEY = "persist_key_no_show_edit_key"
    private val PERSIST_KEY_BACKGROUND_LOADDING_KEY = "persist_key_background_loading_edit_key"

    override fun get(): Activity {
        return this
    }

    private var aiTweetMakeCoreProxy: AITweetMakeCoreProxy? = null
    private val permissionCheckHelper = ThemeDelegate(this)
    /**
     * The binding must be inflated before setupComposeChrome and the click handlers, which all
     * reach views through it. initProxy runs before initData so videoTimeProxy exists before any
     * draft can load.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutAishow2dBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupComposeChrome()
        mActivityResultProcessorManager = ActivityResultProcessorManager(this)

        initProxy()
        initData()
        binding.switchTemplateTv.app_onClick {
            openTemplateChooser()
        }
        binding.switchSoundTv.app_onClick {
            openVoiceChooser()
        }
    }

    private fun setupComposeChrome() {
        // Each composition is disposed when the view tree's lifecycle is destroyed, and not merely
        // when the view detaches.
        val strategy = ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        binding.aiShowTopCompose.apply {
            setViewCompositionStrategy(strategy)
            setContent {
                Ai2dChromeTheme {
                    Ai2dTopChrome(aiGeneratedContentLabelVisible = aiGeneratedContentLabelVisible)
                }
            }
        }
        binding.aiShowActionsCompose.apply {
            setViewCompositionStrategy(strategy)
            setContent {
                Ai2dChromeTheme {
                    Ai2dActionsChrome(
                        visible = ai2dActionsVisible,
                        onSwitchTemplate = { openTemplateChooser() },
                        onSwitchVoice = { openVoiceChooser() }
                    )
                }
            }
        }
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun getStatusBarPlaceHolderView(): View = binding.statusBarPlaceHolder

    /**
     * ROUTE_PARAM must hold a JSON object, or the !! throws. Its subtitle array becomes
     * ExportOptions items for the template path. The dialog's cancelAble in the else branch
     * evaluates to false, because playScriptScene is still FAKE_2D_COMMON there. A chain of play
     * script, then detail, then draft runs next, and any failure shows a toast and finishes the
     * activity.
     */
    private fun initData() {
        val json = intent.getStringExtra("ROUTE_PARAM")!!
        val jsonObject = JSON.parseObject(json)
        val content = jsonObject.getJSONArray("subtitle").toJavaList(ExportOptions::class.java)
        var title = getString(R.string.ai_2d_default_draft_title)
        var aiTask = AiTask()
        val sceneType = jsonObject.getIntValue("playScene")
        if (sceneType == PlayScriptScene.AI_TWEET.type) {
            playScriptScene = PlayScriptScene.AI_TWEET
            aiGeneratedContentLabelVisible = true
            aiTaskPosition = jsonObject.getIntValue("aiTaskPosition")
            // An absent or empty aiTask string leaves the default AiTask and the default title; a
            // parsed task replaces the title only when its own title is non-empty.
            jsonObject.getString("aiTask")?.let { aiTaskStr ->
                if (aiTaskStr.isNotEmpty()) {
                    val value = JSON.parseObject(aiTaskStr, AiTask::class.java)
                    aiTask = value
                    if (value.title.isNotEmpty()) {
                        title = value.title
                    }
                }
            }
            showLoadingDialog(cancelAble = false, callback = null)
        } else {
            showLoadingDialog(cancelAble = playScriptScene == PlayScriptScene.AI_TWEET, callback = null)
        }
        // The template and voice switch buttons appear only in the common scene, not for AI tasks.
        if (playScriptScene == PlayScriptScene.FAKE_2D_COMMON) {
            ai2dActionsVisible = true
        }

        // The loading dialog polls these two fields, so resetting them here makes it start at zero
        // with the script message.
        proMsg = getString(R.string.ai_preview_loading_script)
        prog = 0
        // The script is created with 1080 and 1920; after the draft is prepared, setWidthAndHeight
        // overwrites playScript.width and height with the draft's ratio values.
        DraftPlayScriptService.createPlayScript(ServiceLocator.getDraftPlayScriptService(), title, 1080, 1920, playScriptScene)
            .onSuccess { script ->
                playScript = script
                ServiceLocator.getDraftPlayScriptService().createPlayScriptDetail(script)
                    .onSuccess { detail ->
                        playScriptDetail = detail
                        detail.scene = playScriptScene
                        // The builder is always created for FAKE_2D_COMMON, even in the AI_TWEET
                        // scene. It is kept in aiTemplateMakeProxy because template and voice
                        // changes reuse it later.
                        val sceneDraftBuilder = SceneDraftBuilder(PlayScriptScene.FAKE_2D_COMMON, this)
                        aiTemplateMakeProxy = sceneDraftBuilder
                        if (playScriptScene == PlayScriptScene.AI_TWEET) {
                            // A task with an empty taskId triggers no fetch, so no draft stage is
                            // started from this branch.
                            if (aiTask.taskId.isNotEmpty()) {
                                getTaskResult(aiTask)
                            }
                        } else {
                            // The builder is refilled rather than appended to: clear() drops any
                            // earlier items before the route's subtitles go in, and the voice is
                            // resolved from the name "Aiqi".
                            val config = TemplateDataReq()
                            config.type = 3
                            sceneDraftBuilder.templateDataReq = config
                            sceneDraftBuilder.subtitleItems.clear()
                            sceneDraftBuilder.subtitleItems.addAll(content!!)
                            sceneDraftBuilder.voiceType = sceneDraftBuilder.resolveVoicePath("Aiqi", true)
                            TemplateCreateTask(aiTemplateMakeProxy, 1)
                                .onSuccess { draft ->
                                    logger.info("invokeAI2DTemplateCreate success")
                                    // The template task yields a draft string, so the string path
                                    // of the download stage runs with no Draft3D and no task id.
                                    invokeResourceDownLoadStage(draft, null, "")
                                }
                                .onFail { code, message ->
                                    ThreadScheduler.runOnUi {
                                        hideLoadingDialog()
                                        ToastSink.show(
                                            this,
                                            getString(R.string.ai_preview_create_failed, code, message)
                                        )
                                        finish()
                                    }
                                }
                                .execute()
                        }
                    }
                    .onFail { code, message ->
                        ToastSink.show(this, getString(R.string.ai_preview_script_detail_failed, code, message))
                        finish()
                    }
                    .execute()
            }
            .onFail { code, message ->
                ToastSink.show(this, getString(R.string.ai_preview_script_create_failed, code, message))
                finish()
            }
            .execute()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 is handled here and never reaches the result manager. A RESULT_OK opens
        // the export fragment with permission value 1, and any other result for that code is
        // ignored.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                invokeVideoMerge(1)
            }
        } else {
            mActivityResultProcessorManager.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The export flow runs inside the block given to permissionCheckHelper.applyTheme for
     * ALL_MEDIA. A draft without a cinematic gets a toast and no export. Otherwise playback is
     * reset, skip is set, and a logged-in user goes straight to invokeVideoMerge; anyone else is
     * sent to the login route and the export is not started here.
     */
    fun submit(view: View) {
        permissionCheckHelper
            .applyTheme(PermissionType.ALL_MEDIA) {
                val cinematic = edit2d.getDraft3D()?.piecesCinematic
                if (cinematic == null) {
                    val context = AppContext.get()
                    ToastSink.show(context, AppStrings.getString(R.string.export_video_need_role_and_action))
                    return@applyTheme
                }
                skip = true
                EventReporter()
                edit2d.resetAndStopCinematic(null)
                if (UserService.getInstance().isLogin()) {
                    invokeVideoMerge()
                    return@applyTheme
                }
                Router.instance.navigate(this, "/user/login")
            }
    }

    /**
     * totalTime is scaled by 1000 before going to videoTimeProxy, so totalTime 12 gives 12000 and
     * 12.7 gives 12700.
     */
    private fun invokeVideoMerge(permission: Int = 0) {
        // The save fragment is added to ai_show_fragment_container over the preview and uses enter
        // and exit slides only; onBackPressed removes it the same way. It receives the duration
        // proxy and a cover proxy that takes its screenshots through edit2d.
        val videoSaveFragment =
            VideoSaveFragment.newInstance(orientation, permission)
        supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.slide_right_in, R.anim.slide_right_out, 0, 0
            )
            add(R.id.ai_show_fragment_container, videoSaveFragment)
            show(videoSaveFragment)
            commit()
        }

        val totalTime = edit2d.getDraft3D().totalTime

        videoTimeProxy.totalTime = (1000L * totalTime).toLong()
        logger.info(" videoTimeProxy.setTotalTime:${videoTimeProxy.totalTime}")
        videoSaveFragment.addVideoTimeProxy(videoTimeProxy)

        videoSaveFragment.addVideoCoverImageProxy(
            VideoCoverProxy(this) { dir, name, next -> edit2d.takeScreenshot(dir, name, next) }
        )
    }

    /**
     * Written from the IO thread during preparation and from renderer asset callbacks, and read by
     * the loading dialog through ProgressInfo.
     */
    internal var proMsg = ""

    internal var prog = 0
    /**
     * Only creates a dialog when none is showing, so a second show request keeps the first
     * dialog's cancelAble and callback. The ProgressInfo reads prog and proMsg live, so later
     * writes to them show up without updating the dialog.
     */
    private fun createDialog(cancelAble: Boolean, callback: Handler.Callback? = null) {
        if (null == mLoadingDialog) {
            val progressInfo = object : ProgressInfo {
                override fun queryProgress(): Int {
                    return prog
                }

                override fun queryProgressMsg(): String {
                    return proMsg
                }
            }
            mLoadingDialog = LoadingDialogUtil.createLoadingDialog(this, progressInfo, cancelAble, callback)
        }
    }

    private fun getTaskResult(aiTask: AiTask) {

    }


    private fun initProxy() {
        // Built with a Rational of 25 over 1; invokeVideoMerge later sets its totalTime from the
        // draft.
        videoTimeProxy = VideoTimeProxy(Rational(25, 1))
    }

    private lateinit var mActivityResultProcessorManager: ActivityResultProcessorManager

    /**
     * Runs on the IO thread and replaces editDataPrepareProxy on each call, with a throwaway
     * PlayScript keyed by the current time. A non-empty string takes precedence; with change false
     * it persists the ratio and builds the renderer, and with change true it refreshes the
     * existing one. Otherwise a non-null Draft3D is prepared for the AI task path. When the string
     * is empty and the draft is null, neither branch runs and the loading dialog stays up.
     */
    private fun invokeResourceDownLoadStage(
        draft3DStr: String,
        draft3D: Draft3D?,
        taskId: String,
        change: Boolean = false
    ) {

        ThreadScheduler.runOnIo {
            logger.info("开始加载资源")
            proMsg = getString(R.string.ai_preview_loading_assets)
            val script = PlayScript()
            script.id = System.currentTimeMillis()
            val prepareListener = object : DataPrepareListener {
                override fun onProgress(progress: Int) {
                    prog = progress
                }
            }
            editDataPrepareProxy = WorkEditDataPrepareProxy(this, 0L, script, prepareListener)
            if (draft3DStr.isNotEmpty()) {
                editDataPrepareProxy.invokeDraftDataPrepare(draft3DStr)
                    .onSuccess { draft ->
                        logger.info("invokeDraftDataPrepare success")
                        // A string that ThreeDraftCodec cannot decode falls back to an empty
                        // Draft3D rather than failing the stage.
                        val decoded = ThreeDraftCodec.decodeDraft(draft) ?: Draft3D()
                        if (!change) {
                            setWidthAndHeight(decoded)
                            ThreadScheduler.runOnUi {
                                initView(decoded)
                            }
                        } else {
                            ThreadScheduler.runOnUi {
                                refreshDraft(decoded)
                            }
                        }
                    }
                    .onFail { code, msg ->
                        logger.warn("invokeDraftDataPrepare code: $code msg: $msg")
                        ThreadScheduler.runOnUi {
                            finish()
                        }
                    }
                    .execute()
            } else if (draft3D != null) {
                editDataPrepareProxy
                    .invokeDraftDataPrepare(draft3D)
                    .onSuccess { draft ->
                        logger.info("AI短剧 invokeDraftDataPrepare success")
                        // setWidthAndHeight runs on this IO thread before initView is posted, so
                        // the script already carries the draft's ratio when the renderer starts.
                        setWidthAndHeight(draft)
                        ThreadScheduler.runOnUi {
                            initView(draft)
                        }
                        // The task is marked with status 3 through the AI tweet API only when it
                        // came from a stored position. The failure branch below sends the same
                        // status whatever the position, then finishes.
                        if (aiTaskPosition != -1) {
                            APIContext.aiTweet().updateTaskStatus(taskId, 3)
                                .onSuccess { result ->
                                    logger.info("更新已经领取成功：{}", result)
                                }
                                .onFail { code, message ->
                                    logger.error(
                                        "更新AI短剧任务为已领取失败taskId:{} code:{} msg:{}",
                                        taskId, code, message
                                    )
                                }
                                .execute()
                        }
                    }
                    .onFail { code, msg ->
                        logger.warn("AI短剧 invokeDraftDataPrepare 失败 code: $code msg: $msg")
                        APIContext.aiTweet().updateTaskStatus(taskId, 3)
                            .onSuccess { result ->
                                logger.info("更新已经领取成功：{}", result)
                            }
                            .onFail { errorCode, message ->
                                logger.error(
                                    "更新AI短剧任务为已领取失败taskId:{} code:{} msg:{}",
                                    taskId, errorCode, message
                                )
                            }
                            .execute()
                        ThreadScheduler.runOnUi {
                            finish()
                        }
                    }
                    .execute()
            }
        }
    }

    /**
     * Applies a changed draft to the running renderer. The ratio comparison must run before
     * setWidthAndHeight, which overwrites playScript.width and height with the new values; for
     * example, a stored 9 by 16 script and a 16 by 9 draft trigger a relayout. Only
     * loadAssetsFinish acts: it closes the dialog and enables events, and it neither saves the
     * draft nor touches the AI task list.
     */
    private fun refreshDraft(d: Draft3D) {
        if (playScript.width != d.ratioW || playScript.height != d.ratioH) {
            pieces3DSurfaceView.setmRatioW(d.ratioW)
            pieces3DSurfaceView.setmRatioH(d.ratioH)
            pieces3DSurfaceView.requestLayout()
        }
        binding.ai3dBuySaveDraftTv.isClickable = true
        setWidthAndHeight(d)
        val onRendererInit = object : OnRendererInit {
            override fun loadStart() {
            }

            override fun loadError(msg: String?) {
            }

            override fun onLoadAssets(current: Int, totalAssets: Int) {
            }

            override fun loadAssetsFinish(totalAssets: Int) {
                hideLoadingDialog()
                d.setEnableEvent(true)
            }

            override fun onRenderCompletion(
                application: LegacyApplication,
                appSettings: AppSettings
            ) {
            }
        }
        edit2d.refreshDraft3d(d, onRendererInit)
    }

    fun setOrientation(orientation: Int) {
        this.orientation = orientation
    }

    /**
     * Copies the draft's ratio into the in-memory script and detail, then saves both on the IO
     * thread. playScriptDetail!! throws there if the detail was never created.
     */
    private fun setWidthAndHeight(it: Draft3D) {
        playScript.width = it.ratioW
        playScript.height = it.ratioH
        playScriptDetail?.apply {
            this.width = it.ratioW
            this.height = it.ratioH
        }

        ThreadScheduler.runOnIo {
            ServiceLocator.getDraftPlayScriptService().saveDraftPlayScript(playScript)
            ServiceLocator.getDraftPlayScriptService().saveDraftPlayScriptDetail(playScriptDetail!!)
        }
    }

    /**
     * Returns without doing anything when edit2d has no draft. The script and detail are saved on
     * the calling thread, and the encoded draft goes to a file named from the script id, such as
     * draft_3d_42 for id 42. The old cover file is deleted, and a screenshot is written to
     * persist/draft/img under external files. The screenshot's callback then records the stage
     * draft; it!! throws if the screenshot yields null.
     */
    private fun doSaveDraft3d() {
        val draft3D = edit2d.getDraft3D() ?: return

        ServiceLocator.getDraftPlayScriptService()
            .saveDraftPlayScript(playScript)
        ServiceLocator.getDraftPlayScriptService()
            .saveDraftPlayScriptDetail(playScriptDetail!!)
        val draftStr = ThreeDraftCodec.encodeDraft(draft3D)
        val draftFileName = "draft_3d_${playScript.id}"
        AppPersistRepository.getInstance().saveToFile(draftFileName, draftStr)
        logger.info(" draftFileName: $draftFileName draftStr: $draftStr")

        playScriptDetail?.let { detail ->
            var coverPath = ""
            if (File(detail.host_img).exists()) {
                logger.info("delete detailHost ${File(detail.host_img).delete()}")
            }

            val coverDir = File(getExternalFilesDir(null), "persist/draft/img")

            val currentTimeMillis = System.currentTimeMillis()

            // The cover name carries the current time and the detail id, such as
            // cover_album_1700000000000_7, so each save writes a new file rather than reusing the
            // deleted one.
            val coverName = "cover_album_${currentTimeMillis}_${playScriptDetail!!.id}"

            edit2d.takeScreenshot(coverDir.absolutePath, coverName) {
                coverPath = it!!.toString()
                logger.info("takeScreenshot path {} ", it)
                doSaveDraftOnBox(coverPath = coverPath)
            }
        }
    }

    /**
     * 保存到box上
     */
    private fun doSaveDraftOnBox(coverPath: String) {
        logger.info("doSaveDraftOnBox")
        // Looks up an existing stage draft by the detail's mode and id. A miss creates a new 3D
        // entry with the cover; a hit deletes its old image file and takes the new cover path only
        // when that path is non-empty. The update time and draft duration are set before the
        // upsert, and the toast is posted back to the UI thread.
        ThreadScheduler.runOnIo {
            val service = ServiceLocator.getStageDraftService()
            val id = playScriptDetail!!.id
            var info: StageDraftInfo? = service.findDraft(playScriptDetail!!.mode, id)
            if (info == null) {
                info = StageDraftInfoUtil.createStageDraftInfoWithNoData(coverPath, playScriptDetail!!)
                info.setIs3d(true)
            } else {
                if (!TextUtils.isEmpty(info.image_url) && File(info.image_url).exists()) {
                    logger.info("delete album result {}", File(info.image_url).delete())
                }
                if (!TextUtils.isEmpty(coverPath)) {
                    info.image_url = coverPath
                }
            }
            info.updateTime = System.currentTimeMillis()
            edit2d.getDraft3D()?.let {
                info.duration = it.totalTime
            }
            ServiceLocator.getStageDraftService().upsertDraft(this, info)
            logger.info("doSaveDraftOnBox stageInfo ${JSON.toJSONString(info)}")
            ThreadScheduler.runOnUi {
                ToastSink.showSuccess(this, getString(R.string.ai_preview_draft_saved_home))
            }
        }
    }

    /**
     * The stored flag equal to "yes" skips the confirmation dialog. In the dialog, button 1
     * proceeds to save and any other button only dismisses. The checkbox lambda stores "yes" only
     * when it is called with true, so leaving the box unchecked never clears an earlier choice.
     */
    fun saveDraft3d(view: View) {
        EventReporter()
        val mStrKEY =
            AppPersistRepository.getInstance().getString(PERSIST_KEY_NO_SHOW_EDIT_KEY)
        if (mStrKEY == "yes") {
            clickSaveDraft3d(view)
        } else {
            DialogHelper2.show(
                this,
                getString(R.string.ai_2d_advanced_edit_confirm_message),
                getString(R.string.ai_2d_advanced_edit_confirm),
                getString(R.string.ai_2d_advanced_edit_cancel),
                DialogButtonListener { button, dialog ->
                    if (button == 1) {
                        clickSaveDraft3d(view)
                        dialog.dismiss()
                    } else {
                        dialog.dismiss()
                    }
                },
                true
            ) { isCheckPress: Boolean ->
                if (isCheckPress) {
                    AppPersistRepository.getInstance().putString(PERSIST_KEY_NO_SHOW_EDIT_KEY, "yes")
                }
            }
        }
    }

    /**
     * The view is made unclickable so a second tap cannot start another save. route2Canvas is set
     * after finish() and still takes effect, because onDestroy runs later, after this method has
     * returned.
     */
    private fun clickSaveDraft3d(v: View) {
        v.isClickable = false
        skip = true
        doSaveDraft3d()
        finish()
        route2Canvas = true
    }

    private fun releaseDialog() {
        // The field is nulled so the next showLoadingDialog builds a fresh dialog instead of
        // hitting the reuse check in createDialog.
        mLoadingDialog?.dismiss()
        mLoadingDialog = null
    }

    /**
     * Builds the renderer for a newly prepared draft. The step order matters: edit2d must exist
     * before the surface starts rendering, and surfaceViewInitFlag is set last.
     */
    private fun initSurfaceView(d: Draft3D, pieces3DSurfaceView: Pieces3DSurfaceView) {
        val onRendererInit = object : OnRendererInit {
            override fun loadStart() {
            }

            override fun loadError(msg: String?) {
                // A renderer load error is rethrown as a RuntimeException instead of being
                // reported to the user.
                throw RuntimeException(msg ?: "AI 2D renderer load failed")
            }

            override fun onLoadAssets(current: Int, totalAssets: Int) {
                // Maps asset progress to 90 plus up to 40: 0 of 10 gives 90, 5 of 10 gives 110,
                // and 10 of 10 gives 130. With both counts at 0 the float division gives NaN,
                // which toInt turns into 0.
                prog = (current.toFloat() / totalAssets * 40 + 90).toInt()

                logger.info(" onLoadAssets:$prog")
            }

            // Runs after the first load only; refreshDraft uses its own callback. It closes the
            // dialog, enables the draft's events and saves the draft. For an AI task, it then
            // removes that task from AiTaskStorage, only when the index is still within the stored
            // list.
            override fun loadAssetsFinish(totalAssets: Int) {
                hideLoadingDialog()
                d.setEnableEvent(true)
                doSaveDraft3d()
                if (playScriptScene == PlayScriptScene.AI_TWEET && aiTaskPosition != -1) {
                    val delPos = aiTaskPosition
                    val list = AiTaskStorage.loadAiTasks()
                    if (list.size > delPos) list.removeAt(delPos)
                    AiTaskStorage.saveAiTasks(list)
                }
            }

            override fun onRenderCompletion(
                application: LegacyApplication,
                appSettings: AppSettings
            ) {
            }
        }
        pieces3DSurfaceView.setOnRendererCompleted(onRendererInit)
        pieces3DSurfaceView.setOnLayoutDrawn { legacyApplication, view ->
            logger.info(" setOnLayoutDrawn view:$view")
        }
        // edit2d is assigned here, and from this point isEditorReady's first check and the
        // lateinit accessors stop throwing.
        edit2d = Edit2d(
            d,
            resources.displayMetrics,
            onRendererInit,
            null
        )

        // The surface receives edit2d and the draft's ratio before startRenderer is called.
        pieces3DSurfaceView.setLegacyApplication(edit2d)
        pieces3DSurfaceView.setmRatioW(d.ratioW)
        pieces3DSurfaceView.setmRatioH(d.ratioH)

        // The in-memory script is given the ratio without saving; the first-load path has already
        // persisted it through setWidthAndHeight.
        playScript.width = d.ratioW
        playScript.height = d.ratioH

        Edit3d.GLOBAL_STATE = "global"
        pieces3DSurfaceView.startRenderer(100, true)
        // The publisher is attached as soon as edit2d exists. The listener below must be assigned
        // before the coordinator asks to attach it, which is why the readiness flag is set after
        // it.
        attachPlaybackProgressPublisherIfReady()
        // Renderer cinematic events are forwarded to the coordinator on the UI thread, which keeps
        // the play button in step with playback the coordinator did not start itself.
        cinematicEventListener = object : CinematicEventListener {
            override fun onPause(event: CinematicEvent?) {
                ThreadScheduler.runOnUi { aiPreviewCoordinator.onRendererPaused() }
            }

            override fun onPlay(event: CinematicEvent?) {
                ThreadScheduler.runOnUi { aiPreviewCoordinator.onRendererPlaying() }
            }

            override fun onStop(event: CinematicEvent?) {
                ThreadScheduler.runOnUi { aiPreviewCoordinator.onRendererStopped() }
            }
        }
        surfaceViewInitFlag = true
    }

    private fun initView(draft3D: Draft3D) {
        pieces3DSurfaceView = findViewById(R.id.pieces3dSurfaceView)
        initSurfaceView(draft3D, pieces3DSurfaceView)
    }

    /**
     * Stops any playing cinematic through edit2d's queue before opening the chooser. dir is 1 when
     * width is at least height and 2 otherwise, so 1080 by 1920 gives 2 and a square gives 1. The
     * tem_id of -1 and type 3 go to FragmentAiTagTab as its arguments.
     */
    internal fun openTemplateChooser() {
        edit2d.enqueue {
            edit2d.getDraft3D()?.piecesCinematic?.stop()
        }
        EventReporter()
        val dir = if (playScript.width >= playScript.height) 1 else 2
        val bundle = Bundle()
        bundle.putInt("type", 3)
        bundle.putInt("dir", dir)
        bundle.putLong("tem_id", -1L)
        val templateChooserDialog = FragmentAiTagTab()
        templateChooserDialog.arguments = bundle
        templateChooserDialog.show(supportFragmentManager, "template")
    }

    /**
     * Playback is stopped the same way as for templates, and the chooser gets the orientation and
     * the draft's allRolesSex.
     */
    internal fun openVoiceChooser() {
        edit2d.enqueue {
            edit2d.getDraft3D()?.piecesCinematic?.stop()
        }
        EventReporter()
        AIToVoiceTabFragment.newInstance(orientation, edit2d.getDraft3D().allRolesSex)
            .show(supportFragmentManager, "ai_2d_voice")
    }

    /**
     * Without an earlier submit or save only this activity closes. Once skip is set, the
     * conversation screen is finished through TalkConversationActivity.finisher as well.
     */
    fun onBackClick(view: View) {
        logger.info("skip $skip")
        if (!skip) {
            finish()
        } else {
            TalkConversationActivity.finisher.finish()
            finish()
        }
        logger.info("已上报友盟，key：AI_dialogue_1120")
    }

    /**
     * Before the renderer is ready, back behaves by default. While the cinematic is Playing or
     * Paused, back only stops it through the coordinator. Otherwise the top fragment in the
     * container is removed, unless it is a BackPressListener whose onBackPress returns true.
     * Without a fragment the default back runs.
     */
    override fun onBackPressed() {
        if (!surfaceViewInitFlag) {
            super.onBackPressed()
            return
        }
        if (edit2d.getCinematicState() == PlayState.Playing
            || edit2d.getCinematicState() == PlayState.Paused
        ) {
            aiPreviewCoordinator.stop()
            logger.info("onBackPressed onBackPressed:${edit2d.getCinematicState()}")
        } else {
            val f = supportFragmentManager.findFragmentById(R.id.ai_show_fragment_container)
            if (f != null) {
                if (f is BackPressListener) {
                    if (!f.onBackPress()) {
                        supportFragmentManager.beginTransaction().apply {
                            setCustomAnimations(
                                R.anim.slide_right_in, R.anim.slide_right_out, 0, 0
                            )
                            remove(f)
                            commit()
                        }
                    }
                } else {
                    supportFragmentManager.beginTransaction().apply {
                        setCustomAnimations(
                            R.anim.slide_right_in, R.anim.slide_right_out, 0, 0
                        )
                        remove(f)
                        commit()
                    }
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Reads through edit2d, so it throws if called before initSurfaceView has assigned it.
     */
    override fun getDraft(): Draft3D {
        return edit2d.getDraft3D()
    }

    /**
     * The new definition goes on the surface view, followed by requestLayout.
     */
    override fun exportCallback(definition: Int) {
        pieces3DSurfaceView.exportDefinition = definition
        pieces3DSurfaceView.requestLayout()
        logger.info("AI2DSHOW:调用了exportCallback，参数是$definition")
    }

    override fun startRecorder(
        videoRecorderListener: VideoRecorderListener,
        wRatio: Int,
        hRatio: Int,
        fileResolver: PiecesVideoRecodeFileResolver,
        fps: Int,
        mark: Boolean,
        aiGeneratedContentLabel: Boolean
    ) {
        edit2d.startRecode(videoRecorderListener, wRatio, hRatio, fileResolver, fps, mark, aiGeneratedContentLabel)
    }

    override fun stopRecorder() {
        edit2d.stopRecode()
    }

    /**
     * Resets progress and shows the dialog, then rebuilds the draft from the chosen template with
     * the shared builder. The result goes through the string path with change=true, so
     * refreshDraft updates the live renderer. In the AI_TWEET scene only the dialog is shown here.
     */
    fun onAiTemplateCommit(templateId: Long, tmpUrl: String, temName: String, defaultVoice: String) {
        prog = 0
        proMsg = ""
        showLoadingDialog(cancelAble = playScriptScene == PlayScriptScene.AI_TWEET, callback = null)
        if (playScriptScene != PlayScriptScene.AI_TWEET) {
            DraftLoadTask(aiTemplateMakeProxy, tmpUrl, templateId, defaultVoice)
                .onSuccess { draft ->
                    logger.info("invokeAI2DTemplateCreate success")
                    invokeResourceDownLoadStage(draft as String, null, "", true)
                }
                .onFail { code, message ->
                    ThreadScheduler.runOnUi {
                        hideLoadingDialog()
                        ToastSink.show(this, "code $code message $message")
                        finish()
                    }
                }
                .execute()
        }
    }

    /**
     * Returns without a dialog when all three voices are null. Male and female voices are applied
     * to every role first. A null narrator keeps the builder's current voiceType, resolved to a
     * path; a non-null narrator string is passed as the voice directly. For example, null, m1,
     * null keeps the narrator from voiceType. Either upload feeds the refreshed draft back with
     * change=true.
     */
    fun afterConfirmingTheSound(narratorSound: String?, maleSound: String?, femaleSound: String?) {
        logger.info("旁白音色:$narratorSound 男:$maleSound 女:$femaleSound")
        if (narratorSound == null && maleSound == null && femaleSound == null) return
        val audioDraft = Draft3D.modifyAllRolesVoice(edit2d.getDraft3D(),
            maleSound, femaleSound)
        showLoadingDialog(cancelAble = playScriptScene == PlayScriptScene.AI_TWEET, callback = null)
        prog = 0
        if (playScriptScene != PlayScriptScene.AI_TWEET) {
            if (narratorSound == null) {
                val sceneDraftBuilder: SceneDraftBuilder = aiTemplateMakeProxy
                val draft = audioDraft!!
                val voicePath = sceneDraftBuilder.resolveVoicePath(sceneDraftBuilder.voiceType, true)
                DraftUploadTask(draft, sceneDraftBuilder, voicePath)
                    .onSuccess { draftStr ->
                        invokeResourceDownLoadStage(draftStr as String, null, "", true)
                    }
                    .onFail { code, message ->
                        ThreadScheduler.runOnUi {
                            hideLoadingDialog()
                            ToastSink.show(this, "code $code message $message")
                            finish()
                        }
                    }
                    .execute()
            } else {
                val sceneDraftBuilder: SceneDraftBuilder = aiTemplateMakeProxy
                DraftUploadTask(audioDraft!!, sceneDraftBuilder, narratorSound)
                    .onSuccess { draftStr ->
                        invokeResourceDownLoadStage(draftStr as String, null, "", true)
                    }
                    .onFail { code, message ->
                        ThreadScheduler.runOnUi {
                            hideLoadingDialog()
                            ToastSink.show(this, "code $code message $message")
                            finish()
                        }
                    }
                    .execute()
            }
        }

    }


    companion object {
        /**
         * Internal, so code outside the class in this module can log through it as well.
         */
        internal val logger: Logger = LoggerFactory.getLogger(Ai2dShowActivity::class.java)
    }

    /**
     * Reports the surface's current pixel size, which is 0 by 0 before its first layout.
     */
    fun queryVideoDisplaySize(): Size {
        return Size(pieces3DSurfaceView.width, pieces3DSurfaceView.height)
    }

    fun hideLoadingDialog() {
        releaseDialog()
    }

    private fun showLoadingDialog(cancelAble: Boolean, callback: Handler.Callback? = null) {
        createDialog(cancelAble, callback)
    }

    /**
     * Throws UninitializedPropertyAccessException if called before initSurfaceView has assigned
     * edit2d.
     */
    fun getEdit2d(): Edit2d {
        return edit2d
    }

    fun getPlayScriptDetail(): PlayScriptDetail? {
        return playScriptDetail
    }

    fun setPlayScriptDetail(playScriptDetail: PlayScriptDetail?) {
        this.playScriptDetail = playScriptDetail
    }

    /**
     * Java-style accessors for skip, orientation and the detail, so code outside the class can
     * read and reset them.
     */
    fun getSkip(): Boolean {
        return skip
    }

    fun setSkip(skip: Boolean) {
        this.skip = skip
    }

    fun getOrientation(): Int {
        return orientation
    }

    /** The top chrome: the preview title bar, with the AI-generated label below it once shown. */
    @Composable
    private fun Ai2dTopChrome(aiGeneratedContentLabelVisible: Boolean) {
        Column {
            // The back icon calls onBackPressed, so it follows the same rules as the system back:
            // a playing preview is stopped first.
            Ai2dTopBar(
                getString(R.string.ai_2d_preview_title),
                getString(R.string.ai_2d_preview_subtitle),
                getString(R.string.editor_back_content_description),
            ) { onBackPressed() }
            if (aiGeneratedContentLabelVisible) {
                AiGeneratedContentLabel(getString(R.string.ai_generated_content_label), Modifier.padding(start = 16.dp, top = 4.dp))
            }
        }
    }

    /** The switch-template and switch-voice pair, side by side, shown once the draft is ready. */
    @Composable
    private fun Ai2dActionsChrome(visible: Boolean, onSwitchTemplate: () -> Unit, onSwitchVoice: () -> Unit) {
        // When hidden, nothing is composed at all, so the row takes no space.
        if (!visible) return
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Both buttons have weight 1f, so they split the row width equally after the 12 dp
            // gap.
            ChromeActionButton(getString(R.string.ai_2d_switch_template), ChromePrimaryAction, Modifier.weight(1f), onSwitchTemplate)
            ChromeActionButton(getString(R.string.ai_2d_switch_voice), ChromeSecondaryAction, Modifier.weight(1f), onSwitchVoice)
        }
    }

    /**
     * Plays or pauses the embedded preview once the renderer is ready. The attach call is a no-op
     * when a publisher already exists. A false from toggleEmbeddedPlayback means playback could
     * not be requested, and the user gets the asset-loading message instead.
     */
    fun videoPlay(view: View) {
        if (!ensureEditorReady()) {
            return
        }
        attachPlaybackProgressPublisherIfReady()
        val requestedPlayback = aiPreviewCoordinator.toggleEmbeddedPlayback()
        if (!requestedPlayback) {
            ToastSink.show(this, getString(R.string.ai_preview_loading_assets))
            return
        }

        logger.info("已上报友盟，key：AI_dialogue_1121")
    }

    /**
     * Shows the asset-loading toast whenever the renderer is not ready, so callers only need to
     * return on false.
     */
    private fun ensureEditorReady(): Boolean {
        if (isEditorReady()) {
            return true
        }
        ToastSink.show(this, getString(R.string.ai_preview_loading_assets))
        return false
    }

}

// Bottom panel: optional AI label, optional pair of side-by-side actions, then the export and advanced-edit buttons.
@Composable
internal fun Ai2dActionPanel(
    canBuiltin: Boolean,
    signedIn: Boolean,
    aiLabelText: String,
    viewLinesText: String,
    eliminateArtifactsText: String,
    exportText: String,
    advancedEditText: String,
    onViewLines: () -> Unit,
    onEliminateArtifacts: () -> Unit,
    onExport: () -> Unit,
    onAdvancedEdit: () -> Unit,
) {
    // The vertical gradient runs from white through the panel color at 96 percent alpha to the
    // bottom color, with 14 dp between children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    listOf(
                        Color.White,
                        ChromePanelBackground.copy(alpha = 0.96f),
                        ChromePanelBottom,
                    )
                )
            )
            .padding(horizontal = 24.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // The AI-generated label shows only when signedIn is true.
        if (signedIn) {
            AiGeneratedContentLabel(aiLabelText)
        }

        // canBuiltin chooses between the view-lines and eliminate-artifacts pair and a
        // fixed-height spacer.
        if (canBuiltin) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                ChromeActionButton(viewLinesText, ChromePrimaryAction, Modifier.weight(1f), onViewLines)
                ChromeActionButton(eliminateArtifactsText, ChromeSecondaryAction, Modifier.weight(1f), onEliminateArtifacts)
            }
        } else {
            // Keeps the panel height when the action row is hidden.
            Spacer(Modifier.height(38.dp))
        }

        // Export is the 56 dp brand-colored button, with dark gray text.
        Button(
            onClick = onExport,
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp),
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ChromeBrand),
        ) {
            Text(
                text = exportText,
                color = Color.DarkGray,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }

        // Advanced edit is 2 dp shorter than export and reverses its colors, using a dark gray
        // fill and accent text.
        Button(
            onClick = onAdvancedEdit,
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp),
            shape = RoundedCornerShape(18.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color.DarkGray),
        ) {
            Text(
                text = advancedEditText,
                color = ChromeAccent,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

/**
 * Both chrome hosts wrap their content in AppTheme and a white Surface, so they share one theme
 * and background.
 */
@Composable
internal fun Ai2dChromeTheme(content: @Composable () -> Unit) {
    AppTheme {
        Surface(color = Color.White, content = content)
    }
}

@Composable
internal fun Ai2dTopBar(
    title: String,
    subtitle: String,
    backContentDescription: String,
    onBack: () -> Unit,
) {
    // The back button is aligned to the start while the title column stays centered across the
    // full width, so the title remains centered whatever the icon's size.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(ChromeTopBarBackground),
        contentAlignment = Alignment.Center,
    ) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_main_back),
                contentDescription = backContentDescription,
                tint = ChromeOnSurface,
            )
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = title,
                color = ChromeOnSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(
                text = subtitle,
                color = ChromeSubtitle,
                fontSize = 11.sp,
            )
        }
    }
}
