/*
 * Hosts a two-page tabbed pager whose pages are a BoneAnimationFragment and a BoneDirectFragment,
 * each created once and reused when the view is rebuilt. onViewCreated builds the tab list, fills
 * the child list only if it is empty, attaches an adapter backed by both lists, and links the tab
 * layout to the pager. mLastPosition is the shared state that routes visibility. Page changes hide
 * the old child and show the new one. This fragment's own visibility changes are forwarded to
 * whichever child is current.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action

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
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.BoneAnimationFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct.BoneDirectFragment

/**
 * @description 骨骼动画
 */
class ActionBoneElementFragment : BasicsFragment() {

    override var mLayoutId: Int = R.layout.fragment_action_bone

    /**
     * Holds one child fragment per tab, in the same order as mTabList. Because the list is a
     * field, its instances survive repeated onViewCreated calls.
     */
    private val mTabFragmentList: MutableList<Fragment> = ArrayList()


    private lateinit var mTabList: List<FragmentTabItem>
    /**
     * Index of the child that last got a visibility change. -1 means none yet, and every use first
     * checks that it is not negative.
     */
    private var mLastPosition: Int = -1

    override fun onViewCreated() {
        mTabList = listOf(
            FragmentTabItem(
                ResourcesUtil.getString(R.string.bone_choosed_action),
                BoneAnimationFragment::class.java
            ),
            FragmentTabItem(
                ResourcesUtil.getString(R.string.bone_direct),
                BoneDirectFragment::class.java
            ),
        )

        // Filling only when empty keeps the same child instances on view recreation. newInstance
        // needs each tab class to have a public no-argument constructor.
        if (mTabFragmentList.isEmpty()) {
            mTabList.forEach {
                mTabFragmentList.add(it.fragmentClass.newInstance() as Fragment)
            }
        }

        // getItem hands back the stored instances instead of new ones. With
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the shown page is resumed.
        mRootView.findViewById<StaticViewPager>(R.id.content_view_pager).adapter =
            object : FragmentStatePagerAdapter(
                childFragmentManager,
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
            ) {

                override fun getItem(position: Int): Fragment {
                    return mTabFragmentList[position]
                }

                override fun getCount(): Int {
                    // Both lists are built from the same tab entries, so this count matches
                    // mTabFragmentList and getItem stays in range.
                    return mTabList.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return mTabList[position].name
                }

            }
        // The tab titles come from the adapter's getPageTitle.
        mRootView.findViewById<TabLayout>(R.id.content_tab_layout)
            .setupWithViewPager(mRootView.findViewById(R.id.content_view_pager))
        mRootView.findViewById<StaticViewPager>(R.id.content_view_pager)
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    // On the first selection there is no previous child to hide. For example,
                    // moving from page 0 to page 1 sends GONE to child 0 and VISIBLE to child 1.
                    if (mLastPosition != -1) {
                        (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(
                            ViewValues.GONE
                        )
                    }
                    (mTabFragmentList[position] as? BasicsFragment)?.onVisibilityChanged(
                        ViewValues.VISIBLE
                    )
                    mLastPosition = position
                }
            })


        // Treats page 0 as current right away. It passes this fragment's visibility to that page
        // only when this fragment is visible.
        if (mTabFragmentList.isNotEmpty()) {
            mLastPosition = 0
            if (isFragmentVisible(mVisibility) && mLastPosition >= 0) {
                (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(
                    mVisibility
                )
            }
        }

    }


    /**
     * Both branches forward the same value to the current child, so a hidden parent also hides its
     * shown page.
     */
    override fun onVisibilityChanged(visibility: Int) {
        super.onVisibilityChanged(visibility)

        val isVisible = isFragmentVisible(visibility)

        if (isVisible) {
            if (mLastPosition >= 0) {
                (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(
                    visibility
                )
            }

        } else {
            if (mLastPosition >= 0) {
                (mTabFragmentList[mLastPosition] as? BasicsFragment)?.onVisibilityChanged(
                    visibility
                )
            }
        }

    }

}
