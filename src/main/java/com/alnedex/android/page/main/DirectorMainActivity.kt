/*
 * Hosts the main screen, where each bottom-bar tab id selects one fragment in a shared container
 * and only the current fragment is shown. onCreate adds every tab fragment hidden in a single
 * transaction, shows the last selected tab, starts permission prompting and the guides, and
 * registers this activity with MainActivityRegistry's tracker. onResume, onPause and onDestroy
 * keep the tracker's resumedActivity, the page state service and the current fragment's visibility
 * in step. Back presses go through handleBackPress, which first checks HomeTabFragment.maxSize,
 * then returns to the home tab, and finally requires a second press within one second to exit.
 */
package com.alnedex.android.page.main

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.params.APIParams
import com.alnedex.android.direct.service.api.user.UserAPI
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.main.ui.HomeBottomBar
import com.alnedex.android.page.main.novice.MainPageNoviceGuideProxy
import com.alnedex.android.page.main.ui.user.UserFragment
import com.alnedex.android.page.main.video.guide.MainPageVideoGuideProxy
import com.brinotia.android.ui.state.PageStateService
import com.brinotia.pieces.R
import com.callevex.android.inner.ActivityCallbacks
import com.callevex.android.inner.ActivityChain
import com.callevex.android.inner.BaseFragment
import com.callevex.android.inner.BottomBarClickHandler
import com.callevex.android.inner.DailyGiftClickListener
import com.callevex.android.inner.DialogBuilder
import com.callevex.android.inner.DialogBuilderN
import com.callevex.android.inner.DirectorContext
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.EventSubscriber
import com.callevex.android.inner.EventTask
import com.callevex.android.inner.HomeTabFragment
import com.callevex.android.inner.InstallInfoProvider
import com.callevex.android.inner.LaunchIntentHandler
import com.callevex.android.inner.LauncherState
import com.callevex.android.inner.MainActivityRegistry
import com.callevex.android.inner.MainActivityTask
import com.callevex.android.inner.MainBackPressedCallback
import com.callevex.android.inner.MaterialSquareFragment
import com.callevex.android.inner.NoviceGuideHelper
import com.callevex.android.inner.NoviceGuideServiceProvider
import com.brinotia.android.ui.state.PageState as PageLifecycleState
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.ResultHandler
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.TaskScheduler
import com.callevex.android.inner.WorkTabFragment
import com.callevex.android.library.PlayLibraryModule
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.util.ActivityResultProcessorManager
import com.callevex.android.library.util.AppPermissionUtil
import com.callevex.android.library.util.DeviceConfig
import com.callevex.android.library.util.ResultProcessorActivity
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

/**
 * 主页
 */
class DirectorMainActivity : AppCommonActivity(), ResultProcessorActivity, EventListener  {

    private lateinit var mainPageNoviceGuideProxy: MainPageNoviceGuideProxy
    lateinit var mainPageVideoGuideProxy: MainPageVideoGuideProxy

    /**
     * Tab fragments keyed by the bottom-bar view id that selects them; only addFragment fills this
     * map.
     */
    private val fragmentsById = mutableMapOf<Int, BaseFragment>()
    /**
     * -1 means nothing is shown yet, so the first changeFragment call with a real id never returns
     * early.
     */
    private var currentFragmentId = -1
    /**
     * Maps each tag given to addFragment to that fragment's id.
     */
    val fragmentIdsByTag = mutableMapOf<String, Int>()
    private val tabRequestHelper = EventSubscriber(this)
    /**
     * Starts as true, so the novice-guide check in onResume runs only after something sets this to
     * false.
     */
    private var noviceGuideChecked: Boolean = true
    private val resultProcessorManager = ActivityResultProcessorManager(this@DirectorMainActivity)
    private val permissionHelper = ActivityCallbacks(this@DirectorMainActivity)
    private lateinit var activityChain: ActivityChain
    private val discoverFragment: HomeTabFragment = HomeTabFragment()
    private val userFragment: UserFragment = UserFragment()
    private lateinit var mDoubleClickExitHelper: DirectorContext
    private lateinit var deleteLy: View
    var lastTimestamp: Long = 0
    /**
     * Taken from the bottom bar's last selected id when the activity is constructed.
     */
    var pendingFlag: Int = HomeBottomBar.lastSelectedId

