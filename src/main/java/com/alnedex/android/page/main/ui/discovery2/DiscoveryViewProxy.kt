/*
 * Drives the discovery tab strip and its ViewPager. onCreate installs a FragmentStatePagerAdapter
 * over tabList, links the TabLayout to the pager, and gives each tab a TextView styled as selected
 * or normal. The adapter creates pages on demand and records them by position in fragmentMap as
 * weak references. The tab listener and onVisibilityChanged use that map to tell pages when they
 * are shown or hidden. The owner calls onCreate once after construction, forwards visibility
 * changes, and calls onDestroy when its view goes away.
 */
package com.alnedex.android.page.main.ui.discovery2

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.page.main.R
import com.alnedex.android.page.main.ui.discovery2.case_.CaseFlowFragment
import com.alnedex.android.page.main.ui.discovery2.data.CASE_TAB
import com.alnedex.android.page.main.ui.discovery2.data.LESSON_TAB
import com.alnedex.android.page.main.ui.discovery2.data.RECOMMEND_TAB
import com.alnedex.android.page.main.ui.discovery2.data.SOURCE_TAB
import com.alnedex.android.page.main.ui.discovery2.data.SQUARE_TAB
import com.alnedex.android.page.main.ui.discovery2.data.TabItemBean
import com.alnedex.android.page.main.ui.discovery2.flow.PlayFlowFragment
import com.alnedex.android.page.main.ui.discovery2.lesson.LessonFragment
import com.alnedex.android.page.main.ui.discovery2.recommend.RecommendPlayFragment
import com.alnedex.android.page.main.ui.discovery2.square.SquareFragment

