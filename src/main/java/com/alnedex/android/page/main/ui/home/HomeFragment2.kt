/*
 * Shows the home screen: a list of the user's local stage drafts, a create button that opens a
 * work-type chooser, a prompt to accept a received blessing draft, and a red tip on the create
 * entry. onViewCreated wires the views, builds HomeWorkProxy over the recycler view, registers two
 * event listeners that reload the drafts on the UI thread, and starts the first load.
 * onDestroyView cancels those registrations. loadData reads drafts from the stage-draft service,
 * sorts them newest-updated first, converts them to JSONObject rows and hands them to the proxy's
 * adapter on the main dispatcher. The private chooser listener sends each choice to a creation
 * dialog, a VIP or login screen, or a guide dialog owned by the hosting DirectorMainActivity.
 */
package com.alnedex.android.page.main.ui.home

import android.app.Activity
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventCanceler
import com.alnedex.android.basics.service.event.EventListener
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.service.third.umeng.DeviceInfo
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
import com.alnedex.android.page.main.dialog.main.UserCreateWorkChooseDialog
import com.alnedex.android.page.main.dialog.main.UserCreateWorkChooseListener
import com.alnedex.android.page.main.ui.home.action.BlessWorkProxy
import com.alnedex.android.page.main.ui.home.action.extraction.BoneActionExtractionProxy
import com.alnedex.android.page.main.ui.home.play.HomeWorkProxy
import com.alnedex.android.page.main.util.CreateWorkUiHelper
import com.alnedex.android.page.main.video.guide.MainPageVideoGuideProxy
import com.alnedex.android.page.stage.service.StageServiceContext
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.brinotia.android.direct.ui.dialog.vip.VipDialogV2Util
import com.brinotia.android.third.umeng.proxy.agent.UMengDeviceAgent
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class HomeFragment2 : ReportFragment() {

    companion object {
        private val logger = LoggerFactory.getLogger(HomeFragment::class.java)

        var showNewYearHint = false
    }

    override var mLayoutId = R.layout.fragment_home

    private lateinit var blessWorkProxy: BlessWorkProxy
    private var mScriptDataListState: ViewDataState = ViewDataState.INIT
    /**
     * Created in onViewCreated. While it is null, onClickActionExtraction does nothing.
     */
    var boneActionExtractionProxy: BoneActionExtractionProxy? = null
    /**
     * Assigned in onViewCreated. loadLocalDraftBySelf reads it inside its coroutine, so loadData
     * must not run before onViewCreated, or the lateinit access throws.
     */
    lateinit var homeWorkProxy: HomeWorkProxy

    /**
     * Shrinks the view to scale on press and restores it on release or cancel, each over duration
     * ms. With the defaults it shrinks to 90% in 50 ms. The listener returns
     * view.onTouchEvent(event), so the view's own click and long-click handling still runs after
     * the animation starts.
     */
    private fun addClickScale(view: View, scale: Float = 0.9f, duration: Long = 50) {
        view.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.animate().scaleX(scale).scaleY(scale).setDuration(duration).start()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    view.animate().scaleX(1f).scaleY(1f).setDuration(duration).start()
                }
            }
            view.onTouchEvent(event)
        }
    }
    /**
     * Cancels every event registration made in onViewCreated, so a later SEND_SUCCESS or
     * STAGE_DRAFT_CHANGED no longer calls loadData for a destroyed view. Clearing the list and
     * nulling the field keeps a later view creation from cancelling stale handles again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        for (cancelable in mEventCancelerList) {
            cancelable.cancel()
        }
        mEventCancelerList.clear()
        stageDraftChangeListenerCancel?.cancel()
        stageDraftChangeListenerCancel = null
    }
    override fun onViewCreated() {
        // Returning true consumes the long press, so no click follows it.
        mRootView.findViewById<TextView>(R.id.logo_tv).setOnLongClickListener {
            RouterHolder.ROUTER.go(requireActivity(), "/debug/setting")
            return@setOnLongClickListener true
        }

        // The provider resolves the activity through requireActivity at each get call, so it
        // throws if the proxy asks while the fragment is detached.
        homeWorkProxy = HomeWorkProxy(mRootView.findViewById(R.id.data_recycler_view),
                object : ComponentProvider<Activity> {
                    override fun get(): Activity {
                        return requireActivity()
                    }
                })
        homeWorkProxy.onCreate()

        mRootView.findViewById<RelativeLayout>(R.id.add_new_btn)
                .setHumanClickListener {
                    // Acts only while attached: it loads and shows the chooser with
                    // userWorkCreateWorkChooseListener, then reports the click.
                    activity?.let {
                        CreateWorkUiHelper.loadThenShowDialog(
                            requireActivity(),
                            userWorkCreateWorkChooseListener
                        )
                        ReportAgent.originalClick(it)
                    }
                }
        // The scale effect uses a touch listener, and the click listener above still fires because
        // addClickScale forwards each event to onTouchEvent.
        addClickScale(mRootView.findViewById(R.id.add_new_btn))
        mRootView.findViewById<RelativeLayout>(R.id.add_new_btn)
                .setOnLongClickListener {
                    val deviceInfo = UMengDeviceAgent.getTestDeviceInfo(requireActivity())
                    // Any exception while indexing deviceInfo or serializing it is printed and
                    // swallowed, and the long click is still consumed.
                    try {
                        val info = DeviceInfo(deviceInfo[0], deviceInfo[1])
                        logger.info("deviceInfo:${JsonUtil.toJson(info)}")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return@setOnLongClickListener true
                }

        // The handle is kept in mEventCancelerList for onDestroyView. The reload is posted through
        // ThreadUtil.runOnUi because loadData ends up touching the adapter.
        mEventCancelerList.add(EventService.register(EventContract.SEND_SUCCESS,
                object : EventListener {
                    override fun onEvent(name: String, arg: String) {
                        logger.info(" onEvent arg:$arg name：$name")
                        ThreadUtil.runOnUi {
                            loadData()
                        }
                    }

                }))
        // Same reload behaviour as above, but the handle is held in its own field and cancelled
        // separately.
        stageDraftChangeListenerCancel = EventService.register(EventContract.STAGE_DRAFT_CHANGED,
                object : EventListener {
                    override fun onEvent(name: String, arg: String) {
                        logger.info(" onEvent arg:$arg name：$name")
                        ThreadUtil.runOnUi {
                            loadData()
                        }
                    }

                })
        // The proxy gets the root view before the first load.
        boneActionExtractionProxy = BoneActionExtractionProxy(requireActivity())
        boneActionExtractionProxy?.onCreateView(mRootView)
        loadData()

        blessWorkProxy = BlessWorkProxy(this)
        // blessWorkProxy must be assigned before this post, because checkBlessDraft reads the
        // lateinit field 300 ms later on the current thread's looper.
        Handler().postDelayed({
            checkBlessDraft()
        }, 300)

        checkRedTip()
    }

    /**
     * Copies the service's list into a new ArrayList, so the sort below reorders only the copy.
     * Lists of size 0 or 1 skip the sort.
     */
    private fun loadLocalDraftBySelf() {
        val localStageDraftList =
                ArrayList(ServiceContext.stageDraft().getStageDraftList())
        if (localStageDraftList.size > 1) {
            // Sorts descending by updateTime, so updateTimes 100, 300 and 200 become 300, 200,
            // 100. The !! assumes the list holds no null entries.
            localStageDraftList.sortWith(Comparator { o1, o2 ->
                o2!!.updateTime.compareTo(o1!!.updateTime)
            })
        }
        //使用fastjson工具类解析json
        var homeData: MutableList<JSONObject> = mutableListOf()
        // Serializes the drafts with JsonUtil and parses them back with fastjson. This gives the
        // adapter generic JSONObject rows whose keys follow JsonUtil's field naming.
        val jsonArray = JSONArray.parseArray(JsonUtil.toJson(localStageDraftList))
        val OJsonObjectList = jsonArray.toJavaList(JSONObject::class.java)
        homeData.addAll(OJsonObjectList)
        logger.info("get draft data size ${homeData.size}")
        // An empty result is still pushed to the adapter, so rows left from a previous load are
        // cleared.
        if (localStageDraftList.isEmpty()) {
            // Both branches update the adapter in a GlobalScope coroutine on Dispatchers.Main, so
            // the change runs on the UI thread whatever thread called loadData.
            GlobalScope.launch(Dispatchers.Main) {
                homeWorkProxy.mAdapter.changeDataList(homeData)
                homeWorkProxy.mAdapter.notifyDataSetChanged()
            }
        } else {
            for (json in homeData) {
                logger.info("for data :${json.toJSONString()}")
            }
            GlobalScope.launch(Dispatchers.Main) {
                homeWorkProxy.mAdapter.changeDataList(homeData)
                homeWorkProxy.mAdapter.notifyDataSetChanged()
                if (homeData.isEmpty()) {
                    showNetErrorUi()
                }
            }
        }
    }

    /**
     * Lets blessWorkProxy report a received script with the sender's name. A dialog is shown only
     * when no local draft exists for script.id.toInt(), so a blessing already saved is not offered
     * again.
     */
    private fun checkBlessDraft() {
        blessWorkProxy.onAttach { name, script ->
            if (!ServiceContext.stageDraft()
                            .hasLocalDraft(script.id.toInt())
            ) {
                // Reuses the app-upgrade layout with the bless texts. The cancel button is hidden,
                // leaving accept as the only button.
                AlertDialogCreator(requireActivity()).createAndShow(
                        R.layout.dialog_app_upgrade,
                        true
                ) { v, dialog ->

                    v.findViewById<TextView>(R.id.version_title_tv)
                            .setText(ResourcesUtil.getString(R.string.vip_tips))

                    v.findViewById<TextView>(R.id.app_upgrade_desc_tv)
                            .setText(name + ResourcesUtil.getString(R.string.send_bless_draft))
                    v.findViewById<TextView>(R.id.start_upgrade_btn)
                            .setText(ResourcesUtil.getString(R.string.receiver_bless_draft))
                    v.findViewById<TextView>(R.id.cancel_upgrade_btn).visibility = View.GONE
                    v.findViewById<TextView>(R.id.start_upgrade_btn).setHumanClickListener {
                        // Accepting builds a StageDraftInfo from the received script, saves it
                        // through addOrUpdateStageDraft and closes the dialog.
                        val info = StageDraftInfo()
                        info.scriptId = script.id
                        info.title = script.title
                        info.mode = script.mode
                        info.image_url = script.host_img
                        info.from = 1
                        info.workId = script.workId
                        // Both timestamps are set to the current milliseconds, so the new draft
                        // sorts to the top in loadLocalDraftBySelf's newest-first order.
                        info.createTime = System.currentTimeMillis()
                        info.updateTime = System.currentTimeMillis()
                        ServiceContext.stageDraft()
                                .addOrUpdateStageDraft(info)
                        dialog.dismiss()
                    }
                }


            }
        }
    }

    /**
     * Runs 300 ms later on the tip view's UI thread. Both branches of the extraction check hide
     * the tip, so the final visibility depends only on hasClickedConversation: visible while it is
     * false, gone once it is true.
     */
    private fun checkRedTip() {
        mRootView.findViewById<View>(R.id.create_red_tip).postDelayed({
            if (ServiceContext.boneActionExtraction().canActionExtractionUse()
            ) {
                mRootView.findViewById<View>(R.id.create_red_tip).visibility =
                        View.GONE
            } else {
                mRootView.findViewById<View>(R.id.create_red_tip).visibility =
                        View.GONE
            }
            if (UserCreateWorkChooseDialog.hasClickedConversation()) {
            } else {
                mRootView.findViewById<View>(R.id.create_red_tip).visibility =
                        View.VISIBLE
            }
        }, 300)
    }

    /**
     * The single reload entry used by onViewCreated and both event listeners.
     */
    fun loadData() {
        loadLocalDraftBySelf()
    }

    override fun onResume() {
        super.onResume()
        logger.info("onResume")

    }

    /**
     * The isViewCreated guard keeps the tip, bless and proxy calls from running before
     * onViewCreated has set up mRootView and blessWorkProxy. Each time the screen becomes visible,
     * it repeats the checks, reports activity and preloads bone data.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (visibility == View.VISIBLE && isViewCreated()) {
            checkRedTip()
            checkBlessDraft()
            logger.info("onVisibilityChanged VISIBLE")
            ReportAgent.originalActive(requireContext())
            StageServiceContext.boneDataPreLoader().preload()
        } else {
            logger.info("onVisibilityChanged GONE")
        }
    }

    private fun showNetErrorUi() {
    }

    /**
     * Holds the SEND_SUCCESS registration handle. The handles are cancelled in onDestroyView.
     */
    private val mEventCancelerList: MutableList<EventCanceler> = ArrayList()
    private var stageDraftChangeListenerCancel: EventCanceler? = null
    /**
     * Receives the chooser dialog's button callbacks. Each callback gets that dialog, which may be
     * null, and decides whether to close it.
     */
    private val userWorkCreateWorkChooseListener = object : UserCreateWorkChooseListener {

        // Reports the click, opens the work input dialog for the common scene, then closes the
        // chooser.
        override fun onClickCreate(dialog: AlertDialog?) {
            requireContext()?.let {
                ReportAgent.CLICK_CREATE_FREE_VIDEO(it)
            }
            CreateWorkUiHelper.showWorkInputDialog(requireActivity(), PlayScriptScene.COMMON)
            dialog?.dismiss()
        }

        // Closes the chooser first. A logged-in user gets the VIP dialog; anyone else is sent to
        // the login route.
        override fun onClickBuyVip(dialog: AlertDialog?) {
            dialog?.dismiss()
            if (UserService.get().isLogin) {
                VipDialogV2Util.showVipDialog(requireActivity())
            } else {
                RouterHolder.ROUTER.go(requireActivity(), "/user/login")
            }
        }

        override fun onClickCreateWithBless(dialog: AlertDialog?) {
            // The cast assumes the host is DirectorMainActivity and throws otherwise. When its
            // guide proxy is null, the click does nothing.
            val mainPageVideoGuideProxy =
                    (requireActivity() as DirectorMainActivity).mainPageVideoGuideProxy
            if (mainPageVideoGuideProxy != null) {
                requireContext()?.let {
                    ReportAgent.CLICK_CREATE_BLESS_VIDEO(it)
                }
                // Once the bless tip has been shown, it closes the chooser and opens blessing
                // creation. Otherwise it shows the guide video dialog and leaves the chooser open.
                if (mainPageVideoGuideProxy.hasBlessTipShow()) {
                    dialog?.dismiss()
                    RouterHolder.ROUTER.go(requireActivity(), "/create/ai/blessing/start")
                } else {
                    mainPageVideoGuideProxy.showPageDialog(MainPageVideoGuideProxy.SHOW_BLESS_VIDEO)
                }
            }
        }

        override fun onClickActionExtraction(dialog: AlertDialog?) {
            boneActionExtractionProxy?.let { proxy ->
                val mainPageVideoGuideProxy =
                        (requireActivity() as DirectorMainActivity).mainPageVideoGuideProxy
                if (mainPageVideoGuideProxy != null) {
                    requireContext()?.let {
                        ReportAgent.CLICK_CREATE_BONE_ACTION_VIDEO(it)
                    }
                    if (mainPageVideoGuideProxy.hasBoneTipShow()) {
                        // checkAndGo reports whether extraction can be used. If it can, only the
                        // chooser is closed here. A valid VIP who cannot use it gets a
                        // try-tomorrow toast and the chooser stays open. Anyone else loses the
                        // chooser and is sent to the VIP dialog when logged in, or to login
                        // otherwise.
                        proxy.checkAndGo { canActionExtractionUse ->
                            if (canActionExtractionUse) {
                                dialog?.dismiss()
                            } else {
                                if (UserService.get().isValidVip) {
                                    ToastActor.tip(requireContext(), ResourcesUtil.getString(com.alnedex.android.page.stage.R.string.please_try_use_tomorrow))
                                } else {
                                    dialog?.dismiss()
                                    if (UserService.get().isLogin) {
                                        ReportAgent.CLICK_BONE_ACTION_SHOW_VIP_DIALOG(ContextHolder.getAppContext())
                                        VipDialogV2Util.showVipDialog(
                                                requireActivity()
                                        )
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
                        // Until the bone tip has been shown, only the guide video dialog appears
                        // and the chooser stays open.
                        mainPageVideoGuideProxy.showPageDialog(MainPageVideoGuideProxy.SHOW_BONE_ACTION_VIDEO)
                    }
                }
            }
        }

        override fun onClickContinueHistory(dialog: AlertDialog?, playScript: PlayScript) {
            // Opens the stage board for the chosen history script, then closes the chooser.
            StageBoardRouteUtil.routeToStageBoard(
                requireActivity(),
                true,
                true,
                playScript
            )
            dialog?.dismiss()
        }

        override fun onClickCreateConversation(dialog: AlertDialog?) {
            // Unlike the bless path, this closes the chooser before checking the guide proxy. A
            // null proxy therefore leaves nothing on screen.
            dialog?.dismiss()
            val mainPageVideoGuideProxy =
                    (requireActivity() as DirectorMainActivity).mainPageVideoGuideProxy
            if (mainPageVideoGuideProxy != null) {
                ReportAgent.CLICK_USER_AI_CREATE_TALK()
                // Opens the talk creation route once its tip has been shown; otherwise it shows
                // the talk guide video.
                if (mainPageVideoGuideProxy.hasTalkTipShow()) {
                    RouterHolder.ROUTER.go(requireActivity(), "/create/ai/talk/start")
                } else {
                    mainPageVideoGuideProxy.showPageDialog(MainPageVideoGuideProxy.SHOW_TALK_VIDEO)
                }
            }
        }


    }
    override fun onDestroy() {
        super.onDestroy()
        // Only empties the list. The cancel calls on its handles happen earlier, in onDestroyView.
        mEventCancelerList.clear()
    }
}
