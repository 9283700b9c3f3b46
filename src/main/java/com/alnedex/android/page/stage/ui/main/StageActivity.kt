/*
 * Hosts the stage editing screen: on create it builds the operate bar controller, a main-thread
 * Handler, a data initializer bound to the board surface view and a heartbeat worker, then starts
 * an asynchronous load of the paragraph manager. When that load succeeds, it wires the board zone
 * proxy, work bench, event handler, sound proxy and edit-text proxy in a fixed order and publishes
 * them through an IStageComponentProvider; when it fails, it shows a tip and finishes after one
 * second. Most of these fields stay null or unassigned until the success callback runs, so back,
 * time and destroy callbacks guard with null checks or runCatching. Heartbeat ticks, the exit
 * dialog and saveWithScript hand the current root elements and audio groups to the initializer's
 * history worker on GlobalScope coroutines.
 */
package com.alnedex.android.page.stage.ui.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat

import com.alnedex.android.basics.appcompat.permission.IActivityPermissionResultIntercept
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.basics.ui.helper.TimeStepperListener
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.service.play.script.DraftPlayScriptService
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.handler.StageEventHandler
import com.alnedex.android.page.stage.ui.main.heartbeat.StageViewHearBeatWorker
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.IStageOperateBar
import com.alnedex.android.page.stage.ui.main.operate.bar.StageOperateBarController
import com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.FmodSoundProxy
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.page.stage.ui.main.workbench.menu.EditTextProxy
import com.alnedex.android.page.stage.ui.main.zone.BoardZoneProxy
import com.alnedex.android.page.stage.ui.util.StageElementLayoutChangeUtil
import com.alnedex.android.page.stage.util.ChooseDialogAction
import com.alnedex.android.page.stage.util.ChooseDialogListener
import com.alnedex.android.page.stage.util.ChooseDialogUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.syneren.android.ui.global.contract.GlobalActivity
import com.syneren.android.ui.global.manager.GlobalUiManagerHolder
import com.callevex.android.library.report.ReportAgent

import java.lang.ref.WeakReference

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 作用于舞台视图的页面入口
 */
