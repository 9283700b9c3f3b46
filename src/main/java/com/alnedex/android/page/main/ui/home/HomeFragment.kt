/*
 * Runs the home page: four creation entry buttons, a list of local stage drafts and a prompt to
 * accept a received bless script as a draft. onViewCreated wires the buttons to one shared chooser
 * listener, builds HomeWorkProxy over the RecyclerView, registers two event listeners that reload
 * drafts and then loads them once. Loading copies the drafts from ServiceContext, sorts them
 * newest first, turns them into JSONObjects and hands them to the proxy's adapter on a main-thread
 * coroutine, switching the empty-state view as needed. The bless check runs 300 ms after view
 * creation and again whenever the fragment becomes visible, and the event cancelers are released
 * in onDestroyView.
 */
package com.alnedex.android.page.main.ui.home

import android.app.Activity
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.ReportFragment
import com.alnedex.android.basics.ui.enums.ViewDataState
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.AlertDialogCreator
import com.alnedex.android.basics.ui.widget.setHumanClickListener
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.StageDraftInfo
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.main.DirectorMainActivity
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.dialog.main.UserCreateWorkChooseListener
import com.alnedex.android.page.main.ui.home.action.BlessWorkProxy
import com.alnedex.android.page.main.ui.home.action.extraction.BoneActionExtractionProxy
import com.alnedex.android.page.main.ui.home.play.HomeWorkProxy
import com.alnedex.android.page.main.util.CreateWorkUiHelper
import com.alnedex.android.page.main.video.guide.MainPageVideoGuideProxy
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.brinotia.android.direct.ui.dialog.vip.VipDialogV2Util
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import com.alnedex.android.page.stage.R as StageR

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class HomeFragment : ReportFragment() {

    companion object {
        private val logger = LoggerFactory.getLogger(HomeFragment::class.java)
    }

    /**
     * Layout given to the base fragment; every id looked up through mRootView below must exist in
     * it.
     */
    override var mLayoutId: Int = R.layout.fragment_home2

    /**
     * 剧本列表
     * 加载剧本的状态
     */
    private var mScriptDataListState: ViewDataState = ViewDataState.INIT

    /**
     * Holds the SEND_SUCCESS listener's canceler; the STAGE_DRAFT_CHANGED canceler is kept
     * separately, and onDestroyView cancels both so old listeners stop calling loadData on a
     * destroyed view.
     */
    private val mEventCancelerList = mutableListOf<EventCanceler>()
    private var stageDraftChangeListenerCancel : EventCanceler? = null
    /**
     * One listener serves all four entry buttons. createWorkEntrance passes a null dialog, so on
     * that path every dialog?.dismiss() does nothing.
     */
    private val userWorkCreateWorkChooseListener = object : UserCreateWorkChooseListener {
        /**
         * 点击创作入口
         */
        override fun onClickCreate(dialog: AlertDialog?) {
            // requireContext throws instead of returning null, so when this line is reached the
            // let block always runs.
            requireContext()?.let { ReportAgent.CLICK_CREATE_FREE_VIDEO(it) }
            CreateWorkUiHelper.showWorkInputDialog(requireActivity(), PlayScriptScene.COMMON)
            dialog?.dismiss()
        }

        override fun onClickCreateWithBless(dialog: AlertDialog?) {
            // 祝福创作
            val mainPageVideoGuideProxy = (requireActivity() as DirectorMainActivity).mainPageVideoGuideProxy
            // Without a guide proxy on the activity the click does nothing. The bless flow opens
            // only once its guide tip has been shown; otherwise the guide video dialog is shown
            // and the chooser dialog stays open.
            if (mainPageVideoGuideProxy != null) {
                requireContext()?.let { ReportAgent.CLICK_CREATE_BLESS_VIDEO(it) }
                if (mainPageVideoGuideProxy.hasBlessTipShow()) {
                    dialog?.dismiss()
                    RouterHolder.ROUTER.go(requireActivity(), "/create/ai/blessing/start")
                } else {
                    mainPageVideoGuideProxy.showPageDialog(MainPageVideoGuideProxy.SHOW_BLESS_VIDEO)
                }
            }
        }

        // Unlike the bless entry, the dialog is dismissed before any check, so it closes even when
        // the guide video is shown instead.
        override fun onClickCreateConversation(dialog: AlertDialog?) {
            // 会话创作
            dialog?.dismiss()

            val mainPageVideoGuideProxy = (requireActivity() as DirectorMainActivity).mainPageVideoGuideProxy
            if (mainPageVideoGuideProxy != null) {
                ReportAgent.CLICK_USER_AI_CREATE_TALK()
                if (mainPageVideoGuideProxy.hasTalkTipShow()) {
                    RouterHolder.ROUTER.go(requireActivity(), "/create/ai/talk/start")
                } else {
                    mainPageVideoGuideProxy.showPageDialog(MainPageVideoGuideProxy.SHOW_TALK_VIDEO)
                }
            }
        }

        override fun onClickContinueHistory(dialog: AlertDialog?, playScript: PlayScript) {
            // 继续历史-跳转编辑器
            StageBoardRouteUtil.routeToStageBoard(requireActivity(), true, true, playScript)
            dialog?.dismiss()
        }

        // Only logged-in users get the VIP dialog; everyone else is sent to the login route.
        override fun onClickBuyVip(dialog: AlertDialog?) {
            // 开通VIP
            dialog?.dismiss()
            if (UserService.get().isLogin) {
                VipDialogV2Util.showVipDialog(requireActivity())
            } else {
                RouterHolder.ROUTER.go(requireActivity(), "/user/login")
            }
        }

        /**
         * 点击提取骨骼动作
         */
        override fun onClickActionExtraction(dialog: AlertDialog?) {
            // Needs both the extraction proxy created in onViewCreated and the activity's guide
            // proxy; if either is null the click is ignored. A false result from checkAndGo is
            // split by VIP state: valid VIPs get a try-tomorrow tip with the dialog left open,
            // others have the dialog closed and go to the VIP dialog or to login.
            if (boneActionExtractionProxy != null) {
                // 从视频导引里走
                val mainPageVideoGuideProxy = (requireActivity() as DirectorMainActivity).mainPageVideoGuideProxy
                if (mainPageVideoGuideProxy != null) {
                    requireContext()?.let { ReportAgent.CLICK_CREATE_BONE_ACTION_VIDEO(it) }
                    if (mainPageVideoGuideProxy.hasBoneTipShow()) {
                        boneActionExtractionProxy!!.checkAndGo { result ->
                            if (result) {
                                dialog?.dismiss()
                            } else {
                                // 是login vip？
                                val isLoginVip = UserService.get().isValidVip
                                if (isLoginVip) {
                                    // 今天次数用完了，明天再oh
                                    ToastActor.tip(
                                        requireContext(),
                                        ResourcesUtil.getString(StageR.string.please_try_use_tomorrow)
                                    )
                                } else {
                                    dialog?.dismiss()
                                    // vip解锁
                                    if (UserService.get().isLogin) {
                                        // Reported with the application context, not the
                                        // fragment's.
                                        ReportAgent.CLICK_BONE_ACTION_SHOW_VIP_DIALOG(ContextHolder.appContext)
                                        VipDialogV2Util.showVipDialog(this@HomeFragment.requireActivity())
                                    } else {
                                        RouterHolder.ROUTER.go(
                                            requireActivity(),
                                            "/user/login"
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        mainPageVideoGuideProxy.showPageDialog(MainPageVideoGuideProxy.SHOW_BONE_ACTION_VIDEO)
                    }
                }
            }
        }
    }

    /**
     * 底部模版作品数据集合
     */
    lateinit var homeWorkProxy: HomeWorkProxy

    /**
     * Nullable because it is created only in onViewCreated; the extraction click checks it before
     * use.
     */
    private var boneActionExtractionProxy: BoneActionExtractionProxy? = null

    private lateinit var blessWorkProxy: BlessWorkProxy

    /**
     * Order matters: homeWorkProxy must be assigned before loadData, because the coroutine that
     * loadData launches reads homeWorkProxy.mAdapter.
     */
    override fun onViewCreated() {

        // 创作入口
        createWorkEntrance()

        val nullDataParentView = mRootView.findViewById<LinearLayout>(R.id.null_data_ll)
        // Tapping the empty-state area only shows a hint toast; it does not start any creation
        // flow.
        nullDataParentView.setOnClickListener {
            ToastActor.tipDefault(ContextHolder.appContext, "请点击顶部的按钮开始创作吧~")
        }

        val rvView = mRootView.findViewById<RecyclerView>(R.id.home_draft_rv)
        // The activity is resolved at each get() call, not captured here, so the proxy always
        // receives the fragment's current activity and get() throws if the fragment is detached.
        val homeWorkProxyProvider: ComponentProvider<Activity> = object : ComponentProvider<Activity> {
            override fun get(): Activity {
                return this@HomeFragment.requireActivity()
            }
        }
        homeWorkProxy = HomeWorkProxy(rvView, homeWorkProxyProvider)
        homeWorkProxy.onCreate()

        // Listeners may fire on any thread; runOnUi moves loadData onto the UI thread, where the
        // adapter is touched.
        val eventCanceler = EventService.register(
            EventContract.SEND_SUCCESS,
            object : EventListener {
                override fun onEvent(name: String, arg: String) {
                    logger.info(" onEvent arg:$arg name：$name")
                    ThreadUtil.runOnUi {
                        loadData()
                    }
                }
            }
        )
        mEventCancelerList.add(eventCanceler)

        /**
         * 注册草稿列表变化监听
         */
        stageDraftChangeListenerCancel = EventService.register(
            EventContract.STAGE_DRAFT_CHANGED,
            object : EventListener {
                override fun onEvent(name: String, arg: String) {
                    logger.info(" onEvent arg:$arg name：$name")
                    ThreadUtil.runOnUi {
                        loadData()
                    }
                }
            }
        )

        // Attached to the same root view, so its own views must be part of fragment_home2.
        boneActionExtractionProxy = BoneActionExtractionProxy(requireActivity())
        boneActionExtractionProxy?.onCreateView(mRootView)

        loadData()

        blessWorkProxy = BlessWorkProxy(this)
        // The bless check is delayed 300 ms after the view is set up; the no-argument Handler uses
        // the current thread's Looper, which is the main thread here.
        Handler().postDelayed({
            checkBlessDraft()
        }, 300)
    }

    private fun createWorkEntrance() {
        // Each button gets both a click listener and a press-scale touch listener; the touch
        // listener forwards the event to onTouchEvent, so the click still fires.
        mRootView.findViewById<TextView>(R.id.home_create_card_tv).setHumanClickListener {
            userWorkCreateWorkChooseListener.onClickCreateWithBless(null)
        }
        addClickScale(mRootView.findViewById<TextView>(R.id.home_create_card_tv))

        mRootView.findViewById<TextView>(R.id.home_create_free_tv).setHumanClickListener {
            userWorkCreateWorkChooseListener.onClickCreate(null)
        }
        addClickScale(mRootView.findViewById<TextView>(R.id.home_create_free_tv))

        mRootView.findViewById<TextView>(R.id.home_create_talk_tv).setHumanClickListener {
            userWorkCreateWorkChooseListener.onClickCreateConversation(null)
        }
        addClickScale(mRootView.findViewById<TextView>(R.id.home_create_talk_tv))

        mRootView.findViewById<TextView>(R.id.home_create_bone_action_tv).setHumanClickListener {
            userWorkCreateWorkChooseListener.onClickActionExtraction(null)
        }
        addClickScale(mRootView.findViewById<TextView>(R.id.home_create_bone_action_tv))
    }

    /**
     * 点击效果增强
     */
    private fun addClickScale(view: View, scale: Float = 0.9f, durationTime: Long = 50) {
        // 添加触摸监听器
        view.setOnTouchListener { v, event ->
            when (event.action) {
                // On press the view shrinks to the given scale, by default 0.9 over 50 ms, for
                // example a 100 px wide button becomes 90 px.
                MotionEvent.ACTION_DOWN -> {
                    // 按下时缩放
                    view.animate()
                        .scaleX(scale)
                        .scaleY(scale)
                        .setDuration(durationTime)
                        .start()
                }

                // Release or cancel restores full size; ACTION_MOVE and other actions leave the
                // scale as is. The lambda returns the view's own onTouchEvent result, so normal
                // click handling is kept.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // 松开时缩放回原始大小
                    view.animate()
                        .scaleX(1f)
                        .scaleY(1f)
                        .setDuration(durationTime)
                        .start()
                }
            }
            // 交给控件自身继续处理点击事件
            view.onTouchEvent(event)
        }
    }

    /**
     * Both listener sets are cancelled here, before the view is recreated, so a new onViewCreated
     * starts with no stale registrations.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mEventCancelerList.forEach(EventCanceler::cancel)
        mEventCancelerList.clear()
        stageDraftChangeListenerCancel?.cancel()
        stageDraftChangeListenerCancel = null
    }

    private fun loadLocalDraftBySelf() {
        // Copied into a new list so that sorting does not reorder the draft service's own list.
        val localDraft = ArrayList<StageDraftInfo>(
            ServiceContext.stageDraft().stageDraftList
        )
        // 根据更新时间（最新优先）排序
        if (localDraft.size > 1) {
            // Newest first, for example update times 100, 300, 200 become 300, 200, 100; lists of
            // 0 or 1 items are left as they are.
            localDraft.sortByDescending { it.updateTime }
        }

        val mDataList = ArrayList<JSONObject>()
        // The adapter takes JSONObjects, so drafts are serialised with JsonUtil and parsed back;
        // the row keys are whatever names that serialisation produces.
        val array = JSONArray.parseArray(JsonUtil.toJson(localDraft))
        val listLocalDraft = array.toJavaList(JSONObject::class.java)
        mDataList.addAll(
            listLocalDraft
        )
        logger.info("get draft data size ${mDataList.size}")
        // With no drafts the adapter is given an empty list and the empty-state view is shown.
        if (localDraft.size == 0) {
            // Dispatchers.Main posts the block, so the adapter update runs after this method
            // returns even when it is called on the main thread.
            GlobalScope.launch(Dispatchers.Main) {
                showNoDataUiOrNot(true)
                this@HomeFragment.homeWorkProxy.mAdapter.changeDataList(
                    mDataList
                )
                this@HomeFragment.homeWorkProxy.mAdapter.notifyDataSetChanged()
            }
        } else {
            mDataList.forEach {
                logger.info("for data :" + it.toJSONString())
            }

            GlobalScope.launch(Dispatchers.Main) {
                this@HomeFragment.homeWorkProxy.mAdapter.changeDataList(
                    mDataList
                )
                this@HomeFragment.homeWorkProxy.mAdapter.notifyDataSetChanged()

                // The empty-state view is hidden only when the converted list has rows.
                if (mDataList.isEmpty()) {
                    showNetErrorUi()
                    showNoDataUiOrNot(true)
                } else {
                    showNoDataUiOrNot(false)
                }
            }
        }
    }

    private fun showNetErrorUi() {

    }

    private fun checkBlessDraft() {
        // The callback gets a message and a script; the dialog is offered only when no local draft
        // exists for that script id, so an accepted script is not offered again.
        blessWorkProxy.onAttach { message, scriptPro ->
            val hasLocalDraft = ServiceContext.stageDraft().hasLocalDraft(scriptPro.id.toInt())
            if (!hasLocalDraft) {
                // Reuses the app-upgrade dialog layout with its cancel button hidden, leaving the
                // receive button as the only action.
                AlertDialogCreator(this@HomeFragment.requireActivity()).createAndShow(
                    R.layout.dialog_app_upgrade, true
                ) { view, dialog ->
                    view.findViewById<TextView>(R.id.version_title_tv)
                        .setText(ResourcesUtil.getString(R.string.vip_tips))
                    view.findViewById<TextView>(R.id.app_upgrade_desc_tv)
                        .setText(message.plus(ResourcesUtil.getString(R.string.send_bless_draft)))

                    view.findViewById<TextView>(R.id.start_upgrade_btn)
                        .setText(ResourcesUtil.getString(R.string.receiver_bless_draft))
                    view.findViewById<TextView>(R.id.cancel_upgrade_btn).visibility =
                        View.GONE
                    view.findViewById<TextView>(R.id.start_upgrade_btn)
                        .setHumanClickListener {
                            val stageDraftInfo = StageDraftInfo()
                            stageDraftInfo.scriptId = scriptPro.id
                            stageDraftInfo.title = scriptPro.title
                            stageDraftInfo.mode = scriptPro.mode
                            stageDraftInfo.image_url = scriptPro.host_img
                            // 来源：祝福
                            stageDraftInfo.from = 1
                            stageDraftInfo.workId = scriptPro.workId
                            // Creation and update time are both set to now, so the new draft sorts
                            // ahead of any draft updated earlier.
                            stageDraftInfo.createTime = System.currentTimeMillis()
                            stageDraftInfo.updateTime = System.currentTimeMillis()
                            // Adds the draft to the draft store; the dialog is closed right after.
                            ServiceContext.stageDraft().addOrUpdateStageDraft(stageDraftInfo)
                            dialog.dismiss()
                        }
                }
            }
        }
    }

    private fun showNoDataUiOrNot(isNoData: Boolean) {
        // Only the null_data_ll view is switched; the RecyclerView's visibility is not changed.
        if (isNoData) {
            mRootView.findViewById<LinearLayout>(R.id.null_data_ll).visibility = View.VISIBLE
        } else {
            mRootView.findViewById<LinearLayout>(R.id.null_data_ll).visibility = View.GONE
        }
    }

    /**
     * 刷新数据，刷新本地草稿所需数据
     */
    internal fun loadData() {
        // internal so other code in the module can force a reload; it simply re-reads all local
        // drafts.
        loadLocalDraftBySelf()
    }

    /**
     * Only logs; drafts are not reloaded on resume, only in onViewCreated and on the two events.
     */
    override fun onResume() {
        super.onResume()
        logger.info("onResume")
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Runs each time the fragment turns visible after its view is created, so the bless prompt
        // can reappear while the script still has no local draft, along with the activation report
        // and the bone-action preload.
        if (visibility == View.VISIBLE && isViewCreated()) {
            checkBlessDraft()
            logger.info("onVisibilityChanged VISIBLE")

            // 启动激活上报
            ReportAgent.originalActive(requireContext())

            // 尝试预加载骨骼动作
            StageServiceContext.boneDataPreLoader().preload()
        } else {
            logger.info("onVisibilityChanged GONE")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cancelers were already cancelled in onDestroyView; this only clears the list.
        mEventCancelerList.clear()
    }
}
