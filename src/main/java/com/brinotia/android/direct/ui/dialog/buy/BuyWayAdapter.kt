/*
 * A RecyclerView adapter that shows purchase ways with one row layout for every item. It reports
 * each row tap as a pair of the previous and new indexes.
 */
package com.brinotia.android.direct.ui.dialog.buy

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolderParent
import com.alnedex.android.direct.service.bean.trade.UserTradeWayResp
import com.brinotia.android.direct.ui.R

/**
 * Buy Way Adapter
 */
class BuyWayAdapter: RecyclerView.Adapter<BasicsTypedViewHolderParent<Any>>() {

    /**
     * Starts at 0 and changes only on a tap, after the listener has seen the old value.
     */
    var selectedIndex:Int = 0

    var onSingleChooseListener: OnSingleChooseListener?=null

    var buyWayList: List<UserTradeWayResp> = ArrayList()
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BasicsTypedViewHolderParent<Any> {
        return VipWayViewHolder(LayoutInflater.from(parent.context), R.layout.item_vip_way, parent)
    }

    override fun onBindViewHolder(holder: BasicsTypedViewHolderParent<Any>, position: Int) {
        holder.drawData(buyWayList[position])
        holder.itemView.setOnClickListener {
            // Without a listener, taps are ignored and selectedIndex stays unchanged.
            if(onSingleChooseListener != null) {
                // Passes the old index first so the listener can clear that row; with selection 0,
                // tapping row 2 calls onSingleChoose(0, 2), then selectedIndex becomes 2.
                onSingleChooseListener?.onSingleChoose(selectedIndex, position)
                selectedIndex = position
            }
        }
    }

    override fun getItemCount(): Int {
        return buyWayList.size
    }
}
