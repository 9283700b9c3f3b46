/*
 * Shows a list of arbitrary items as ViewPager pages, asking the ViewCreator for each page view
 * only when the pager needs it. Each page is returned as a ViewHolder that pairs the view with its
 * item. The adapter uses that pairing to match views, remove pages and find where an item moved
 * after loadData swaps the list and notifies the pager.
 */
package com.brinotia.android.ui.helper.multi.viewpager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class EasyMultiViewPagerHelper(
    private val viewPager: ViewPager,
    private val viewCreator: ViewCreator
) {

    private val mDataList: MutableList<Any> = mutableListOf()

    private val adapter: PagerAdapter = object : PagerAdapter() {
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return if (obj is ViewHolder) {
                obj.view == view
            } else {
                view.tag == obj
            }
        }

        override fun getCount(): Int = mDataList.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = viewCreator.createView(
                LayoutInflater.from(container.context),
                mDataList[position]
            )
            val vh = ViewHolder(view, mDataList[position])
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return vh
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            if (obj is ViewHolder) {
                container.removeView(obj.view)
            }
        }

        // The holder's item is looked up in the current list by equality. An item still present
        // reports its new index. A removed item gets POSITION_NONE, so the pager destroys that
        // page after notifyDataSetChanged.
        override fun getItemPosition(obj: Any): Int {
            if (obj is ViewHolder) {
                val newPos = mDataList.indexOf(obj.data)
                if (newPos >= 0) {
                    return newPos
                }
                return PagerAdapter.POSITION_NONE
            }
            return super.getItemPosition(obj)
        }

    }

    fun setup() {
        viewPager.adapter = adapter
    }

    fun loadData(dataList: List<Any>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        adapter.notifyDataSetChanged()
        // With three or more items the pager opens on the second page without animation, so items
        // A, B, C start on B. Shorter lists are not moved.
        if (dataList.size >= 3) {
            viewPager.setCurrentItem(1, false)
        }
    }

}
