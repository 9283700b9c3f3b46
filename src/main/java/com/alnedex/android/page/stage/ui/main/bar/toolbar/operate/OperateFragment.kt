/*
 * Shows the operation area as a tab bar over a ViewPager2. Its pages are built once, one for each
 * tab in the full tab list, and are reused when the visible tab list is swapped. The board view
 * given to attach supplies the selected element. That element decides whether the bone tab list or
 * the common tab list is shown. Swiping is off, so page changes come from tab taps or from this
 * class. This lets the fragment tell the outgoing and incoming pages about their visibility
 * itself. It also forwards any other visibility value to the page that is currently shown.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.operate

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.page.stage.ui.main.init.StageDataInitializer
import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.ElementTimeSetFragment
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

/**
 * 描述：操作区
 */
class OperateFragment : BasicsFragment() {

    override var mLayoutId: Int = R.layout.fragment_operate

    // tab列表数据源
    val elementTabList: MutableList<TabItem> = mutableListOf()
    /**
     * Keyed by tab id, this holds a page for every tab in elementAllTabList, not only the tabs
     * shown now, so swapping tab lists never needs new fragments.
     */
    private val fragmentMap: MutableMap<String, Fragment> = mutableMapOf()


    private var stageActivity: StageActivity? = null
    /**
     * Only this reference is read here; while it is null, visibility events never switch the tab
     * list.
     */
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageDataInitializer: StageDataInitializer? = null
    private var stageBarController: StageBarController? = null
    /**
     * Call this before the fragment turns visible. The references are kept as given and are not
     * cleared in this class.
     */
    fun attach(
        stageActivity: StageActivity,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageDataInitializer: StageDataInitializer,
        stageBarController: StageBarController
    ) {
        this.stageActivity = stageActivity
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageDataInitializer = stageDataInitializer
        this.stageBarController = stageBarController
    }

    override fun onViewCreated() {
        // Both collections are rebuilt from scratch, so a second call does not mix old fragments
        // or tabs with new ones.
        fragmentMap.clear()
        // 初始化list数据源
        elementTabList.clear()
        // The list starts with all three tabs; onVisibilityChanged later narrows it to the common
        // subset or the bone subset.
        elementTabList.addAll(OperateListDataBase.elementAllTabList)
        OperateListDataBase.elementAllTabList.forEach {
            val fragment = OperateFragmentBase.createFragment(it)
            if (fragment is ElementTimeSetFragment) {
            }
            fragmentMap[it.id] = fragment
        }

        val viewPager = mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2)
        viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = elementTabList.size

            override fun createFragment(position: Int): Fragment {
                // This returns the prebuilt instance instead of creating a new one. The lookup
                // finds a page as long as the shown list only holds tabs from elementAllTabList,
                // whose ids all got fragments above.
                return fragmentMap[elementTabList[position].id]!!
            }

            override fun getItemId(position: Int): Long {
                // Stable numeric ids let ViewPager2 match pages across a list swap. For example,
                // going from move+stay to stay+bone makes containsItem false for the move tab's
                // id, so that page is dropped while the stay page is kept.
                val id = elementTabList[position].idOfInt
                return id.toLong()
            }

            override fun containsItem(itemId: Long): Boolean =
                elementTabList.any { it.idOfInt.toLong() == itemId }
        }
        // Tab labels are the tab names, read from the current list each time a tab is bound.
        TabLayoutMediator(
            mRootView.findViewById(R.id.tools_tab_layout),
            mRootView.findViewById(R.id.tools_view_pager2)
        ) { tab, position ->
            tab.text = elementTabList[position].name
        }.attach()
        mRootView.findViewById<TabLayout>(R.id.tools_tab_layout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    tab?.let {
                        val currentIndex = mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).currentItem
                        val nextIndex = tab.position

                        // Equal indexes mean the pager already shows this page, so no visibility
                        // events are sent twice.
                        if (currentIndex != nextIndex) {
                            (fragmentMap[elementTabList.getOrNull(currentIndex)?.id]
                                    as? BasicsFragment)?.onVisibilityChanged(View.INVISIBLE)
                            (fragmentMap[elementTabList.getOrNull(nextIndex)?.id]
                                    as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)

                            // The page switch happens after both pages have been told about their
                            // new visibility, and it uses smooth scrolling.
                            mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2)
                                .setCurrentItem(it.position, true)
                        }
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

            })
        // With swiping disabled, every page change goes through a tab selection or through the
        // list swap below, and both of them send page visibility events.
        mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).isUserInputEnabled = false
    }

    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        // VISIBLE_AGAIN is handled like VISIBLE, so the tab set is checked again each time the
        // area reappears.
        when (visibility) {
            View.VISIBLE, ViewValues.VISIBLE_AGAIN -> {
                boardSurfaceView?.let {
                    // If no element is selected, nothing changes and the current page is not told
                    // that it became visible.
                    it.actionController().getSelectElement()?.let { element ->
                        if (element is HuoChaiRenElement) {
                            // List equality compares elements, so the swap, the reset to page 0
                            // and the page notification happen only when the tab set really
                            // changes. Reopening for the same kind of element leaves the current
                            // page untouched.
                            if (elementTabList != OperateListDataBase.boneElementTabList) {
                                elementTabList.clear()
                                elementTabList.addAll(OperateListDataBase.boneElementTabList)
                                // This call must follow the list edit, so the adapter rereads the
                                // count and ids before the pager jumps to the first page.
                                mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).adapter?.notifyDataSetChanged()
                                // After the swap the first page receives the visibility event; in
                                // the bone list that page is the stay-time tab.
                                mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2)
                                    .setCurrentItem(0)
                                (fragmentMap[elementTabList[mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).currentItem].id]
                                        as? BasicsFragment)?.onVisibilityChanged(visibility)
                            }
                        } else {
                            // Any element that is not a HuoChaiRenElement gets the move-path tab
                            // followed by the stay-time tab.
                            if (elementTabList != OperateListDataBase.elementTabCommonList) {
                                elementTabList.clear()
                                elementTabList.addAll(OperateListDataBase.elementTabCommonList)
                                mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).adapter?.notifyDataSetChanged()
                                mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2)
                                    .setCurrentItem(0)
                                (fragmentMap[elementTabList[mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).currentItem].id]
                                        as? BasicsFragment)?.onVisibilityChanged(visibility)
                            }
                        }
                    }
                }
            }

            else -> {
                (fragmentMap[elementTabList[mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).currentItem].id]
                        as? BasicsFragment)?.onVisibilityChanged(visibility)
            }

        }
    }
}
