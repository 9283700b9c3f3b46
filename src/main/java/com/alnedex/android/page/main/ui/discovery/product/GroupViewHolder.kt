/*
 * Draws one DramaGroup as a titled row that holds a horizontal list of its child works. create
 * binds the activity provider onto each new holder. On every bind, drawData wraps the row's inner
 * list in a new RecyclerWorkProxy and feeds it child_list.
 */
package com.alnedex.android.page.main.ui.discovery.product

import android.app.Activity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.provider.ComponentProvider
import com.alnedex.android.basics.ui.recyclerview.BasicsIndexedTypedViewHolder
import com.alnedex.android.direct.service.bean.DramaGroup
import com.alnedex.android.page.main.R

class GroupViewHolder(layoutInflater: LayoutInflater) :
    BasicsIndexedTypedViewHolder<DramaGroup>(layoutInflater, R.layout.item_drama_group) {
    companion object {
        fun create(
            layoutInflater: LayoutInflater,
            activityProvider: ComponentProvider<Activity>
        ): GroupViewHolder {
            val viewHolder = GroupViewHolder(layoutInflater)
            viewHolder.bindActivityProvider(activityProvider)
            return viewHolder
        }
    }

    private lateinit var recyclerProxy: RecyclerWorkProxy

    override fun drawData(t: DramaGroup, index: Int) {
        // A new proxy and adapter are built on every bind. The inner list's tag keeps a reused row
        // from stacking a second spacing decoration.
        recyclerProxy =
            RecyclerWorkProxy(itemView.findViewById<RecyclerView>(R.id.group_recycler_view), mActivityProvider)
        itemView.findViewById<TextView>(R.id.drama_group_tv).text = t.dname
        recyclerProxy.mAdapter.changeDataList(t.child_list)
    }
}
