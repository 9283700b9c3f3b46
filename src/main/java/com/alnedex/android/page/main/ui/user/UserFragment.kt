/*
 * Runs the "mine" page. onViewCreated gets MineViewModel, wires the VIP banner, subscribes to
 * events, hosts MineScreen in a ComposeView and then loads the user state, the draft count and the
 * works list before selecting tab 0; onResume loads the same three again. User data from
 * UserService becomes a Navigator state pushed into the view model, and tab titles in TabRegistry
 * get counts appended and are copied into collectionNamesState. Picked drafts and works live in
 * the view model's selection sets: togglePick hides the bottom bar and sets
 * HomeTabFragment.maxSize to 512, and resetMineState clears both sets, sets 256 and shows the bar
 * again. mineViewModel and mUserInfo are lateinit, so onViewCreated must run before any method
 * that reads them.
 */
package com.alnedex.android.page.main.ui.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.app.AppAPI
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.direct.service.bean.LoginUserInfo
import com.alnedex.android.direct.service.service.drama.DramaService
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.main.DirectorMainActivity
import com.brinotia.pieces.R
import com.callevex.android.inner.ActivityProvider
import com.callevex.android.inner.BaseTrackedFragment
import com.callevex.android.inner.EventListener
import com.callevex.android.inner.EventSubscriber
import com.callevex.android.inner.EventSubscription
import com.callevex.android.inner.HomeTabFragment
import com.callevex.android.inner.MineScreen
import com.callevex.android.inner.MineViewModel
import com.callevex.android.inner.MoneyFormatter
import com.callevex.android.inner.Navigator
import com.callevex.android.inner.ResourceHelper
import com.callevex.android.inner.ServiceLocator
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.TabRegistry
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder
import java.util.Calendar
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * 个人中心
 */
class UserFragment : BaseTrackedFragment(), ActivityProvider, EventListener {
    /**
     * Backing field for the overridden mLayoutId, so the base class can read the id and also
     * replace it.
     */
    private var layoutId: Int = R.layout.fragment_user_center4
    override var mLayoutId: Int
        get() = layoutId
        set(value) {
            layoutId = value
        }

    /**
     * These three are set in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mVipBannerProxy: View
    private lateinit var mineViewModel: MineViewModel
    private lateinit var mUserInfo: LoginUserInfo
    /**
     * Held from onViewCreated until onDestroyView, where it is disposed and cleared.
     */
    private var eventSubscription: EventSubscription? = null

    private val eventBus: EventSubscriber = EventSubscriber(this)
    /**
     * A fresh list is assigned on every change, because editing titles inside TabRegistry alone
     * does not notify Compose; under the default structural policy, a list with the same titles
     * causes no recomposition.
     */
    val collectionNamesState: MutableState<MutableList<String>> = mutableStateOf(
        TabRegistry.tabs.mapTo(ArrayList(TabRegistry.tabs.size)) { it.title }
    )
    val isVisibleState: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Hands out the hosting activity; requireActivity throws when the fragment is not attached.
     */
    override fun get(): Any {
        return this.requireActivity()
    }