class StageActivity : AppCommonActivity(),
        TimeStepperListener, IStageComponentOwner, IActivityPermissionResultIntercept, GlobalActivity {

    /**
     * Request codes for pages started for a result; results come back through onActivityResult,
     * which passes them to the work bench.
     */
    companion object {
        val logger: Logger = LoggerFactory.getLogger(StageActivity::class.java)

        /**
         * 前往抠图页面的结果code
         */
        const val ACTIVITY_CODE_CHOOSE_IMAGE_TO_CUTOUT = 1003

        /**
         * 前往背景裁剪页面的结果code
         */
        const val ACTIVITY_CODE_CLIP_BG = 1002
    }

    /**
     * 主线程Handler，供心跳计数器使用
     */
    private lateinit var mActivityHandler: Handler

    /**
     * 数据加载器
     */
    private var mStageDataInitializer: StageDataInitializer? = null

    /**
     * 剧本对象
     */
    private var mStageParagraphManager: StageParagraphManager? = null

    /**
     * Created in initWhenStageParagraphManagerReady and also passed to StageEventHandler, so it
     * stays null until the paragraph data loads.
     */
    private var mBoardZoneProxy: BoardZoneProxy? = null

    /**
     * Like mStageEventHandler below, this stays null until the load succeeds; null checks on these
     * fields are how later callbacks tell whether setup finished.
     */
    private var mStageWorkBench: StageWorkBench? = null
    private var mStageEventHandler: StageEventHandler? = null

    /**
     * 深度注入控制器
     */
    private var mStageComponentProvider: IStageComponentProvider? = null

    /** 操作条控制栏  */
    private lateinit var mStageOperateBarController: StageOperateBarController

    /** 声音proxy  */
    private lateinit var mFmodSoundProxy: FmodSoundProxy

    /** common input Proxy  */
    private lateinit var editTextProxy: EditTextProxy

    /**
     * Runs on mActivityHandler and has this activity registered as its listener, so its ticks
     * arrive in onTimeUpdate.
     */
    private lateinit var mStageViewHearBeatWorker: StageViewHearBeatWorker

    /**
     * Holds one callback only; each call to interceptOnRequestPermissionsResult replaces the
     * previous one.
     */
    private var mOnRequestPermissionsResultCallbackInterceptor: ActivityCompat.OnRequestPermissionsResultCallback? = null

    /**
     * Order matters: setContentView must come before prepareBoardInitComponent because that method
     * uses findViewById, and prepareBoardInitComponent must come before loadStageBoardData because
     * the load reads mStageDataInitializer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //  页面开始计时
        ReportAgent.canvasActive(this)

        setContentView(R.layout.activity_stage)
        prepareBoardInitComponent()
        loadStageBoardData()

        //  通知系统UI管家，页面已就绪，可以进行全局UI层的绘制了
        GlobalUiManagerHolder.getManager().onGlobalActivityCreate(this)
    }

    override fun getStatusBarPlaceHolderView(): View? {
        return findViewById(R.id.status_bar_place_holder)
    }

    /**
     * Runs synchronously in onCreate and only sets up objects that do not need the paragraph data;
     * everything that needs it waits for the load callback.
     */
    private fun prepareBoardInitComponent() {
        //  操作条控制器
        mStageOperateBarController = StageOperateBarController(this)
        mStageOperateBarController.onActivityCreate()

        //  主线程Handler
        mActivityHandler = Handler()

        //  数据加载器
        val boardSurfaceView: BoardSurfaceView = findViewById(R.id.board_surface_view)
        // Inside apply the receiver is the initializer, so the activity has to be named as
        // this@StageActivity. The intent info is read here, before the load in loadStageBoardData
        // starts.
        mStageDataInitializer = StageDataInitializer(this, boardSurfaceView).apply {
            boardViewProxy?.onActivityCreate(activity = this@StageActivity)
            loadIntentInfo()
        }

        //  Board View渲染动画计数器
        mStageViewHearBeatWorker = StageViewHearBeatWorker(mActivityHandler)
        mStageViewHearBeatWorker.onActivityCreate()
        //  注册心跳监听，监听动画时间
        mStageViewHearBeatWorker.addHeartBeatListener(this)
    }

    /**
     * 初始化声音服务及View
     */
    internal fun initFmod() {
        // The proxy gets only a weak reference to the activity. If mStageParagraphManager is still
        // null, the proxy is created but never attached or given a view.
        mFmodSoundProxy = FmodSoundProxy(WeakReference(this))
        logger.info("initFmod mStageParagraphManager:$mStageParagraphManager")
        mStageParagraphManager?.let {
            val surfaceView: BoardSurfaceView = findViewById(R.id.board_surface_view)
            mFmodSoundProxy.attach(surfaceView, it)
            val content = findViewById<ViewGroup>(android.R.id.content)
            // The first child of android.R.id.content is the root view inflated from
            // activity_stage by setContentView.
            val target = content.getChildAt(0)
            mFmodSoundProxy.onViewCreated(target)
        }
    }

    /**
     * 初始化参数框
     */
    internal fun initCommonEditTextProxy() {
        val surfaceView: BoardSurfaceView = findViewById(R.id.board_surface_view)
        // mStageEventHandler is read at this moment. On the normal path it has already been set by
        // initWhenStageParagraphManagerReady; it is null if that method skipped creating it.
        editTextProxy = EditTextProxy(this, surfaceView)
        editTextProxy.addStageEventHandler(mStageEventHandler)
    }

    private fun loadStageBoardData() {

        // Only the failure branch hides this dialog here.
        mStageDataInitializer?.boardViewProxy?.showLoadingDialog()

        // Each step is a safe call, so when the initializer is null nothing is registered and
        // execute never runs. The success and failure blocks are only registered here and run
        // after execute starts the load.
        mStageDataInitializer
                ?.createStageParagraphManager()
                //  成功加载到数据后的处理动作
                ?.onSuccess {
                    //  拿到创建完成的数据
                    mStageParagraphManager = it

                    //  通知数据加载器：数据已经创建好了
                    mStageDataInitializer?.onParagraphManagerCreated(it) {
                        //  记录最新的剧本Script数据
                        AppPersistRepository.get().save(
                                DraftPlayScriptService.LATEST_SCRIPT_ID,
                                it.playScriptDetail.id.toString()
                        )
                        //  在StageParagraphManager加载完成后的处理
                        initWhenStageParagraphManagerReady(it)
                        // These two run after initWhenStageParagraphManagerReady. The component
                        // provider built there reads mFmodSoundProxy and editTextProxy each time
                        // it is called rather than capturing them, so those calls only work once
                        // these assignments have happened.
                        initFmod()
                        initCommonEditTextProxy()
                        StageServiceContext.boneDataPreLoader().preload()
                    }
                }
                //  数据加载失败后的处理动作
                ?.onFail { code, message ->
                    //  隐藏Loading弹窗
                    mStageDataInitializer?.boardViewProxy?.hideLoadingDialog()
                    //  Tip提示
                    ToastActor.tipDefault(this@StageActivity, message)
                    //  延时1秒后，结束当前页面
                    ThreadUtil.execDelayOnUi({
                        // Finishing waits 1000 ms so the tip stays visible before the page closes.
                        finish()
                    }, 1000L)
                }
                //  最终执行业务数据加载队列
                ?.execute()
    }

    /**
     * Builds the zone proxy, then the work bench; then the event handler, whose hooks run in
     * order: element groups loaded, work bench ready, work bench told the handler is ready, data
     * ready. It then adjusts layouts, publishes the component provider and finally calls
     * stageEventHandler.onCreate. Without an initializer no work bench is created, and every later
     * step is skipped.
     */
    internal fun initWhenStageParagraphManagerReady(
            manager: StageParagraphManager
    ) {
        // Kept in a local as well as the field so the non-null value can go straight into
        // StageEventHandler.
        val boardZoneProxy = BoardZoneProxy(this).also {
            it.attach(manager, findViewById(R.id.board_surface_view))
            mBoardZoneProxy = it
        }

        // Inside run the receiver is the initializer, so intentBoardSize is the board size it read
        // from the intent.
        mStageDataInitializer?.run {
            mStageWorkBench = StageWorkBench(
                    activity = this@StageActivity,
                    stageBoardSurfaceView = findViewById(R.id.board_surface_view),
                    mStageParagraphManager = manager,
                    boardSize = intentBoardSize
            )
        }

        mStageWorkBench?.let { stageWorkBench ->
            stageWorkBench.onCreate()

            mStageDataInitializer?.let { stageDataInitializer ->
                mStageEventHandler = StageEventHandler(
                        stageActivity = this,
                        boardSurfaceView = findViewById(R.id.board_surface_view),
                        stageOperateBarController = mStageOperateBarController,
                        paragraphManager = manager,
                        boardZoneProxy = boardZoneProxy,
                        stageDataInitializer = stageDataInitializer
                )
            }

            // The event handler and the work bench each get the other only after both exist, which
            // is why these four calls come in this order.
            mStageEventHandler?.let { stageEventHandler ->
                //  在StageEventHandler加载完各个业务参数数据后的处理动作
                stageEventHandler.onStageElementGroupLoad(manager.getShowParagraphList(), manager.queryAsideAudioList())
                //  在StageEventHandler加载完成各个UI数据后的执行动作
                stageEventHandler.onWorkBenchReady(stageWorkBench)
                //  在工作台区域（编辑区、面板区、列表区）加载完各个UI组件后的处理动作
                stageWorkBench.onEventHandlerReady(stageEventHandler)
                //  在各个UI组件都已就绪的情况下，加载业务数据，并且刷新UI
                stageEventHandler.onStageDataReady()

                //  每次进入编辑页面，都尝试按画板尺寸修正一次元素的布局数据
                val createdStageElementGroupList = manager.getParaList().map { it.rootElement }
                // Within this run block, this@run is the initializer, which provideDataWorker
                // returns.
                mStageDataInitializer?.run {
                    StageElementLayoutChangeUtil.adjustStageElementGroupListIfNeed(
                            createdStageElementGroupList, this.intentBoardSize
                    )
                    //  等待所有的数据加载完成后的回调
                    mStageEventHandler?.waitToInit()

                    //  通知各个功能区，初始化完成，可以执行后续操作了
                    object : IStageComponentProvider {
                        // Looks the view up on each call instead of holding a reference.
                        override fun provideBoardSurfaceView(): BoardSurfaceView {
                            return this@StageActivity.findViewById(R.id.board_surface_view)
                        }

                        override fun provideParagraphManager(): StageParagraphManager {
                            return manager
                        }

                        override fun provideWorkBench(): StageWorkBench {
                            return stageWorkBench
                        }

                        override fun provideDataWorker(): StageDataInitializer {
                            return this@run
                        }

                        override fun provideStageEventHandler(): StageEventHandler {
                            return stageEventHandler
                        }

                        override fun provideStageOperateBar(): IStageOperateBar {
                            // Returns the lateinit controller, which was assigned in
                            // prepareBoardInitComponent during onCreate, long before this point.
                            return mStageOperateBarController
                        }

                        override fun provideFmodBar(): FmodSoundProxy {
                            return mFmodSoundProxy
                        }

                        override fun provideCommonEditTextBar(): EditTextProxy {
                            return editTextProxy
                        }
                    }.run {
                        // From this point componentProvider returns this object instead of null.
                        // The operate bar controller receives it right after it is stored.
                        mStageComponentProvider = this
                        //  将深度注入的控制器给到操作条管家使用
                        mStageOperateBarController.onStageComponentReady(this)
                    }

                    // Called last, after every component has been wired and the provider
                    // published.
                    stageEventHandler.onCreate()
                }
            }
        }
    }

    /**
     * Before the load succeeds there is no handler, so the exit dialog shows at once. Otherwise
     * the handler gets first chance, and the dialog shows only when it returns false. The report
     * call runs on every back press either way.
     */
    override fun onBackPressed() {
        if (mStageEventHandler == null) {
            showExitDialog()
        } else {
            if (!mStageEventHandler!!.onBackPressed()) {
                showExitDialog()
            }
        }

        //  添加，退出reportAgent
        ReportAgent.colseBetaImpressionFromDialog(this)
    }

    private fun showExitDialog() {
        mStageParagraphManager?.let {
            // The save starts before the dialog appears, so it runs whether the user leaves or
            // stays. The coroutine is not tied to the activity's lifecycle. A null rootElement or
            // audioElementGroup makes !! throw, and the catch of Throwable logs it.
            GlobalScope.launch {
                try {

                    mStageDataInitializer?.historyWorker?.saveForce(
                            it.getParaList().map { it.rootElement!! },
                            it.getParaList().map { it.audioElementGroup!! }
                    )
                } catch (e: Throwable) {
                    logger.error("showExitDialog saveForce", e)
                }
            }
        }

        ChooseDialogUtil.showChooseDialog(this, ResourcesUtil.getString(R.string.sure_to_quit),
                ResourcesUtil.getString(R.string.sure_quit),
                ResourcesUtil.getString(R.string.play_again_for_a_while),
                object : ChooseDialogListener {
                    override fun onChooseDone(dialog: DialogInterface, action: Int) {
                        dialog.dismiss()
                        // Only the CANCEL action finishes the page; any other action just
                        // dismisses the dialog.
                        if (action == ChooseDialogAction.CANCEL) {
                            finish()
                        }
                    }
                })
    }

    /**
     * The whole teardown sits in one runCatching, so the first step that throws skips every step
     * after it and is only logged. For example, if exitBind throws, the work bench, the
     * initializer and the global UI manager are never told about the destroy. Reading
     * mFmodSoundProxy before initFmod has run also throws here and is caught.
     */
    override fun onDestroy() {
        super.onDestroy()

        kotlin.runCatching {
            //  解除StageEventHandler与其它UI组件之间的关系绑定
            mStageEventHandler?.exitBind()
            //  通知StageEventHandler，页面销毁了
            mStageEventHandler?.onDestroy()

            mStageViewHearBeatWorker.onActivityDestroy()

            //  通知各个功能区，页面销毁了
            mStageWorkBench?.onDestroy()

            //  通知数据加载器，页面销毁了
            mStageDataInitializer?.onDestroy()
            // Cleared so that saves still pending in GlobalScope coroutines read null and, through
            // the safe calls, skip the history worker.
            mStageDataInitializer = null

            //  通知系统UI管家，页面已销毁，可以进行全局UI层的销毁了
            GlobalUiManagerHolder.getManager().onGlobalActivityDestroy(this)
            mFmodSoundProxy.onDestroyView()
        }.onFailure {
            logger.error("onDestroy", it)
        }
    }

    /**
     * Builds the element lists inside the coroutine, so they reflect the data when the coroutine
     * runs, not when this method is called. It catches Exception only, unlike showExitDialog,
     * which catches Throwable.
     */
    fun saveWithScript() {
        GlobalScope.launch {
            try {
                mStageParagraphManager?.let {
                    mStageDataInitializer?.historyWorker?.saveForce(
                            it.getParaList().map { it.rootElement!! },
                            it.getParaList().map { it.audioElementGroup!! }
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // If the work bench has not been created yet, the result is dropped.
        mStageWorkBench?.activityResultProcessorManager?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the most recent interceptor registered through interceptOnRequestPermissionsResult
        // gets the result; with none registered, only the superclass handles it.
        if (mOnRequestPermissionsResultCallbackInterceptor != null) {
            mOnRequestPermissionsResultCallbackInterceptor!!.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun interceptOnRequestPermissionsResult(callback: ActivityCompat.OnRequestPermissionsResultCallback) {
        mOnRequestPermissionsResultCallbackInterceptor = callback
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on while the page is in the foreground; onPause clears the flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Null until the load succeeds, so a resume before then reaches only the board view and
        // the global UI manager.
        mStageEventHandler?.onStageResume()

        val boardSurfaceView: BoardSurfaceView = findViewById(R.id.board_surface_view)
        boardSurfaceView.onActivityResume()

        //  点击进入编辑页面
        ReportAgent.boardComeIn(applicationContext, UserService.get().userId)

        //  通知系统UI管家，页面已显示，可以进行页面顶层的UI的绘制了
        GlobalUiManagerHolder.getManager().onGlobalActivityResume(this)
    }

    /**
     * Undoes onResume step for step: the screen-on flag is cleared and the board view is paused,
     * and its controller is stopped as well.
     */
    override fun onPause() {
        super.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val boardSurfaceView: BoardSurfaceView = findViewById(R.id.board_surface_view)
        boardSurfaceView.onActivityPause()
        boardSurfaceView.controller().stop()

        //  点击离开编辑页面
        ReportAgent.boardLeave(applicationContext, UserService.get().userId)

        //  通知系统UI管家，页面已隐藏，可以进行页面顶层的UI的隐藏了
        GlobalUiManagerHolder.getManager().onGlobalActivityPause(this)
    }

    override fun onTimeMoveStart() {
        //no-op
    }

    /**
     * nowTime and allTime are not used. The element lists are copied on the calling thread before
     * launch, so the coroutine saves the data as it was at this tick. saveHistoryIfNeed then
     * decides on its own whether to save anything.
     */
    override fun onTimeUpdate(nowTime: Long, allTime: Long) {
        mStageParagraphManager?.let {
            val rootList = it.getParaList().map { it.rootElement!! }
            val audios = it.getParaList().map { it.audioElementGroup!! }
            GlobalScope.launch {
                try {
                    mStageDataInitializer?.historyWorker?.saveHistoryIfNeed(rootList, audios)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onTimeMoveToEnd(isTimeout: Boolean) {
        //no-op
    }

    /**
     * Returns null until the paragraph data has loaded.
     */
    fun getWorkBench() = mStageWorkBench


    /**
     * Returns null until the load succeeds; it is set in the success callback before any other
     * component is built.
     */
    fun getStageParagraphManager() = mStageParagraphManager

    /**
     * Null until initWhenStageParagraphManagerReady publishes the provider.
     */
    override val componentProvider: IStageComponentProvider?
        get() = mStageComponentProvider

    /**
     * The global UI manager uses this FrameLayout from activity_stage to draw its global layer.
     */
    override fun queryGlobalView(): FrameLayout {
        return findViewById(R.id.global_layout);
    }

    override fun queryHost(): Activity {
        return this
    }

    /**
     * 骨骼动作提取失败回调
     */
    fun onBoneExtractionTaskFail() {
        // Does nothing if the event handler or its bone handler does not exist.
        mStageEventHandler?.boneElementHandler?.resetBoneActionExtractionOperateRecord()
    }

    override fun isDarkStatusBar(): Boolean {
        return true
    }

}
