/*
 * Shows a list of JSON items in a RecyclerView, binding each through HomeWorkViewHolder, and lets
 * a long press on a local-draft card reveal that card's delete row. changeDataList replaces the
 * whole list. longClickPosition remembers which row last showed its delete row, so a long press on
 * another row can have the adapter rebind the earlier one.
 */
package com.alnedex.android.page.main.ui.home.play

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.direct.service.enums.RecomType
import com.alnedex.android.page.main.R

class HomeItemAdapter(val activityProvider: ComponentProvider<Activity>) :
    RecyclerView.Adapter<HomeWorkViewHolder>() {

    private val mDataList = mutableListOf<JSONObject>()
    /**
     * Index of the row whose delete row was last made visible. -1 means none yet, which the >= 0
     * check in the long-press handler relies on.
     */
    private var longClickPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeWorkViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return HomeWorkViewHolder.create(inflater, activityProvider)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: HomeWorkViewHolder, position: Int) {
        val item = mDataList.get(position)
        (holder).drawData(item)

        // The listener returns true for every item, draft or not, so the long press is always
        // marked as consumed.
        holder.itemView.findViewById<MaterialCardView>(R.id.main_item_card).setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                if (item.getIntValue("type") == RecomType.LOCALDRAFT.type){
                    if (longClickPosition != position && longClickPosition >= 0){
                        notifyItemChanged(longClickPosition)
                    }
                    longClickPosition = position
                    val findViewById =
                        holder.itemView.findViewById<LinearLayout>(R.id.main_item_delete_ly)
                    findViewById.visibility = View.VISIBLE
                }
                return true
            }
        })
    }

    fun changeDataList(dataList: List<JSONObject>) {
        mDataList.clear()
        mDataList.addAll(dataList)
    }
}