    /**
     * 刷新当前页面
     */
    fun refreshMineView() {
        // An id above 0 counts as logged in; any other id takes the logged-out branch.
        mUserInfo = UserService.getInstance3().currentUser
        if (mUserInfo.id > 0L) {
            var description: String = ResourceHelper.getString(R.string.vip_entry_description)
            var buttonText: String = ResourceHelper.getString(R.string.vip_activate_now)
            val vipFlag: Int
            // A non-VIP user keeps the default description and the "activate now" text, and only
            // the icon changes.
            if (UserService.getInstance3().isVip()) {
                // vType 2 marks a lifetime VIP; it gets its own icon, the lifetime text and the
                // "view details" button.
                val isForever = UserService.getInstance3().currentUser.getvType() == 2
                vipFlag = if (isForever) R.drawable.ic_is_forever_vip else R.drawable.ic_is_vip
                if (isForever) {
                    description = ResourceHelper.getString(R.string.vip_lifetime_validity)
                } else {
                    // The expiry is today plus mUserInfo.day days, and Calendar.add rolls over
                    // month and year ends; MONTH is zero-based, hence the +1, and months and days
                    // are printed without zero padding.
                    val calendar: Calendar = Calendar.getInstance()
                    calendar.add(Calendar.DAY_OF_MONTH, mUserInfo.day)
                    val year: Int = calendar.get(Calendar.YEAR)
                    val month: Int = calendar.get(Calendar.MONTH) + 1
                    val day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                    description = "${year}.${month}.${day} ${ResourceHelper.getString(R.string.vip_expire)}"
                }
                buttonText = ResourceHelper.getString(
                    if (UserService.getInstance3().currentUser.getvType() == 2) R.string.vip_view_details else R.string.vip_renew_now
                )
            } else {
                vipFlag = R.drawable.ic_is_not_vip
            }

            // The balance shown adds freeze_money to money before formatting, so frozen funds
            // count. A null head icon becomes an empty string.
            mineViewModel.updateState(
                Navigator(
                    loginFlag = true,
                    iconUrl = mUserInfo.head_icon ?: "",
                    userName = mUserInfo.name,
                    vipContent = description,
                    vipFlag = vipFlag,
                    vipButtonText = buttonText,
                    balance = MoneyFormatter.formatMoney(mUserInfo.money + mUserInfo.freeze_money),
                    dealNumber = mUserInfo.deal_count.toString(),
                    pegg = mUserInfo.pegg.toString()
                )
            )
        } else {
            // The logged-out state sets only the flag, the name and the login hint; all other
            // Navigator fields keep whatever defaults it declares.
            mineViewModel.updateState(
                Navigator(
                    loginFlag = false,
                    userName = ResourceHelper.getString(R.string.user_no_logined),
                    vipContent = ResourceHelper.getString(R.string.user_click_login)
                )
            )
        }

        // Fails early when the banner proxy or the user info has not been set up yet
        mVipBannerProxy
        mUserInfo
        UserService.getInstance3().isVip()
    }

    /**
     * Ends any picking. It is called after deleting, after taking works offline and when a tab is
     * selected.
     */
    fun resetMineState() {
        HomeTabFragment.maxSize = 256
        mineViewModel.selectedDraftIds.value = emptySet()
        mineViewModel.selectedWorkIds.value = emptySet()
        mineViewModel.reload()
        val activity: FragmentActivity = requireActivity()
        // The type check lets other host activities skip the bar call instead of failing a cast.
        val mainActivity: DirectorMainActivity? = if (activity is DirectorMainActivity) activity else null
        mainActivity?.setBottomBarVisible(true)
    }

