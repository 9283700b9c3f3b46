/*
 * Shows a list of DramaInfo items in a RecyclerView with one WorkViewHolder per row. The adapter
 * keeps its own copy of the items, and builds each holder with its activity provider so that a
 * row's click handler can open the detail page from the current activity.
 */
package com.alnedex.android.page.main.ui.discovery.product

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.bean.DramaInfo

class WorkViewAdapter(val activityProvider: ComponentProvider<Activity>): RecyclerView.Adapter<WorkViewHolder>() {

    private val mDataList: MutableList<DramaInfo> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WorkViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return WorkViewHolder.create(layoutInflater, activityProvider)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: WorkViewHolder, position: Int) {
        holder.drawData(mDataList[position], position)
    }

    /**
     * Replaces the whole list and redraws every row, so an empty list clears the view. The items
     * are copied into mDataList, so later changes to the caller's list are not seen until this is
     * called again.
     */
    fun changeDataList(dataList: List<DramaInfo>) {

        mDataList.clear()

        mDataList.addAll(dataList)

        notifyDataSetChanged()

    }
}
