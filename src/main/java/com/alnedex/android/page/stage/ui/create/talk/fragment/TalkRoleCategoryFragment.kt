/*
 * Shows server-loaded role categories as tabs over a ViewPager2, with one TalkRoleListFragment
 * page per category. onViewCreated starts the category load, then installs an adapter keyed by
 * cate_id, links the TabLayout with TabLayoutMediator, and moves the pager only from tab selection
 * because swiping is disabled. A successful load goes through reloadData, which pre-creates page
 * fragments into fragmentMap, and then loadCategoryTab, which adds the categories to
 * elementTabList and refreshes the pager. fragmentMap holds weak references, so the adapter builds
 * a fresh page whenever a stored fragment has been collected.
 */
package com.alnedex.android.page.stage.ui.create.talk.fragment

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.bean.MaterialElementTypeOnApi
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.category.ElementRoleCategoryFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role.category.RoleCategoryDataProvider
import org.slf4j.LoggerFactory
import java.lang.ref.WeakReference

class TalkRoleCategoryFragment : BasicsFragment(),
    ComponentProvider<Activity> {

    companion object {
        /**
         * Log lines from this fragment are tagged with the ElementRoleCategoryFragment class name.
         */
        private var logger = LoggerFactory.getLogger(ElementRoleCategoryFragment::class.java)
    }

    override var mLayoutId: Int = R.layout.fragment_audio_effect

    /**
     * Source of every tab and page, indexed by position in the adapter and the mediator. It stays
     * empty until a load succeeds, so the pager reports zero pages until then.
     */
    val elementTabList = mutableListOf<MaterialElementTypeOnApi>()

    /**
     * Keyed by cate_id as a string. Weak references let page fragments be collected, so every
     * lookup must handle get() returning null.
     */
    private val fragmentMap = mutableMapOf<String, WeakReference<Fragment>>()

    override fun onViewCreated() {
        getData()
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int {
                    logger.info("getItemCount elementTabList.size:${elementTabList.size}")
                    return elementTabList.size
                }

                override fun createFragment(position: Int): Fragment {
                    // Reuses the page made for this cate_id while it is still reachable. Otherwise
                    // it creates a new page and stores it under the same key.
                    val fragment = fragmentMap[elementTabList[position].cate_id.toString()]
                    logger.info("createFragment fragment:$fragment elementTabList[position].cate_id:${elementTabList[position].cate_id} fragmentMap.size:${fragmentMap.size}")
                    if (fragment?.get() == null) {
                        val cateId = elementTabList[position].cate_id
                        val cateName = elementTabList[position].name
                        val roleFragment = TalkRoleListFragment.newInstance(cateId.toString(),cateName)

                        fragmentMap[cateId.toString()] = WeakReference(roleFragment)
                        return roleFragment
                    }
                    return fragment.get()!!
                }

                // Stable ids come from cate_id, not position. For categories with cate_id 12 and
                // 30, the ids are 12 and 30, which lets FragmentStateAdapter match saved page
                // state to its category.
                override fun getItemId(position: Int): Long {
                    return elementTabList[position].cate_id.toLong()
                }

                // Must agree with getItemId: containsItem(30) is true only while a category with
                // cate_id 30 is in elementTabList.
                override fun containsItem(itemId: Long): Boolean {
                    return elementTabList.any { it.cate_id.toLong() == itemId }
                }
            }
        TabLayoutMediator(
            mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout),
            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
        ) { tab, position ->
            tab.text = elementTabList[position].name
        }.attach()

        mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let { selectedTab ->
                        val currentItem = mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2)
                            .currentItem
                        // The visibility calls and page switch run only when the tab differs from
                        // the page the pager currently shows.
                        if (currentItem != tab.position) {
                            logger.info("onTabSelected position:${tab.position} name:${tab.text}")
                            // Tells the outgoing page it is hidden and the incoming page it is
                            // visible. A page is skipped if its fragment was collected or is not a
                            // BasicsFragment.
                            elementTabList.getOrNull(currentItem)?.let {
                                (fragmentMap[it.cate_id.toString()]?.get() as? BasicsFragment)?.onVisibilityChanged(
                                    View.INVISIBLE
                                )
                            }
                            elementTabList.getOrNull(selectedTab.position)?.let {
                                (fragmentMap[it.cate_id.toString()]?.get() as? BasicsFragment)?.onVisibilityChanged(
                                    View.VISIBLE
                                )
                            }

                            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).setCurrentItem(selectedTab.position, true)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {

                }

                override fun onTabReselected(tab: TabLayout.Tab?) {

                }
            })
        // Pages change only through tab selection.
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).isUserInputEnabled = false
    }


    override fun get(): Activity {
        return requireActivity()
    }

    private fun getData() {
        // A failed load is only logged, which leaves the tabs and pages empty.
        RoleCategoryDataProvider.loadServerRoleCategoryList(PlayScriptScene.COMMON).onSuccess {
            // category 434 is left out of this list
            reloadData(it.filter { category -> category.cate_id != 434 })
        }.onFail { code, msg ->
            logger.error("loadServerRoleCategoryList failed code:$code msg:$msg")
        }.execute()
    }

    /**
     * Creates one page per category up front, replacing any map entry with the same cate_id.
     * createFragment then returns these instances for as long as they stay reachable.
     */
    private fun reloadData(list: List<MaterialElementTypeOnApi>) {
        for (materialElementTypeOnApi in list) {
            val roleInsertTalkFragment = TalkRoleListFragment.newInstance(materialElementTypeOnApi.cate_id.toString(),materialElementTypeOnApi.name)
            fragmentMap[materialElementTypeOnApi.cate_id.toString()] =
                WeakReference(roleInsertTalkFragment)
        }
        loadCategoryTab(list)
    }

    private fun loadCategoryTab(serverCategoryList: List<MaterialElementTypeOnApi>) {
        elementTabList.addAll(serverCategoryList)
        mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).adapter?.notifyDataSetChanged()
        // For a non-empty list, selects the first tab and jumps the pager to page 0 without
        // animation.
        if (serverCategoryList.isNotEmpty()) {
            mRootView.findViewById<TabLayout>(R.id.audio_effect_tab_layout).getTabAt(0)?.select()
            mRootView.findViewById<ViewPager2>(R.id.audio_effect_view_pager2).setCurrentItem(0, false)
        }
    }
}
