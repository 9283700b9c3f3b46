/*
 * Wires a RecyclerView to show permission entries as a vertical list and lets callers replace its
 * contents. The adapter reads a private mutable list that setData replaces in place, so onCreate
 * should run first to attach the adapter, layout manager and spacing. If setData runs before
 * onCreate, the list is filled but nothing is notified because rv.adapter is still null. The rows
 * appear once the adapter is attached.
 */
package com.syneren.android.page.launcher.ui.bean

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import org.slf4j.LoggerFactory

class PremissionProxy constructor(

        private val activityProvider: ComponentProvider<Activity>,

        private val rv: RecyclerView

) {

    companion object {

        const val VIEW_TYPE_FLOW_ITEM = 1

        const val VIEW_TYPE_LOAD_MORE = 100
        var logger = LoggerFactory.getLogger(PremissionProxy::class.java)
    }

    /**
     * The backing store the adapter indexes. Only setData changes it, and it holds its own
     * elements, so later changes to the caller's list do not show.
     */
    private val permissionList = mutableListOf<PermissionProcessInfo>()

    private val adapter = object : RecyclerView.Adapter<BasicsTypedViewHolder<PermissionProcessInfo>>() {

        // viewType is ignored, so every row gets a PermissionViewHolder.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolder<PermissionProcessInfo> {
            val inflater = LayoutInflater.from(parent.context)
            return PermissionViewHolder(inflater)
        }

        override fun getItemCount(): Int {
            return permissionList.size
        }

        override fun onBindViewHolder(holder: BasicsTypedViewHolder<PermissionProcessInfo>, position: Int) {
            holder.drawData(permissionList[position])
        }
    }

    fun onCreate() {
        // 1 设置Adapter
        rv.adapter = adapter

        // 2 设置LayoutManager
        rv.layoutManager = object : LinearLayoutManager(rv.context, VERTICAL, false) {
            // Rows that get default layout params span the full width and take their content's
            // height.
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                val params = super.generateDefaultLayoutParams()
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                return params
            }
        }

        // 3 设置ItemDecoration
        rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds 27 dp below every item, the last one included. The size is converted using
                // the activity from the provider each time offsets are computed.
                outRect.bottom = DisplaySizeUtil.dp2px(activityProvider.get(), 27f).toInt()
            }
        })
    }

    fun setData(permissionList: List<PermissionProcessInfo>) {
        this.permissionList.clear()
        this.permissionList.addAll(permissionList)
        // A full refresh rather than per-item change events, since the whole list is replaced.
        rv.adapter?.notifyDataSetChanged()
    }




}
