/*
 * Hosts the element toolbar as a tab strip over a ViewPager2, with one page per tab item. The
 * audio tab gets the audio fragment created in attach, and every other tab gets a list fragment
 * built from that item's JSON. attach must run before the view is created, because it creates the
 * audio fragment and hands it the stage bar controller, board surface view and paragraph manager.
 * Swiping is turned off, so tab selection moves the pager and tells the page leaving view and the
 * page entering view about their visibility.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.element

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.model.TabItem
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.bar.StageBarController
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView

class ElementBarFragment : BasicsFragment() {
    override var mLayoutId: Int = R.layout.layout_stage_tool_bar

    private val fragmentList: MutableList<BasicsFragment> = mutableListOf()

    var ONLINE_VERSION = true
    lateinit var elementTabList: List<TabItem>

    private var stageActivity: StageActivity? = null
    private var boardSurfaceView: BoardSurfaceView? = null
    private var stageParagraphManager: StageParagraphManager? = null
    private var stageBarController: StageBarController? = null


    override fun onViewCreated() {
        // Reset to false on every view creation, so the tabs always come from TAB_LIST here.
        ONLINE_VERSION = false

        elementTabList = if (ONLINE_VERSION) LIST else TAB_LIST


        // Pages keep the order of elementTabList, so page positions match tab positions.
        for (item in elementTabList) {
            if (item.id == "audio") {
                // Needs attach to have run first, or accessing the lateinit audio fragment throws.
                fragmentList.add(mElementAudioFragment)
            } else {
                fragmentList.add(ElementListFragment.newInstance(JsonUtil.toJson(item)))
            }
        }

        mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).adapter =
            object : FragmentStateAdapter(this) {

                override fun getItemCount(): Int {
                    return fragmentList.size
                }

                override fun createFragment(position: Int): Fragment {
                    return fragmentList[position]
                }

            }

        // Swiping is disabled so pages change only through tab selection, the one path that sends
        // visibility notifications.
        mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).isUserInputEnabled = false

        TabLayoutMediator(
            mRootView.findViewById(R.id.tools_tab_layout),
            mRootView.findViewById(R.id.tools_view_pager2),
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, pos: Int) {
                    tab.text = elementTabList[pos].name
                    mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).setCurrentItem(tab.position, true)
                }
            }
        ).attach()

        mRootView.findViewById<TabLayout>(R.id.tools_tab_layout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Skips the notifications when the pager is already on this page.
                    if (mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).currentItem != tab.position) {
                        // Read before the pager moves. For example, going from tab 0 to tab 2
                        // marks fragment 0 INVISIBLE and fragment 2 VISIBLE.
                        val lastSelected = mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).currentItem
                        mRootView.findViewById<ViewPager2>(R.id.tools_view_pager2).setCurrentItem(tab.position, true)

                       fragmentList[lastSelected]?.onVisibilityChanged(View.INVISIBLE)
                        fragmentList[tab.position]?.onVisibilityChanged(View.VISIBLE)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })


    }

    private lateinit var mElementAudioFragment: ElementAudioFragment

    fun attach(
        stageActivity: StageActivity,
        boardSurfaceView: BoardSurfaceView,
        stageParagraphManager: StageParagraphManager,
        stageBarController: StageBarController
    ) {
        this.stageActivity = stageActivity
        this.boardSurfaceView = boardSurfaceView
        this.stageParagraphManager = stageParagraphManager
        this.stageBarController = stageBarController

        // A fresh audio fragment is made on each attach call and wired with the same collaborators
        // stored above.
        mElementAudioFragment = ElementAudioFragment()
        mElementAudioFragment.attach(stageBarController, boardSurfaceView, stageParagraphManager)
    }
}
