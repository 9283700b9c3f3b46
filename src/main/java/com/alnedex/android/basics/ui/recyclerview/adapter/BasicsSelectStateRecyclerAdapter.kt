/*
 * Extends the basic adapter with a selection signal: each bind asks the tester whether the item is
 * selected under the stored signal, and holders implementing SelectStateViewHolder display that
 * result with the display params. The signal changes through changeSelect or changeSelectQuite.
 */
package com.alnedex.android.basics.ui.recyclerview.adapter

import android.view.ViewGroup
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.util.StringMapUtil

open class BasicsSelectStateRecyclerAdapter<B, VH : BasicsTypedViewHolder<B>>(dataList: List<B>, vhFactory: ViewHolderFactory<B, VH>, beanClickListener: BeanClickListener<B>, val selectTester: SelectTester<B>, val selectStateDisplayParam: StringMapUtil) : BasicsRecyclerAdapter<B, VH>(dataList, vhFactory, beanClickListener) {

    private var mSelectSignal = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return vhFactory.create(parent)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: VH, position: Int) {

        val item = dataList[position]

        holder.drawData(item)

        // Holders without this interface get only drawing and click wiring, with no select
        // display.
        if (holder is SelectStateViewHolder) {
            holder.showSelect(selectTester.isSelect(mSelectSignal, item), selectStateDisplayParam)
        }


        holder.itemView.setOnClickListener {
            beanClickListener.onBeanClick(item)
        }
    }

    fun changeSelect(signal: String) {
        mSelectSignal = signal
        // Rebinds every row so each visible holder re-runs the tester with the new signal.
        notifyDataSetChanged()
    }

    /**
     * Stores the signal without notifying, so visible rows keep their old state until they are
     * rebound.
     */
    fun changeSelectQuite(signal: String) {
        mSelectSignal = signal
    }

}
