/*
 * Shows a list of pay modes as selectable cards and keeps one selected index. Tapping a card
 * stores its position, passes its pay mode to the listener, and then redraws every card, so only
 * that card shows as selected.
 */
package com.brinotia.threedimen.widget.ai3d

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode
import org.slf4j.LoggerFactory

class Ai3dVipTypeAdapter(
    private val baseInfoList: List<UserPayMode>,
    private val context: Context,
    private val clickVipTypeListener: ClickVipTypeListener
) :
    RecyclerView.Adapter<Ai3dVipTypeHolder>() {
    private var discount: Boolean = false
    /**
     * -1 means nothing is selected, because no bound position is ever negative.
     */
    private var currentSelectIndex = -1

    companion object {
        private val logger = LoggerFactory.getLogger(Ai3dVipTypeAdapter::class.java)
    }

    override fun getItemCount() = baseInfoList.size

    override fun onBindViewHolder(holder: Ai3dVipTypeHolder, position: Int) {
        val baseInfo = baseInfoList[position]
        val info: UserPayMode = baseInfo
        holder.drawData(info)
        holder.setSelectedState(currentSelectIndex == position)
        holder.itemView.setOnClickListener {
            setCurrentSelectIndex(position)
            clickVipTypeListener.clickVipType(info)
            // Refreshing every item is what removes the highlight from the card that was selected
            // before, since that card's holder is bound again with a false state.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Ai3dVipTypeHolder {
        return Ai3dVipTypeHolder.create(context)
    }

    fun setCurrentSelectIndex(index: Int) {
        currentSelectIndex = index
    }
}