    /**
     * Each fragment is added hidden to the shared container, and changeFragment later shows one of
     * them. Registering an id a second time replaces the map entry, but both fragments stay in the
     * transaction.
     */
    private fun addFragment(transaction: FragmentTransaction, tag: String, id: Int, fragment: BaseFragment) {

        fragmentsById[id] = fragment
        fragmentIdsByTag[tag] = id
        transaction.add(R.id.main_fragment_container, fragment)
        transaction.hide(fragment)
    }

    override fun onBackPressed() {

        handleBackPress()
    }

    /**
     * With HomeTabFragment.maxSize at 512, back resets the user tab if that tab is current, or
     * otherwise only sets maxSize to 256. Otherwise, a tab other than home switches to home. On
     * the home tab, a press within 1000 ms of the last recorded press finishes the chain, notifies
     * the library and moves the task to the back; any other press records the time and shows a
     * toast. Example: presses at 10000 and 10700 ms exit, while 10000 and 11200 only show the
     * toast twice.
     */
    fun handleBackPress() {
        if (HomeTabFragment.maxSize == 512) {
            if (currentFragmentId == R.id.bottombar_user_iv) {
                userFragment.resetMineState()
            } else {
                HomeTabFragment.maxSize = 256
            }
        } else {
            if (currentFragmentId != R.id.bottombar_home_iv) {
                findViewById<HomeBottomBar>(R.id.bottom_bar).selectTab(R.id.bottombar_home_iv)
                return
            }
            val exitHelper = mDoubleClickExitHelper
            val activity = exitHelper.activity
            val now = System.currentTimeMillis()
            if (Math.abs(now - exitHelper.lastClickTime) < 1000L) {

                val chain = activity.activityChain
                chain.finishAll()
                PlayLibraryModule.onAppExit()
                activity.moveTaskToBack(true)
            } else {

                exitHelper.lastClickTime = now
                val context = exitHelper.context
                Toast.makeText(context, ResourceHelper.getString(R.string.click_again_to_quit), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The bottom bar and the draft-delete bar are never shown together: showing one hides the
     * other. deleteLy is assigned in onCreate, so calling this before then throws
     * UninitializedPropertyAccessException.
     */
    fun setBottomBarVisible(visible: Boolean) {
        if (visible) {
            findViewById<View>(R.id.bottom_bar_sl)?.apply {
                visibility = View.VISIBLE
            }
            deleteLy.visibility = View.GONE
        } else {
            deleteLy.visibility = View.VISIBLE
            findViewById<View>(R.id.bottom_bar_sl)?.apply {
                visibility = View.GONE
            }
        }
    }


    /**
     * After the framework's own handling, results are passed on to the processor manager that
     * queryActivityResultProcessorManager exposes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultProcessorManager.onActivityResult(requestCode, resultCode, data)
    }

    override fun queryActivityResultProcessorManager(): ActivityResultProcessorManager {
        return resultProcessorManager
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_director_main)

        // Sets the companion flag so other code can tell the main screen has been created; nothing
        // in this class resets it.
        initialized = true
        // Finishes the launch screens that goToMain recorded, skipping any already finishing, and
        // then forgets all of them.
        launchTracker.activities.filter { !it.isFinishing }.forEach { it.finish() }
        launchTracker.activities.clear()
        val draftDeleteIv = findViewById<ImageView>(R.id.work_draft_delete_iv)
        deleteLy = findViewById(R.id.work_draft_delete_ly)
        deleteLy.setOnClickListener { SessionLogRegistry.Companion.logEvent("EVENT_DELETE_CLICK") }
        WeakReference(this)
        val instance = InstanceContext.get().getInstance(PageStateService::class.java)
        // Stored under the class name, so the page state service reports CREATE until onDestroy
        // writes DESTROY.
        instance.putPageState(DirectorMainActivity::class.java.name, PageLifecycleState.CREATE)
        activityChain = defaultActivityChain
        val handler = Handler()
        mainPageNoviceGuideProxy = MainPageNoviceGuideProxy(this, handler)
        mainPageVideoGuideProxy = MainPageVideoGuideProxy(WeakReference(this))
        LaunchIntentHandler.handle(intent)
        ReportAgent.pageShowMain(this)
        mDoubleClickExitHelper = DirectorContext(this)
        onBackPressedDispatcher.addCallback(this, MainBackPressedCallback(this@DirectorMainActivity))
        SparseArray<Any>()
        findViewById<HomeBottomBar>(R.id.bottom_bar).apply {
            onBottomBarClickListener = BottomBarClickHandler(this@DirectorMainActivity, 19)
        }
        findViewById<View>(R.id.meirihaoli_logo).apply {
            setOnClickListener(DailyGiftClickListener(this@DirectorMainActivity, 0))

        }
        findViewById<ImageView>(R.id.meirihaoli_close_iv).apply {
            setOnClickListener(DailyGiftClickListener(this@DirectorMainActivity, 1))

        }
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        // After a recreate, the fragments restored into the container are removed in the same
        // transaction before fresh ones are added, so no tab appears twice.
        if (savedInstanceState != null) {
            fm.fragments.filter { it.id == R.id.main_fragment_container }.forEach { transaction.remove(it) }
        }
        val bottomBar = findViewById<HomeBottomBar>(R.id.bottom_bar)
        // With an English OS language, the discovery entry is hidden and no WorkTabFragment is
        // added, so the work id has no fragment.
        if ("en" == DeviceConfig.getOsLanguage(this)) {
            bottomBar.setDiscoveryVisible(false)

        } else {
            addFragment(
                    transaction = transaction,
                    tag = "home",
                    id = R.id.bottombar_work_iv,
                    fragment = WorkTabFragment()
            )
        }
        addFragment(transaction, "discover", R.id.bottombar_home_iv, discoverFragment)
        addFragment(
                transaction = transaction,
                tag = "square",
                id = R.id.bottombar_square_iv,
                fragment = MaterialSquareFragment().apply { arguments = Bundle().apply { putBoolean("fromActivity", false) } }
        )
        addFragment(transaction, "user", R.id.bottombar_user_iv, userFragment)
        // Also commits the whole transaction, including every add and removal. If the stored id
        // has no fragment, for example the work tab under an English OS, no tab is shown, but the
        // adds are still committed.
        changeFragment(HomeBottomBar.lastSelectedId, transaction)

        permissionHelper.apply {
            AppPermissionUtil.registerPermissionList(ArrayList())
            // permissionGranted comes from a fresh check made after registering an empty
            // permission list.
            permissionGranted = AppPermissionUtil.checkPermission(activity, false)
        }
        getSharedPreferences("user_data", Context.MODE_PRIVATE).getInt("user_protocol", 0)
        permissionHelper.apply {
            task = MainActivityTask(this@DirectorMainActivity, 0)
            val hostActivity: AppCompatActivity = activity
            APIParams.installInfoAfterAcceptPermission(InstallInfoProvider.provide())
            // When permission is granted, the callback runs at once. Otherwise a non-cancelable
            // hint dialog appears for as long as the permission_hint_ok preference is empty; once
            // it is set, the callback runs only if a fresh check now passes.
            if (permissionGranted) {
                callback()
            } else {
                // 判断是否是已经自定义提示过，没有的话弹dialog
                if (TextUtils.isEmpty(AppPersistRepository.getInstance2().getPref("permission_hint_ok"))) {
                    val builder = DialogBuilderN(this, 4)
                    val view = View.inflate(hostActivity, R.layout.dialog_permission_hint, null)
                    builder.onViewCreated(view)
                    val dialog: Dialog = DialogBuilder(hostActivity, R.style.TransparentAppCompatDialog)
                            .setView(view)
                            .setCancelable(false)
                            .create()
                    builder.afterViewAndDialogCreate(view, dialog)
                    dialog.show()
                } else {
                    if (AppPermissionUtil.checkPermission(hostActivity, false)) {
                        // 权限已经申请过了
                        callback()
                    }
                }
            }
        }


        // Subscribes this listener to the tab request event; onDestroy cancels all subscriptions.
        tabRequestHelper.interestOn("main_view_tab_request")

        mainPageNoviceGuideProxy.guideHelper = NoviceGuideHelper()

        val tracker = MainActivityRegistry.tracker
        // This activity stays in the tracker's list until onDestroy removes it.
        tracker.activities.add(this)
        val observerGroup = tracker.observerGroup
        synchronized(observerGroup) {
            // any registered observer is rejected
            val iterator = observerGroup.observers.iterator()
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }


        // Runs only for a logged-in user. The stored pack preference has to exist, because the
        // non-null assertion throws when it is null.
        if (UserService.getInstance3().isLoggedIn()) {
            val str = AppPersistRepository.getInstance2().getPref("operational_activities_pack")
            UserAPI.API
                    .vipActivity(pack = str!!)
                    .onSuccess(ResultHandler(this, 24))
                    .onFail { code, message -> logger.info("vipActivity onFail code:$code,message:$message") }
                    .execute()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        val instance = InstanceContext.get().getInstance(PageStateService::class.java)
        instance.putPageState(DirectorMainActivity::class.java.name, PageLifecycleState.DESTROY)
        tabRequestHelper.cancelAll()
        val guideProxy = mainPageNoviceGuideProxy
        // Cancels and drops any pending wait for the novice guide service, so showNoviceGuide
        // cannot run for a destroyed page.
        guideProxy.pendingCallbacks?.run { cancel() }
        guideProxy.pendingCallbacks = null
        synchronized(SessionLogRegistry::class.java) {
            // Clears all recorded sessions while holding the class lock.
            SessionLogRegistry.sessions.clear()
        }
        val tracker = MainActivityRegistry.tracker
        tracker.activities.remove(this)
        val observerGroup = tracker.observerGroup
        synchronized(observerGroup) {
            val iterator = observerGroup.observers.iterator()
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
        val observerGroup2 = tracker.observerGroup
        synchronized(observerGroup2) {
            val iterator = observerGroup2.observers.iterator()
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
        }
        // Cleared unconditionally here, unlike onPause, which clears it only when it still points
        // at this activity.
        tracker.resumedActivity = null
    }

    override fun onEvent(name: String, arg: String) {
        // Each event is handed to TaskScheduler as an EventTask rather than being handled on the
        // spot.
        TaskScheduler.schedule(EventTask(name, this, arg, 15))
    }

    override fun onResume() {
        super.onResume()
        // Runs once per process: the first resume calls onMainViewStart on every listed service.
        // The flag is set before the loop, so a later resume skips it.
        if (!LauncherState.mainViewStarted) {
            LauncherState.mainViewStarted = true
            for (serviceClass in LauncherState.serviceClasses) {
                val instance = InstanceContext.get().getInstance(serviceClass) as BaseSingleInstanceService
                instance.onMainViewStart()
            }
        }
        val guideProxy = mainPageNoviceGuideProxy
        guideProxy.enabled = true
        // If the guide service already reports the guide as shown, showNoviceGuide runs now.
        // Otherwise it runs when the NoviceGuideService event arrives, and the wait is kept in
        // pendingCallbacks so onDestroy can cancel it.
        if (!noviceGuideChecked) {
            noviceGuideChecked = true
            val guideService = NoviceGuideServiceProvider.getService()
            val isShow = guideService.guideShown
            if (isShow) {
                guideProxy.showNoviceGuide()
            } else {
                guideProxy.pendingCallbacks =
                        SessionLogRegistry.waitFor("NoviceGuideService", object : EventListener {
                            override fun onEvent(name: String, arg: String) = guideProxy.showNoviceGuide()
                        })
            }
        }
        run {
            val tracker = MainActivityRegistry.tracker
            tracker.resumedActivity = this
            val observerGroup = tracker.observerGroup
            synchronized(observerGroup) {
                val iterator = observerGroup.observers.iterator()
                if (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw NullPointerException()
                    }
                    throw ClassCastException()
                }
            }
            val mainPageVideoGuideProxy1 = mainPageVideoGuideProxy
            val currentFragment = fragmentsById[currentFragmentId]
            if (currentFragment != null) {
                // The current tab is told it is visible again, matching the GONE it receives in
                // onPause.
                currentFragment.onVisibilityChanged(View.VISIBLE)
            }

        }
    }

    override fun onPause() {
        super.onPause()
        mainPageNoviceGuideProxy.enabled = false
        val tracker = MainActivityRegistry.tracker
        // Clears resumedActivity only if it still refers to this activity, so another activity's
        // registration is not lost.
        if (equals(tracker.resumedActivity)) {
            tracker.resumedActivity = null
        }
        PlayLibraryModule.onAppRefresh()
        val currentFragment = fragmentsById[currentFragmentId]
        currentFragment?.onVisibilityChanged(View.GONE)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result, whatever its request code, runs the helper's callback.
        permissionHelper.callback()
    }

    /**
     * Hides the shown fragment and shows the one for expectId within the given transaction, then
     * commits with state loss allowed, so the call also works after the state has been saved. The
     * outgoing fragment gets INVISIBLE only if its view exists, while the incoming one gets
     * VISIBLE at once. An id with no fragment hides the current tab, shows nothing, and still
     * becomes current.
     */
    fun changeFragment(expectId: Int, transaction: FragmentTransaction) {
        // Selecting the current tab again returns without committing, so a caller's pending
        // transaction is left uncommitted.
        if (expectId == currentFragmentId) {
            return
        }
        val expectFragment = fragmentsById.get(expectId)
        val showingFragment = fragmentsById[currentFragmentId]
        logger.info("changeFragment " + "mCurrentFragmentId：$currentFragmentId" + " id：$expectId" + " expectFragment：$expectFragment" + " showingFragment：$showingFragment")
        if (showingFragment != null) {
            if (showingFragment.isViewCreated()) {
                showingFragment.onVisibilityChanged(View.INVISIBLE)
            }
            transaction.hide(showingFragment)
        }
        if (expectFragment != null) {
            logger.info("changeFragment expectFragment isViewCreated()：${expectFragment.isViewCreated()}")
            transaction.show(expectFragment)
            expectFragment.onVisibilityChanged(View.VISIBLE)
            // The daily gift logo is hidden on the work and square tabs; this method has no branch
            // that shows it again.
            if (expectFragment is WorkTabFragment) {
                findViewById<View>(R.id.meirihaoli_logo).visibility = View.GONE
            } else if (expectFragment is MaterialSquareFragment) {
                findViewById<View>(R.id.meirihaoli_logo).visibility = View.GONE
            }
        }
        transaction.commitAllowingStateLoss()
        currentFragmentId = expectId
    }

    companion object {
        /**
         * One chain shared by every instance; onCreate assigns it to activityChain.
         */
        private val defaultActivityChain: ActivityChain = ActivityChain(0)
        val logger = LoggerFactory.getLogger(DirectorMainActivity::class.java)
        /**
         * Set to true by onCreate; this class never resets it.
         */
        @JvmField
        var initialized = false

        /** Launch screens that opened the main screen; onCreate finishes the ones still open. */
        @JvmField
        val launchTracker = MainActivityRegistry.Tracker()

        /**
         * Records the host in launchTracker before routing to /main and finishing the host. When
         * the main screen's onCreate runs, any recorded host still open is finished and the list
         * is cleared.
         */
        @JvmStatic
        fun goToMain(hostActivity: Activity, param: String) {
            launchTracker.activities.add(hostActivity)
            RouterHolder.ROUTER.goWithParams(hostActivity, "/main", param)
            hostActivity.finish()
        }
    }
}
