/*
 * Shows a pager with two tabs, a time setting page and a scene effect page, and passes this
 * fragment's visibility changes down to whichever tab is currently shown. The tab fragments are
 * created once and kept in mTabFragmentList, so the pager adapter hands back the same instances
 * each time. mLastPosition holds the shown tab's index and ties the page listener to
 * onVisibilityChanged. Until onViewCreated has run, that index is -1 and no visibility is
 * forwarded.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.scene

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
import com.alnedex.android.page.stage.ui.main.operate.bar.content.scene.effect.SceneEffectFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.time.ElementTimeSetFragment

class SceneFragment : BasicsFragment() {

    override var mLayoutId: Int = R.layout.fragment_scene

    /**
     * Indexes match mTabList. The list survives a rebuilt view because it lives on the fragment
     * instance, not on the view.
     */
    private val mTabFragmentList = mutableListOf<Fragment>()

    private lateinit var mTabList: List<FragmentTabItem>

    /**
     * Shown tab index, or -1 when no tab has been recorded yet. onPageSelected and
     * onVisibilityChanged read it, and it must stay below the list size.
     */
    private var mLastPosition = -1

    override fun onViewCreated() {

        mTabList = listOf(
            FragmentTabItem(
                ResourcesUtil.getString(R.string.camera_time),
                ElementTimeSetFragment::class.java
            ),
            FragmentTabItem(
                ResourcesUtil.getString(R.string.camera_effect),
                SceneEffectFragment::class.java
            )
        )

        // On a second onViewCreated the old instances are reused, so tab state is not lost.
        // newInstance needs a public no-argument constructor on each tab class.
        if (mTabFragmentList.isEmpty()) {
            mTabList.forEach {
                mTabFragmentList.add(it.fragmentClass.newInstance())
            }
        }

        mRootView.findViewById<StaticViewPager>(R.id.scene_view_pager).adapter = object :
            FragmentStatePagerAdapter(
                childFragmentManager,
                BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {

            // Returns the stored instance rather than a new one. With
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page is resumed.
            override fun getItem(position: Int): Fragment {
                return mTabFragmentList[position]
            }

            override fun getCount() = mTabList.size

            override fun getPageTitle(position: Int): CharSequence {
                return mTabList[position].name
            }
        }

        mRootView.findViewById<TabLayout>(R.id.scene_tab_layout)
            .setupWithViewPager(mRootView.findViewById<StaticViewPager>(R.id.scene_view_pager))

        mRootView.findViewById<StaticViewPager>(R.id.scene_view_pager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {}

            // Hide the previously shown page and show the newly selected one.
            override fun onPageSelected(position: Int) {
                // For example, moving from tab 0 to tab 1 sends GONE to tab 0, then VISIBLE to tab
                // 1, and stores 1. When the index is -1, only the new page is notified.
                if (mLastPosition != -1) {
                    (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(ViewValues.GONE)
                }

                (mTabFragmentList[position] as? BasicsFragment)?.onVisibilityChanged(ViewValues.VISIBLE)

                mLastPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Marks page 0, where the pager starts, as shown, so the first switch away from it sends
        // GONE to it.
        if (mTabFragmentList.isNotEmpty()){
            mLastPosition = 0
        }
    }

    /**
     * Both branches forward the same value to the current tab only, and other tabs get nothing.
     * When mLastPosition is -1, nothing is forwarded.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        if (isFragmentVisible(visibility)){
            if (mLastPosition >= 0){
                (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(visibility)
            }
        }else{
            if (mLastPosition >= 0){
                (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(visibility)
            }
        }
    }
}