    fun updateDraftCollection() {
        // Sets the draft tab title to the draft_collection string, a space and the count, e.g.
        // "<text> 3" for three visible drafts. With no tab of id 0, the titles stay as they are,
        // but fetchData still runs.
        val draftList = ServiceLocator.getStageDraftService().getVisibleDrafts()
        val collectionSize: Int = draftList.size
        // The draft tab is the one with id 0
        val draftIndex: Int = TabRegistry.tabs.indexOfFirst { it.id == 0L }

        if (draftIndex >= 0) {
            val list = TabRegistry.tabs
            list[draftIndex].title = "${ResourceHelper.getString(R.string.draft_collection)} $collectionSize"
            collectionNamesState.value = list.mapTo(ArrayList(list.size)) { it.title }
        }
        val viewModel = mineViewModel
        // fetchData runs in the view model's scope, which ends when the view model is cleared, not
        // when the view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.fetchData()
        }
    }

    /**
     * A long press on a draft starts picking drafts: the main screen swaps its bottom bar for the
     * delete bar, and back leaves the picking (see DirectorMainActivity.handleBackPress).
     */
    fun toggleDraftSelection(scriptId: Long) = togglePick(mineViewModel.selectedDraftIds, scriptId)

    private fun togglePick(selection: MutableState<Set<Long>>, id: Long) {
        // Adds or removes a single id: toggling 7 in {4, 7} gives {4}, and toggling 9 gives {4, 7,
        // 9}. Every toggle, even one that empties the set, sets maxSize to 512 and hides the bar;
        // only resetMineState undoes this.
        selection.value = if (selection.value.contains(id)) selection.value - id else selection.value + id
        HomeTabFragment.maxSize = 512
        (requireActivity() as? DirectorMainActivity)?.setBottomBarVisible(false)
    }

    /**
     * The delete bar of the main screen: removes the picked drafts, then leaves the picking.
     */
    fun deleteSelectedDrafts() {
        val selection = mineViewModel.selectedDraftIds.value
        // With nothing picked, no draft is removed, but the count is still refreshed and the
        // picking still ends.
        if (selection.isNotEmpty()) {
            val service = ServiceLocator.getStageDraftService()
            // Matches are collected first, so removeDraft never runs while the list is iterated.
            val picked = mineViewModel.drafts.value.filter { selection.contains(it.scriptId) }
            for (draft in picked) {
                service.removeDraft(draft)
            }
        }
        // The count is refreshed before the reset, and the reset then clears the selection of
        // drafts that are now gone.
        updateDraftCollection()
        resetMineState()
    }

    /** A long press on a work of the videos tab picks it, as toggleDraftSelection does for drafts. */
    fun toggleWorkSelection(workId: Long) = togglePick(mineViewModel.selectedWorkIds, workId)

    /**
     * The delete bar on the videos tab: takes the picked works offline; once the server agrees,
     * the works are listed again and the picking ends. An empty pick sends nothing.
     */
    fun offlineSelectedWorks() {
        // toList copies the selection, so toggles made while the request is running do not change
        // what is sent. No failure handler is set here, so after a failure the works stay picked
        // and the bar stays hidden.
        val picked = mineViewModel.selectedWorkIds.value.toList()
        if (picked.isNotEmpty()) {
            APIContext.work().workOffline(picked).onSuccess {
                fetchWorks()
                resetMineState()
            }.execute()
        }
    }

    /** Lists the user's works again; a failed load leaves the list as it is. */
    private fun fetchWorks() {
        DramaService.fetchDramaList()
            .onSuccess { dramas -> showWorks(dramas) }
            .onFail { _, _ -> }
            .execute()
    }

    fun showWorks(dramas: List<DramaInfo>?) {
        // A null list is shown as empty, and the video count becomes 0.
        mineViewModel.works.value = dramas ?: emptyList()
        updateVideoCount(dramas?.size ?: 0)
    }

    fun updateVideoCount(k: Int) {
        // The count is kept in the companion, and the video tab title becomes the video string, a
        // space and k.
        Companion.videoCount = k
        // The video tab is the one with id 1
        val index: Int = TabRegistry.tabs.indexOfFirst { it.id == 1L }
        if (index >= 0) {
            val arrayList = TabRegistry.tabs
            arrayList[index].title = "${ResourceHelper.getString(R.string.video)} $k"
            collectionNamesState.value = arrayList.mapTo(ArrayList(arrayList.size)) { it.title }
        }
    }

    fun selectTab(index: Int) {
        // Clamps into the valid range: with three tabs, 5 becomes 2 and -1 becomes 0. If
        // TabRegistry.tabs is empty, lastIndex is -1 and coerceIn throws IllegalArgumentException.
        val limit: Int = index.coerceIn(0, TabRegistry.tabs.lastIndex)
        mineViewModel.selectedTab.value = limit
        mineViewModel.reload()
        resetMineState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Named-event interests end with the fragment itself, not with its view.
        eventBus.cancelAll()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delete-click subscription refers back to this fragment, so it ends with the view;
        // setting it to null stops a later onDestroyView from disposing it a second time.
        eventSubscription?.dispose()
        eventSubscription = null
    }

    override fun onEvent(name: String, arg: String) {
        // Events may arrive on any thread, so the handling is moved to the UI thread before
        // touching view-model or Compose state. arg is not used, and names not listed here are
        // ignored.
        ThreadUtil.runOnUi {
            when (name) {
                "user_info_change" -> refreshMineView()
                "stage_draft_changed", "CHANGE_DRAFT_NUM" -> updateDraftCollection()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads user state, drafts and works on each return, so changes made on other screens
        // show up.
        mUserInfo = UserService.getInstance3().currentUser
        refreshMineView()
        updateDraftCollection()
        fetchWorks()
    }

    override fun onViewCreated() {
        // Scoped to this fragment's own store, so the view model outlives configuration changes
        // but is not shared with the activity.
        mineViewModel = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
            .get(MineViewModel::class.java)
        mUserInfo = UserService.getInstance3().currentUser
        val activity: FragmentActivity = requireActivity()

        val rootView: View = mRootView
        mVipBannerProxy = rootView.findViewById<ViewGroup>(R.id.vip_option_ll)

        val openVipTv: TextView = rootView.findViewById<TextView>(R.id.open_vip_tv)
        // navigateOrLogin reads mUserInfo when the banner is clicked, so the route depends on the
        // last refresh.
        mVipBannerProxy.setOnClickListener { navigateOrLogin(this, "/user/vip/detail") }

        // These names match the branches handled in onEvent.
        eventBus.interestOn("user_info_change")
        eventBus.interestOn("stage_draft_changed")
        eventBus.interestOn("CHANGE_DRAFT_NUM")

        val rootCompose = mRootView.findViewById<ComposeView>(R.id.user_root_compose)
        // The composition is disposed as soon as the ComposeView leaves the window.
        rootCompose.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        rootCompose.setContent {
            MineScreen(this@UserFragment)
        }

        // mineViewModel must already be set for these calls. selectTab(0) then opens the draft tab
        // and, through resetMineState, clears any picks the view model kept.
        refreshMineView()
        updateDraftCollection()
        fetchWorks()
        selectTab(0)
        this.eventSubscription = SessionLogRegistry.subscribe("EVENT_DELETE_CLICK", object : EventListener {
            // The draft tab (index 0) deletes the picked drafts, any other tab takes the picked works offline.
            override fun onEvent(name: String, arg: String) = if (mineViewModel.selectedTab.value == 0) deleteSelectedDrafts() else offlineSelectedWorks()
        })

        // The latest version is only logged, and a failed request is ignored.
        AppAPI.INSTANCE.requestLatestVersion()
            .onSuccess { version -> LOG.info("latest version:{}", version) }
            .onFail { _, _ -> }
            .execute()
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // Exceptions from the sync or the report are printed and swallowed, so a failure there
        // cannot crash a visibility change.
        try {
            if (isViewCreated() && isFragmentVisible(visibility)) {
                UserService.getInstance3().syncUserInfo()
            }
            // Only View.VISIBLE reports the mine page as
            // active.
            if (visibility == View.VISIBLE && isViewCreated()) {
                ReportAgent.mineActive(this.requireContext())
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(UserFragment::class.java)

        /**
         * Opens the route for a logged-in user, otherwise the login page.
         */
        @JvmStatic
        fun navigateOrLogin(fragment: UserFragment, route: String) {
            // Uses the same id > 0 login test as refreshMineView, on the cached mUserInfo, which
            // can lag behind UserService until the next refresh.
            val userInfo = fragment.mUserInfo
            when {
                userInfo.id > 0 -> {
                    RouterHolder.ROUTER.go(
                        fragment.requireActivity(),
                        route
                    )
                }
                else -> {
                    RouterHolder.ROUTER.go(
                        fragment.requireActivity(),
                        "/user/login"
                    )
                }
            }
        }

        private var videoCount: Int = 0
    }
}
