/*
 * Shows background action options as tabs, binding a TabLayout to a ViewPager whose single tab
 * hosts BgMovementFragment. Tab fragments are created once and served by the pager adapter.
 * mLastPosition tracks the current page, so a swipe tells the page left it is GONE and the page
 * entered it is VISIBLE, and this fragment's own visibility changes are passed to the current
 * page.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.basics.ui.widget.viewpager.StaticViewPager
import com.alnedex.android.basics.ui.widget.viewpager.tablayout.FragmentTabItem
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.BgMovementFragment

class BackgroundActionFragment : BasicsFragment() {

    override var mLayoutId = R.layout.fragment_bg_action

    /**
     * Tab titles and fragment classes, rebuilt on every view creation; their order fixes each
     * fragment's page index.
     */
    private lateinit var mTabList: List<FragmentTabItem>
    /**
     * One fragment per tab, in mTabList order; it lives with this fragment instance, so it is
     * filled only while empty and is reused when the view is recreated.
     */
    private val mTabFragmentList: MutableList<Fragment> = mutableListOf()

    /**
     * Index of the page last marked current; -1 means none, and every use checks for it before
     * indexing.
     */
    private var mLastPosition = -1

    override fun onViewCreated() {
        mTabList = listOf(
            FragmentTabItem(
                ResourcesUtil.getString(R.string.bg_movement),
                BgMovementFragment::class.java
            )
        )
        // Each class is built by reflection through newInstance, so every tab fragment needs a
        // public no-argument constructor.
        if (mTabFragmentList.isEmpty()) mTabList.forEach {
            mTabFragmentList.add(it.fragmentClass.newInstance())
        }
        // Pages come from the prebuilt list rather than fresh instances; with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is resumed.
        mRootView.findViewById<StaticViewPager>(R.id.view_pager).adapter = object : FragmentStatePagerAdapter(
            childFragmentManager,
            BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {

            override fun getCount(): Int {
                return mTabList.size
            }

            override fun getItem(position: Int): Fragment {
                return mTabFragmentList[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return mTabList[position].name
            }
        }

        mRootView.findViewById<TabLayout>(R.id.tab_layout).setupWithViewPager(
            mRootView.findViewById(
                R.id.view_pager
            )
        )

        mRootView.findViewById<StaticViewPager>(R.id.view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // On the first selection there is no earlier page to hide, so only the new
                    // page is told it is visible.
                    if (mLastPosition != -1) {
                        (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(ViewValues.GONE)
                    }
                    (mTabFragmentList[position] as? BasicsFragment)?.onVisibilityChanged(ViewValues.VISIBLE)
                    mLastPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })

        if (mTabFragmentList.isNotEmpty()) {
            // Marks page 0 as current, so this fragment's visibility changes reach the first tab
            // before any swipe has happened.
            mLastPosition = 0
        }
    }

    /**
     * Forwards the same visibility value to the current tab only; other tabs are not notified.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)
        if (isFragmentVisible(visibility)) {
            if (mLastPosition >= 0) {
                (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(visibility)
            }
        } else {
            if (mLastPosition >= 0) {
                (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(visibility)
            }
        }
    }
}
