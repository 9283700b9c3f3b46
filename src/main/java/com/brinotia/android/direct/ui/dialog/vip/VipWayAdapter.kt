/*
 * Binds VIP payment ways into rows and turns row taps into single-choice callbacks; each row's
 * appearance comes from its bean, not from selectedIndex.
 */
package com.brinotia.android.direct.ui.dialog.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.direct.service.bean.VipWayBean
import com.brinotia.android.direct.ui.R

class VipWayAdapter : RecyclerView.Adapter<BasicsTypedViewHolderParent<Any>>() {

    /**
     * Advanced only on taps while a listener is set.
     */
    var selectedIndex = 0
    var vipWayList: List<VipWayBean> = ArrayList()

    var onSingleChooseListener: OnSingleChooseListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasicsTypedViewHolderParent<Any> {
        return VipWayViewHolder(LayoutInflater.from(parent.context), R.layout.item_vip_way, parent)
    }

    override fun getItemCount(): Int {
        return vipWayList.size
    }

    override fun onBindViewHolder(holder: BasicsTypedViewHolderParent<Any>, position: Int) {
        holder.drawData(vipWayList[position])

        holder.itemView.setOnClickListener {
            onSingleChooseListener?.let {
                // The listener receives the old index before it is overwritten: with 0 selected,
                // tapping row 2 calls onSingleChoose(0, 2), then selectedIndex becomes 2.
                it.onSingleChoose(selectedIndex, position)
                selectedIndex = position
            }
        }
    }
}
