/*
 * Extends the base recycler helper so that one item is marked as selected, identified by a string
 * signal that beanSignalQuery derives from each bean. After each holder is drawn, a holder that
 * implements SelectStateViewHolder is told whether its bean's signal equals the stored one. The
 * load methods replace the list, then set or keep the signal and redraw every row. querySelectBean
 * scans the current list for the bean that matches.
 */
package com.brinotia.android.ui.helper.sub.recyclerview.select

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanClickListener
import com.alnedex.android.basics.ui.recyclerview.adapter.BeanSignalQuery
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder
import com.alnedex.android.basics.ui.util.StringMapUtil
import com.brinotia.android.ui.helper.sub.recyclerview.EasySubRecyclerViewHelper

open class EasySubSelectRecyclerViewHelper<B>(
    private val recyclerView: RecyclerView,
    private val hostActivity: Activity,
    private val styleMap: StringMapUtil,
    private val beanSignalQuery: BeanSignalQuery<B>,
    beanClickListener: BeanClickListener<B>?
) : EasySubRecyclerViewHelper<B>(recyclerView, hostActivity, beanClickListener) {

    /**
     * This signal survives list reloads, which is what lets loadDataKeepLastSelect reselect a bean
     * with the same signal in the new list.
     */
    private var mSelectSignal = ""

    override fun doAfterViewHolderDraw(holder: BasicsTypedViewHolder<B>, b: B, position: Int) {
        if (holder is SelectStateViewHolder) {
            holder.showSelect(mSelectSignal == beanSignalQuery.querySignal(b), styleMap)
        }
    }

    fun loadDataWithSelectBean(dataList: List<B>, selectBean: B) {
        loadDataToListOnly(dataList)
        mSelectSignal = beanSignalQuery.querySignal(selectBean)
        // The whole data set is redrawn because both the previously selected row and the newly
        // selected row must repaint.
        mAdapter.notifyDataSetChanged()
    }

    fun loadDataWithSelectSignal(dataList: List<B>, selectSignal: String) {
        loadDataToListOnly(dataList)
        mSelectSignal = selectSignal
        mAdapter.notifyDataSetChanged()
    }

    fun loadDataKeepLastSelect(dataList: List<B>) {
        loadDataToListOnly(dataList)
        mAdapter.notifyDataSetChanged()
    }

    fun changeSelect(b: B) {
        mSelectSignal = beanSignalQuery.querySignal(b)
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Returns the first bean in list order whose signal matches, or null when none does, for
     * example after a reload that dropped the selected bean.
     */
    fun querySelectBean(): B? {
        mDataList.forEach {
            if (beanSignalQuery.querySignal(it) == mSelectSignal) {
                return@querySelectBean it
            }
        }
        return null
    }
}
