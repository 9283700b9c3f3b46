/*
 * Pages a list of dramas through ViewPager2 with one detail fragment per item, and keeps a
 * position-to-fragment map so the host can reach the fragment at a given page.
 */
package com.alnedex.android.page.videodetail.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alnedex.android.direct.service.bean.DramaInfo
import com.alnedex.android.page.ijkplayer.LightVideoDetailFragment
import com.callevex.android.library.enums.Scenario

class VideoPagerAdapter(private val fragment: FragmentActivity, private val dataList: List<DramaInfo> = ArrayList(), private val scenario: Scenario) : FragmentStateAdapter(fragment) {
    val fragments: MutableMap<Int, Fragment> = LinkedHashMap()
    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun createFragment(position: Int): Fragment {
        val drama = dataList[position]
        // True for every page except the last, and false when there is only one item; with 3
        // items, positions 0 and 1 give true and position 2 gives false.
        val pauseUpdateProgressValue =
            dataList.size != 1 && position != dataList.size - 1
        val lightVideoDetailFragment = LightVideoDetailFragment.newInstance(drama, pauseUpdateProgressValue, scenario)
        fragments[position] = lightVideoDetailFragment
        return lightVideoDetailFragment
    }

    /**
     * Looks in the map first, then falls back to the tag FragmentStateAdapter gives its fragments,
     * "f" plus the item id.
     */
    fun getCurrentFragment(id: Int): Fragment? {
        return fragments[id]
            ?: fragment.supportFragmentManager.findFragmentByTag("f${getItemId(id)}")
    }
}
