/*
 * Hosts a two-page pager holding a GoodActionFragment and an ElementDirectFragment, with a
 * TabLayout titled from string resources. The child fragments are created once and kept in
 * mTabFragmentList, and the pager adapter hands them back by position. mLastPosition records the
 * page on screen. On a page switch the old child is told it is GONE and the new one VISIBLE. The
 * parent's own visibility changes go to that one child only, so children that are BasicsFragment
 * instances can react to being shown.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.app.fragment.BasicsFragment
import com.alnedex.android.basics.ui.app.view.ViewValues
import com.alnedex.android.basics.ui.widget.viewpager.StaticViewPager
import com.alnedex.android.basics.ui.widget.viewpager.tablayout.FragmentTabItem
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.GoodActionFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct.ElementDirectFragment
import androidx.fragment.app.FragmentStatePagerAdapter

class ActionGoodElementFragment: BasicsFragment() {
    override var mLayoutId: Int = R.layout.fragment_action_good

    /**
     * Tab titles and classes, rebuilt on every onViewCreated and indexed in step with
     * mTabFragmentList.
     */
    private lateinit var mTabList: List<FragmentTabItem>
    private val mTabFragmentList = mutableListOf<Fragment>()

    override fun onViewCreated() {
        val topic1 = ResourcesUtil.getString(R.string.good_action)
        val topic2 = ResourcesUtil.getString(R.string.bone_direct)
        mTabList = listOf(
            FragmentTabItem(topic1, GoodActionFragment::class.java),
            FragmentTabItem(topic2, ElementDirectFragment::class.java)
        )

        // Instances are made only on the first view creation, so a rebuilt view reuses the same
        // child fragments.
        if (mTabFragmentList.isEmpty()) {
            mTabList.forEach {
                // Reflective creation needs each tab class to have a public no-argument
                // constructor.
                val fragment = it.fragmentClass.newInstance() as Fragment
                mTabFragmentList.add(fragment)
            }
        }
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the page on screen is resumed, and other
        // pages stay started.
        mRootView.findViewById<StaticViewPager>(R.id.good_content_view_pager)
            .adapter = object : FragmentStatePagerAdapter(
            childFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment = mTabFragmentList[position]

            override fun getCount(): Int = mTabList.size

            override fun getPageTitle(position: Int): CharSequence =
                mTabList[position].name
        }
        mRootView.findViewById<TabLayout>(R.id.content_tab_layout).setupWithViewPager(
            mRootView.findViewById(R.id.good_content_view_pager)
        )

        mRootView.findViewById<StaticViewPager>(R.id.good_content_view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Switching from page 0 to 1 hides child 0, shows child 1 and sets
                    // mLastPosition to 1; at -1 there is no previous child to hide.
                    if(mLastPosition != -1) (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(
                        ViewValues.GONE)

                    (mTabFragmentList[position] as? BasicsFragment)?.onVisibilityChanged(ViewValues.VISIBLE)

                    mLastPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })

        // Starts at page 0, the pager's first page, and passes the parent's visibility to that
        // child only when the parent is visible.
        if(mTabFragmentList.isNotEmpty()) {
            mLastPosition = 0
            if(isFragmentVisible(mVisibility) && mLastPosition >= 0) {
                (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(mVisibility)
            }
        }

    }

    /**
     * Both branches forward the same value to the current child, so a hidden parent also hides its
     * current tab.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        if(isFragmentVisible(visibility)) {
            mLastPosition.let {
                if(it >= 0) (mTabFragmentList[it] as? BasicsFragment)?.onVisibilityChanged(visibility)
            }
        } else {
            mLastPosition.let {
                if(it >= 0) (mTabFragmentList[it] as? BasicsFragment)?.onVisibilityChanged(visibility)
            }
        }
    }

    /**
     * Stays -1 until a page is known, and reads of it as an index skip that value.
     */
    private var mLastPosition = -1

}
