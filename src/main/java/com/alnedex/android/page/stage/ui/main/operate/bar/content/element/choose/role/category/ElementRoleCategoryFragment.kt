/*
 * Shows role categories as tabs over a ViewPager2 whose pages list roles, and feeds role
 * selections made on the stage board into a shared frequently-used list. When the view is created,
 * the fragment registers as an element listener and requests random role names and the category
 * list for the current play script scene. When the category list arrives, it fills elementTabList
 * and refreshes the pager. Child pages live in fragmentMap as weak references keyed by category id
 * as a string. The pager adapter, the tab listener and visibility forwarding all find a page there
 * through the cate_id at a given position. Tab taps drive page changes because swiping is
 * disabled, and onDestroyView clears the shared state and unregisters the listener.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.category

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.appcompat.widget.BackPressListener
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.FreqRolesFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.FreqRolesProxy
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.RoleListFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.more.MoreRoleFragment
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.callevex.android.library.report.ReportAgent
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Acts as component provider for the host activity, as a back-press listener that returns false,
 * and as a board element listener in which only onSelectElement does any work.
 */
class ElementRoleCategoryFragment : BasicsFragment(), ComponentProvider<Activity>, BackPressListener, ElementOperateListener {

    companion object {
        private var logger: Logger = LoggerFactory.getLogger(ElementRoleCategoryFragment::class.java)
    }

    override var mLayoutId = R.layout.fragment_audio_effect

    /**
     * requireActivity throws IllegalStateException when this is called while the fragment is not
     * attached.
     */
    override fun get(): Activity {
        return requireActivity()
    }

    /**
     * Filled in place by getData and handed by reference to the frequently-used and role list
     * pages, so pages built before the names arrive still see them once clear and addAll run.
     */
    private var roleRandomNames: ArrayList<String> = ArrayList()
    /**
     * One proxy shared by the frequently-used and role list pages. onSelectElement adds to it, and
     * it is saved whenever this fragment becomes hidden.
     */
    private val freqRolesProxy = FreqRolesProxy()
    /**
     * Position i of the pager shows elementTabList[i]. Its cate_id is both the page's stable item
     * id and, as a string, its key in fragmentMap.
     */
    val elementTabList: MutableList<MaterialElementTypeOnApi> = mutableListOf()