import java.lang.ref.WeakReference

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class DiscoveryViewProxy (
    val activity: WeakReference<FragmentActivity>,
    val tabLayout: TabLayout,
    val viewPager: ViewPager,
    val fragment: Fragment
) {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(DiscoveryViewProxy::class.java)
    }

    /**
     * The order here sets the page order: position 0 is the case tab, 1 the lesson tab and 2 the
     * square tab. createFragment maps each position back to a page through the tab's id.
     */
    private val tabList: List<TabItemBean> = listOf(
        CASE_TAB,
        LESSON_TAB,
        SQUARE_TAB,
    )

    /**
     * Keys are pager positions. Weak values leave it to the fragment manager when a page is freed,
     * so a lookup can yield null once a page is gone.
     */
    private val fragmentMap = mutableMapOf<Int, WeakReference<Fragment>>()

    /**
     * Builds a normal-style TextView for a tab, the same way onCreate does, taking the text from
     * tabList at the tab's position.
     */
    private val mTabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        tab.customView = TextView(activity.get())
        val customView = tab.customView
        if (customView is TextView) {
            customView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize.toFloat())
            customView.setTextColor(mNormalTextColor)
            customView.text = tabList[position].name
        }
    }

    /**
     * Pages live in the hosting fragment's child manager, so they are saved, restored and destroyed
     * with that fragment. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page reaches
     * RESUMED.
     */
    private val mTabAdapter = object : FragmentStatePagerAdapter(
        fragment.childFragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        override fun getCount(): Int {
            return getItemCount()
        }
        override fun getItem(position: Int): Fragment {
            return createFragment(position)
        }
        fun getItemCount(): Int {
            return tabList.size
        }
        // Picks the page class by the tab's id rather than by its position, so reordering tabList
        // reorders the pages without changes here; an id not listed gets a RecommendPlayFragment.
        // Each new page replaces any earlier map entry for its position.
        fun createFragment(position: Int): Fragment {
            return when (tabList[position].id) {
                CASE_TAB.id -> {
                    CaseFlowFragment().let {
                        fragmentMap[position] = WeakReference(it)
                        // Every newly created page is sent VISIBLE, including pages the pager
                        // builds beside the current one. After that, the tab listener in onCreate
                        // switches them as tabs change.
                        it.onVisibilityChanged(View.VISIBLE)
                        it
                    }
                }
                RECOMMEND_TAB.id -> {
                    RecommendPlayFragment().let {
                        fragmentMap[position] = WeakReference(it)
                        it.onVisibilityChanged(View.VISIBLE)
                        it
                    }
                }
                SOURCE_TAB.id -> {
                    PlayFlowFragment().let {
                        fragmentMap[position] = WeakReference(it)
                        it.onVisibilityChanged(View.VISIBLE)
                        it
                    }
                }
                SQUARE_TAB.id -> {
                    SquareFragment.newInstance(false).let {
                        fragmentMap[position] = WeakReference(it)
                        it.onVisibilityChanged(View.VISIBLE)
                        it
                    }
                }
                LESSON_TAB.id -> {
                    LessonFragment.newInstance().let {
                        fragmentMap[position] = WeakReference(it)
                        it.onVisibilityChanged(View.VISIBLE)
                        it
                    }
                }
                else -> {
                    RecommendPlayFragment().let {
                        fragmentMap[position] = WeakReference(it)
                        it.onVisibilityChanged(View.VISIBLE)
                        it
                    }
                }
            }
        }
    }
    /**
     * 选中状态的文本大小
     */
    private var mSelectTextSize: Int = 1

    /**
     * 正常状态的文本大小
     */
    private var mNormalTextSize: Int = 1

    /**
     * 选中状态的文本颜色
     */
    private var mSelectTextColor = Color.WHITE

    /**
     * 正常状态的文本颜色
     */
    private var mNormalTextColor = Color.WHITE

    /**
     * Must run once after construction. If the activity is already gone, the colours are still set
     * but both text sizes stay at 1 pixel.
     */
    fun onCreate() {
        mSelectTextColor = Color.parseColor("#ffffff")
        mNormalTextColor = Color.parseColor("#676776")
        val resources = activity.get()?.resources
        if (null != resources) {
            mSelectTextSize = resources.getDimensionPixelSize(R.dimen.discovery_tab_select_text_size)
            mNormalTextSize = resources.getDimensionPixelSize(R.dimen.discovery_tab_normal_text_size)
        }
        // The adapter must be set before setupWithViewPager, which builds one tab per adapter
        // page; with the three entries in tabList, tabCount is then 3.
        viewPager.adapter = mTabAdapter
        // 类似 ViewPager 的 TabStrip
        tabLayout.setupWithViewPager(viewPager)

        // Custom views are added only after setupWithViewPager, because it rebuilds the tabs from
        // the adapter. Tab 0 gets the selected style because the pager starts on page 0.
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            if (null != tab) {
                // 创建 TextView
                tab.customView = TextView(activity.get())
                val customView = tab.customView
                if (customView is TextView) {
                    if (i == 0) {
                        customView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize.toFloat())
                        customView.setTextColor(mSelectTextColor)
                    } else {
                        customView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize.toFloat())
                        customView.setTextColor(mNormalTextColor)
                    }
                    customView.text = tabList[i].name
                }
            }
        }
        // Restyles the tabs and switches their pages: the newly selected page is sent VISIBLE and
        // the page left is sent INVISIBLE. A page not created yet has no map entry and is skipped;
        // it is sent VISIBLE when the adapter creates it.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, mSelectTextSize.toFloat())
                    setTextColor(mSelectTextColor)
                }
                logger.info("onTabSelected tab:${tab}")
                tab?.let {
                    val toTabPosition = it.position
                    fragmentMap[toTabPosition]?.get()?.let { fragment ->
                        // Resume the newly selected tab
                        (fragment as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.run {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, mNormalTextSize.toFloat())
                    setTextColor(mNormalTextColor)
                }
                tab?.let {
                    fragmentMap[it.position]?.get()?.let { fragment ->
                        // 跳转到其他tab的时阶段当前tab的资源
                        (fragment as? BasicsFragment)?.onVisibilityChanged(View.INVISIBLE)
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * VISIBLE reaches only the current page, so side pages stay paused. Any other value, such as
     * INVISIBLE or GONE, goes to every page still held. For example, with pages 0 and 1 created
     * and page 1 current, VISIBLE reaches page 1 only, while INVISIBLE reaches both.
     */
    fun onVisibilityChanged(visibility: Int) {
        if (visibility == View.VISIBLE) {
            fragmentMap[viewPager.currentItem]?.get()?.let {
                (it as? BasicsFragment)?.onVisibilityChanged(View.VISIBLE)
            }
        } else {
            // Entries whose fragment has been collected yield null and are skipped.
            for ((_, value) in fragmentMap) {
                value.get()?.let {
                    (it as? BasicsFragment)?.onVisibilityChanged(visibility)
                }
            }
        }
    }

    /**
     * This drops only the weak references; the fragments themselves stay with the child fragment
     * manager.
     */
    fun onDestroy() {
        fragmentMap.clear()
    }
}
