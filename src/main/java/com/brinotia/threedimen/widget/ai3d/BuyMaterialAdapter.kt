/*
 * Keeps a list of purchasable material entries and shows each one as a Compose card inside a
 * RecyclerView. The parameterised notifyDataSetChanged rebuilds the list and then triggers a full
 * refresh. It keeps priced entries as type 0 and may append one type-1 VIP entry. getItemViewType
 * maps the type to a view type, and onBindViewHolder turns that into the card's isVip flag. Each
 * holder sets its Compose content once, and later binds only replace the snapshot state that the
 * content reads.
 */
package com.brinotia.threedimen.widget.ai3d

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.bean.VipWayBean
import com.alnedex.android.direct.service.bean.material.ThreeDimenUserBaseInfo
import com.brinotia.threedimen.element.BuyMaterialModel
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.AppTheme

class BuyMaterialAdapter(val activity: Activity) : RecyclerView.Adapter<BuyMaterialAdapter.ViewHolder>() {

    /**
     * Rebuilt in place by notifyDataSetChanged(data, vipWay); other edits need their own notify
     * call.
     */
    var dataList: MutableList<BuyMaterialModel> = mutableListOf()

    companion object {
        const val ITEM_VIEW = 1
        const val LAST_VIEW = 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataList[position]
        // A null model yields an empty URL and title, so the card still binds.
        val url = item.model?.iconUrl ?: ""
        val title = item.model?.title ?: ""
        holder.bind(BuyMaterialCardState(
            iconUrl = url,
            title = title,
            isVip = getItemViewType(position) == LAST_VIEW
        ))
    }

    /**
     * viewType is ignored because both kinds share one holder, and BuyMaterialCard branches on
     * isVip instead.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Type 0 maps to ITEM_VIEW and any other type maps to LAST_VIEW, so the appended type-1 entry
     * renders as VIP.
     */
    override fun getItemViewType(position: Int): Int {
        return if (dataList[position].type == 0)
            ITEM_VIEW
        else
            LAST_VIEW
    }

    fun notifyDataSetChanged(
        data: List<ThreeDimenUserBaseInfo>,
        vipWay: VipWayBean? = null
    ) {
        // Entries with price 0 are dropped, so prices [0, 5, 12] plus a vipWay give three rows,
        // and the VIP row is always last.
        dataList.clear()
        for (info in data) {
            if (info.price != 0) {
                dataList.add(BuyMaterialModel(0, info))
            }
        }
        val scheduling = AppScheduling.Companion
        for (dataBean in dataList) {
            val title: String = dataBean.model!!.title
        }
        if (vipWay != null) {
            val dataBean = ThreeDimenUserBaseInfo()
            // desc must be non-null, or the `!!` throws before the list is refreshed.
            dataBean.title = vipWay.desc!!
            dataBean.price = vipWay.price
            dataBean.pPrice = vipWay.price
            dataList.add(BuyMaterialModel(1, dataBean))
        }
        // Calls RecyclerView.Adapter's own no-argument full refresh, which is a different overload
        // from this method.
        notifyDataSetChanged()
    }

    class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(ai3dBuyComposeView(parent)) {
        /**
         * Compose state, so assigning it in bind recomposes the existing content without calling
         * setContent again.
         */
        private var itemState by mutableStateOf(BuyMaterialCardState())

        init {
            (itemView as ComposeView).setContent {
                AppTheme {
                    BuyMaterialCard(state = itemState)
                }
            }
        }

        fun bind(state: BuyMaterialCardState) {
            itemState = state
        }
    }
}
