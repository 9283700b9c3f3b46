/*
 * Binds a TabLayout to a ViewPager backed by a FragmentStatePagerAdapter and tells fragments when
 * they become shown or hidden. setup must run first to attach the adapter and this page listener.
 * setTabList then replaces the tabs and fragments, which the adapter reads by position, and marks
 * the first fragment visible. On page selection the previous fragment gets GONE and the new one
 * VISIBLE, or VISIBLE_AGAIN when the same fragment is reselected.
 */
package com.brinotia.android.ui.helper.tab

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.alnedex.android.basics.ui.app.fragment.BaseBasicsFragment
import com.alnedex.android.basics.ui.app.fragment.BasicsBindingFragment
import com.alnedex.android.basics.ui.app.view.ViewValues

class EasyTabLayoutHelper<T>(
    val tabLayout: TabLayout,
    val viewPager: ViewPager,
    val fragmentActivity: FragmentActivity,
    val fragmentManager: FragmentManager
) : ViewPager.OnPageChangeListener {
    private var currentFragment: BaseBasicsFragment? = null
    private val tabItemList = mutableListOf<EasyTabItem<T>>()
    private val fragmentList = mutableListOf<BasicsBindingFragment>()
    private val viewPageAdapter = object :
        FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getCount(): Int {
            // The count comes from the tab list while getItem indexes the fragment list, so both
            // lists passed to setTabList must have equal length.
            return tabItemList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabItemList[position].title
        }

        // POSITION_NONE makes every page count as removed on notifyDataSetChanged, so a new
        // fragment list replaces the old pages instead of leaving stale ones.
        override fun getItemPosition(item: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    fun setup() {
        viewPager.adapter = viewPageAdapter
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(this)
    }

    fun setTabList(
        tabItemList: List<EasyTabItem<T>>,
        fragmentList: List<BasicsBindingFragment>,
    ) {
        this.tabItemList.clear()
        this.tabItemList.addAll(tabItemList)
        this.fragmentList.clear()
        this.fragmentList.addAll(fragmentList)
        viewPageAdapter.notifyDataSetChanged()

        // An empty list leaves currentFragment null, so the next page selection sends GONE to
        // nobody.
        currentFragment = fragmentList.firstOrNull().also {
            it?.onVisibilityChanged(ViewValues.VISIBLE)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        fragmentList.getOrNull(position)?.also {
            if (currentFragment === it) {
                it.onVisibilityChanged(ViewValues.VISIBLE_AGAIN)
            } else {
                currentFragment?.onVisibilityChanged(ViewValues.GONE)
                it.onVisibilityChanged(ViewValues.VISIBLE)
                currentFragment = it
            }
        }
    }
}