    override fun onViewCreated() {
        // Registered here and removed in onDestroyView through the same owner and provider path,
        // so board selections reach onSelectElement while the view exists.
        requireStageComponentOwnerOrNull()?.componentProvider?.provideBoardSurfaceView()
            ?.controller()?.addElementOperateListener(this)
        // Both requests finish later. Until the category list arrives, elementTabList is empty and
        // the adapter reports zero pages.
        getData()

        this@ElementRoleCategoryFragment.mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).let { viewPager2 ->
            viewPager2.adapter = object : FragmentStateAdapter(this@ElementRoleCategoryFragment) {
                override fun getItemCount(): Int {
                    logger.info("getItemCount elementTabList.size:${elementTabList.size}")
                    return elementTabList.size
                }

                override fun createFragment(position: Int): Fragment {
                    val fragment = fragmentMap[elementTabList[position].cate_id.toString()]
                    logger.info("createFragment fragment:$fragment elementTabList[position].cate_id:${elementTabList[position].cate_id} fragmentMap.size:${fragmentMap.size}")
                    // The map holds only weak references, so a null here means the page was never
                    // built or has been collected. Both cases rebuild it below.
                    val cached = fragment?.get()
                    if (cached == null) {
                        val id = elementTabList[position].cate_id
                        val category = elementTabList[position].name
                        // The two special ids get their own page types, and every other id becomes
                        // a RoleListFragment named after its category. Each new page is recorded
                        // in the map for later lookups.
                        return if (id == SpecialRoleCategory.FREQUENTLY_USED.id()) {
                            FreqRolesFragment(freqRolesProxy, roleRandomNames).also {
                                fragmentMap["${id}"] = WeakReference(it)
                            }
                        } else if (id == SpecialRoleCategory.MORE.id()) {
                            MoreRoleFragment().also {
                                fragmentMap["${id}"] = WeakReference(it)
                            }
                        } else {
                            RoleListFragment(
                                id = id.toString(),
                                cateName = category,
                                freqRolesProxy = freqRolesProxy,
                                roleRandomNames
                            ).also {
                                fragmentMap["${id}"] = WeakReference(it)
                            }
                        }
                    }
                    return cached
                }

                // Using cate_id as the item id ties pages to categories, not positions. For
                // example, cate_id 12 gives item id 12 wherever it sits, and containsItem lets
                // ViewPager2 keep that fragment across notifyDataSetChanged while id 12 is still
                // listed.
                override fun getItemId(position: Int): Long {
                    return elementTabList[position].cate_id.toLong()
                }

                override fun containsItem(itemId: Long): Boolean {
                    return elementTabList.any { it.cate_id.toLong() == itemId }
                }
            }

            // Tab titles are the category names at the same positions, so the tabs follow each
            // notifyDataSetChanged on the adapter.
            TabLayoutMediator(
                this@ElementRoleCategoryFragment.mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout),
                viewPager2
            ) { tab, position ->
                tab.text = elementTabList[position].name
            }.attach()
        }

        this@ElementRoleCategoryFragment.mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout).let {
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                // The first selection is not made by the user, so it is not reported
                private var isInit = true

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { nTab ->
                        val newPosition =
                            this@ElementRoleCategoryFragment.mRootView.findViewById<ViewPager2>(
                                R.id.audio_effect_view_pager2
                            ).currentItem

                        // This comparison relies on the pager still showing the previous page when
                        // the listener runs. For example, with the pager on 0 and tab 2 tapped,
                        // newPosition is 0: the click is reported, page 0 gets INVISIBLE, page 2
                        // gets VISIBLE, and the pager scrolls to 2.
                        if (newPosition != nTab.position) {
                            logger.info("onTabSelected position:${nTab.position} name:${nTab.text}")
                            // Only selections after the first are reported. The category is
                            // recognised by the tab text matching one of three string resources.
                            if (!isInit) {
                                logger.info("点击了tab name:${nTab.text}")
                                if (ResourcesUtil.getString(R.string.tool_freq_use) == nTab.text) {
                                    logger.info("点击了常用")
                                    ReportAgent.CLICK_USER_CLICK_ROLE_CATE_FREQ(ContextHolder.appContext)
                                } else if (ResourcesUtil.getString(R.string.more_text_on_btn) == nTab.text) {
                                    logger.info("点击了更多")
                                    ReportAgent.CLICK_USER_CLICK_ROLE_CATE_MORE(ContextHolder.appContext)
                                } else if (ResourcesUtil.getString(R.string.role_cate_other) == nTab.text) {
                                    logger.info("点击了其他")
                                    ReportAgent.CLICK_USER_CLICK_ROLE_CATE_OTHER(ContextHolder.appContext)
                                }

                                // Sent for every reported tab change, in addition to any
                                // category-specific event above.
                                ReportAgent.CLICK_USER_CLICK_ROLE_CATE_ALL(ContextHolder.appContext)
                            }
                            // The flag is cleared after the first selection, whether or not it
                            // differs from the current page.
                            isInit = false

                            // Pages not yet built, collected, or not a BasicsFragment are skipped
                            // silently.
                            elementTabList.getOrNull(newPosition)?.let { element ->
                                (fragmentMap[element.cate_id.toString()]?.get() as? BasicsFragment)?.let {
                                    it.onVisibilityChanged(View.INVISIBLE)
                                }
                            }
                            elementTabList.getOrNull(nTab.position)?.let { element ->
                                (fragmentMap[element.cate_id.toString()]?.get() as? BasicsFragment)?.let {
                                    it.onVisibilityChanged(View.VISIBLE)
                                }
                            }
                            this@ElementRoleCategoryFragment.mRootView.findViewById<ViewPager2>(
                                R.id.audio_effect_view_pager2
                            ).setCurrentItem(nTab.position, true)
                        } else {
                            // A selection matching the page already shown only ends the initial
                            // phase. Nothing is reported, notified or scrolled.
                            isInit = false
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
        // With swiping off, page changes come from tab selection or from code such as
        // loadCategoryTab.
        this@ElementRoleCategoryFragment.mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
            .isUserInputEnabled = false

    }

    private fun getData() {
        // On success the shared list is replaced in place rather than reassigned, which keeps the
        // references held by child pages valid. On failure it keeps its previous contents.
        APIContext.name().queryRandomRoleNames(1).onSuccess { names ->
            roleRandomNames.clear()
            roleRandomNames.addAll(names)
        }.onFail { code, message ->

        }.execute()

        // Falls back to PlayScriptScene.COMMON when the activity is not a stage owner or has no
        // play script detail.
        var scene = PlayScriptScene.COMMON
        requireStageComponentOwnerOrNull()?.componentProvider?.provideParagraphManager()
            ?.playScriptDetail?.let {
                scene = it.scene
            }
        // On failure nothing is loaded, so neither the server categories nor the extra pages from
        // fillExtraFragmentIfNeed appear.
        RoleCategoryDataProvider.loadServerRoleCategoryList(scene).onSuccess { data ->
            reloadData(data)
        }.onFail { code, message ->

        }.execute()

    }

    /**
     * Pre-builds a RoleListFragment for every server category, replacing any earlier entry under
     * the same id, then rebuilds the tabs. Only the weak reference holds each new fragment, so
     * createFragment may still have to build a replacement.
     */
    private fun reloadData(data: List<MaterialElementTypeOnApi>) {
        data.forEach {
            fragmentMap[it.cate_id.toString()] = WeakReference(
                RoleListFragment(
                    id = it.cate_id.toString(),
                    cateName = it.name,
                    freqRolesProxy = freqRolesProxy,
                    roleRandomNames = roleRandomNames
                )
            )
        }
        loadCategoryTab(data)
    }

    private fun loadCategoryTab(serverCategoryList: List<MaterialElementTypeOnApi>) {
        // Makes sure the extra categories from queryExtraList have map entries before the tab list
        // is rebuilt and the adapter refreshed.
        fillExtraFragmentIfNeed()
        RoleCategoryDataProvider.fillCategory(elementTabList, serverCategoryList)
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).adapter?.notifyDataSetChanged()
        // With zero or one server category, the current tab and page are left as they are. With
        // two or more, tab 0 is selected and the pager jumps to 0 without animation.
        if (serverCategoryList.size > 1) {
            this@ElementRoleCategoryFragment.mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
                .getTabAt(0)?.select()
            this@ElementRoleCategoryFragment.mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
                .setCurrentItem(0, false)
        }
    }

    private fun fillExtraFragmentIfNeed() {
        RoleCategoryDataProvider.queryExtraList().forEach {
            // A live entry is kept, so a page already shown is not replaced. Ids other than the
            // two special ones get no entry here and are built later by createFragment.
            if (fragmentMap[it.cate_id.toString()]?.get() == null) {
                if (it.cate_id == SpecialRoleCategory.FREQUENTLY_USED.id()) {
                    fragmentMap[it.cate_id.toString()] = WeakReference(
                        FreqRolesFragment(freqRolesProxy, roleRandomNames),
                    )
                } else if (it.cate_id == SpecialRoleCategory.MORE.id()) {
                    fragmentMap[it.cate_id.toString()] = WeakReference(
                        MoreRoleFragment()
                    )
                }
            }
        }
    }

    /**
     * Forwards the change to the page currently in the pager. When this fragment becomes hidden,
     * it also saves the frequently-used roles through the proxy.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        elementTabList.getOrNull(mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem)
            ?.let { element ->
                (fragmentMap[element.cate_id.toString()]?.get() as? BasicsFragment)?.let {
                    it.onVisibilityChanged(visibility)
                }
            }

        logger.info("onVisibilityChanged visibility:$visibility")
        if (!isFragmentVisible(visibility)) {
            freqRolesProxy.saveFreqMaterial()
        }
    }

    /**
     * Keyed by cate_id as a string. It is initialised when the instance is built, so it exists
     * before onViewCreated uses it despite being declared down here.
     */
    private val fragmentMap = mutableMapOf<String, WeakReference<Fragment>>()

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the map and tab list means a new view starts from empty state; the board
        // listener is then removed.
        fragmentMap.clear()
        elementTabList.clear()
        requireStageComponentProviderOrNull()?.provideBoardSurfaceView()?.controller()
            ?.removeElementOperateListener(this)
    }

    override fun onBackPress(): Boolean {
        return false
    }

    /**
     * Yields null rather than throwing when the fragment is detached or the host activity is not a
     * stage owner.
     */
    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    /**
     * Only HuoChaiRenElement selections matter. The element is added to the shared proxy, and if
     * the current page is the frequently-used page, that page is sent VISIBLE again after the add.
     */
    override fun onSelectElement(stageElement: StageElement) {
        logger.info("onSelectElement stageElement :${stageElement} stageElement.main_type:${stageElement.main_type}")
        if (stageElement is HuoChaiRenElement) {
            freqRolesProxy.addFreqMaterial(stageElement)
            logger.info("onSelectElement HuoChaiRenElement skin id:${stageElement.skinContentDesc.id} bone id:${stageElement.boneDesc.id} role id:${stageElement.roleId} name:${stageElement.roleName}")

            // Launched on the main dispatcher, so the page update runs after this callback returns
            // rather than inside it.
            GlobalScope.launch(Dispatchers.Main) {
                elementTabList.getOrNull(mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).currentItem)
                    ?.let { element ->
                        (fragmentMap[element.cate_id.toString()]?.get() as? FreqRolesFragment)?.let {
                            it.onVisibilityChanged(View.VISIBLE)
                        }
                    }
            }
        }
    }

    /**
     * The remaining listener callbacks are empty, so reselection, deselection, deletion, audio
     * removal and moves leave this fragment unchanged.
     */
    override fun onReSelectElement(stageElement: StageElement) {
    }

    override fun onUnSelectElement(stageElement: StageElement?) {
    }

    override fun onDeleteElement(stageElement: StageElement) {
    }

    override fun onAudioElementRemoveByStageElement(
        stageElement: StageElement,
        stageElementGroup: StageElementGroup
    ) {
    }

    override fun onElementMove(element: StageElement, eventPoint: MotionEvent) {
    }
}
