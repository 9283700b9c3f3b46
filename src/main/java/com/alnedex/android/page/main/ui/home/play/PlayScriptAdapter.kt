/*
 * Fills a RecyclerView with PlayScript rows. The adapter keeps its own list and builds each row
 * through PlayScriptViewHolder.create with the shared activity provider. On bind it passes the
 * item at that position to drawData.
 */
package com.alnedex.android.page.main.ui.home.play

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.bean.PlayScript

class PlayScriptAdapter(val activityProvider: ComponentProvider<Activity>) :
    RecyclerView.Adapter<PlayScriptViewHolder>() {

    /**
     * Filled by addAll, so later additions or removals in the caller's list don't reach the
     * adapter.
     */
    private val mDataList: MutableList<PlayScript> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayScriptViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return PlayScriptViewHolder.create(layoutInflater, activityProvider)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: PlayScriptViewHolder, position: Int) {
        val data = mDataList[position]
        holder.drawData(data)
    }

    /**
     * Replaces every item and redraws all rows, so an empty list clears the view.
     */
    fun changeDataList(dataList: List<PlayScript>) {
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }
}
