/*
 * Keeps the ordered label list behind the tag RecyclerView and its adapter. The add-label entry
 * (type 1) is kept as the last element, and user tags (type 2) are inserted before it. The
 * constructor attaches the adapter, and init() then adds that entry. addLable, delLabel and
 * getTags all rely on that entry being last.
 */
package com.alnedex.android.page.stage.ui.publish

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONArray
import com.alnedex.android.page.stage.model.LabelBean

class LabelProxy(val activityProvider: PublishInfoActivity, val labelRecyclerView: RecyclerView) {

    private val labelList: MutableList<LabelBean> = ArrayList()

    private val mAdapter = object : RecyclerView.Adapter<LabelViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LabelViewHolder {
            val viewHolder = LabelViewHolder(parent.context)
            viewHolder.bindActivityProvider(activityProvider)
            return viewHolder
        }

        override fun getItemCount(): Int {
            return labelList.size
        }

        override fun onBindViewHolder(holder: LabelViewHolder, position: Int) {
            holder.drawData(labelList[position])
        }
    }

    init {
        labelRecyclerView.adapter = mAdapter
    }

    fun init() {
        labelList.add(LabelBean(1, "添加标签"))
        refreshDraftData()
    }

    private fun refreshDraftData() {
        mAdapter.notifyDataSetChanged()
    }

    fun addLable(labelName: String) {
        // Inserting at size - 1 keeps the add entry last: [add] becomes [a, add], then [a, b,
        // add]. It needs init() to have run first, since on an empty list the index would be -1.
        labelList.add(labelList.size - 1, LabelBean(2, labelName))
        mAdapter.notifyDataSetChanged()
    }

    fun getTags(): JSONArray {
        val labelsList: JSONArray = JSONArray()
        if (labelList.size > 1) {
            // the last item is the "add label" entry, not a tag
            for ((index, labelBean) in labelList.withIndex()) {
                if (index != labelList.size - 1) {
                    labelsList.add(labelBean.labelName)
                }
            }
        }
        return labelsList
    }

    fun delLabel(t: LabelBean) {
        labelList.remove(t)
        mAdapter.notifyDataSetChanged()
    }

}
