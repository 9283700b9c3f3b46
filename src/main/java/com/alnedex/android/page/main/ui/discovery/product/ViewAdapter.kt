/*
 * Maps a list of DramaInfo entries to ViewHolder cells built with the shared activity provider.
 * changeDataList swaps in a copy of the given list and redraws every cell, so no per-item change
 * animation runs.
 */
package com.alnedex.android.page.main.ui.discovery.product

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.bean.DramaInfo

class ViewAdapter(val activityProvider: ComponentProvider<Activity>) :
    RecyclerView.Adapter<ViewHolder>() {

    private val mDataList = mutableListOf<DramaInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(LayoutInflater.from(parent.context), activityProvider)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The position is passed on as the index that the cell sends when it is tapped.
        holder.drawData(mDataList[position], position)
    }

    fun changeDataList(dataList: List<DramaInfo>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

}
