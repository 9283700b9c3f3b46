/*
 * Maps a list of DramaGroup entries to GroupViewHolder rows, each built with the shared activity
 * provider. changeDataList replaces the whole list and redraws every row.
 */
package com.alnedex.android.page.main.ui.discovery.product

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.bean.DramaGroup

class GroupViewAdapter(val activityProvider: ComponentProvider<Activity>) :
    RecyclerView.Adapter<GroupViewHolder>() {

    /**
     * changeDataList copies the caller's elements into this list, so later changes to the caller's
     * list are not seen until the next call.
     */
    private val mDataList = mutableListOf<DramaGroup>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return GroupViewHolder.create(LayoutInflater.from(parent.context), activityProvider)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.drawData(mDataList[position], position)
    }

    fun changeDataList(dataList: List<DramaGroup>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

}
