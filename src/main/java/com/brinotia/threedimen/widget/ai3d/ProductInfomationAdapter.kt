/*
 * Adapts a list of BuyMaterialModel entries into product rows drawn with Compose inside a
 * RecyclerView. onCreateViewHolder gives each holder a ComposeView, and that view's content is set
 * once to read the holder's itemState. onBindViewHolder picks a price by payWay and formats prices
 * from fen into two-decimal yuan strings. It packs the result into a ProductInformationRowState
 * and hands it to bind, which triggers a recomposition. getItemViewType decides whether a row
 * shows the model's network icon or the bundled hat logo.
 */
package com.brinotia.threedimen.widget.ai3d

import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.BuyMaterialModel
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.CompositionStrategy
import com.callevex.android.inner.ItemLayoutParams

class ProductInfomationAdapter(
    val payWay: Int, // 支付方式：1 取 pPrice，2 取 vipPrice，3 取 deadlinePrice，其余为 0
    var isFirstFree: Boolean // 是否首次免费
): RecyclerView.Adapter<ProductInfomationAdapter.ViewHolder>(){

    companion object {
        const val ITEM_VIEW = 1
        const val LAST_VIEW = 2
        const val money = "元"
    }

    class ViewHolder(
        itemView: ComposeView,
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * neverEqualPolicy makes every assignment count as a change, so each bind recomposes even
         * when the new state equals the old one.
         */
        var itemState by mutableStateOf(
            ProductInformationRowState(),
            neverEqualPolicy(),
        )
            private set

        init {
            // Content is set only once per holder, and because it reads itemState, later binds
            // redraw the row without calling setContent again.
            itemView.setContent {
                AppTheme {
                    ProductInformationRow(itemState)
                }
            }
        }

        fun bind(
            state: ProductInformationRowState,
        ) {
            itemState = state
        }
    }

    var dataList: MutableList<BuyMaterialModel> = mutableListOf()
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // If the model is null, the method returns before bind, so the holder keeps the state from
        // its last bind.
        val model =  dataList[position].model ?: return
        // 价格以分为单位
        val price = when (payWay) {
            1 -> model.pPrice
            2 -> model.vipPrice
            3 -> model.deadlinePrice
            else -> 0
        }
        holder.bind(
            ProductInformationRowState(
                title = model.title,
                iconUrl = model.iconUrl.takeIf {
                    // Only type-0 rows get the network icon; other rows get an empty URL and the
                    // local resource instead.
                    getItemViewType(position) == ITEM_VIEW
                }.orEmpty(),
                iconRes = R.mipmap.ic_vip_buy_hat_logo
                    .takeIf { getItemViewType(position) == LAST_VIEW },
                owned = model.price == 0,
                currentPrice = if (isFirstFree) "首次免费" else "${
                    String.format("%.2f", price.toFloat() / 100)
                }$money",
                originalPrice = "${
                    String.format("%.2f", model.price.toFloat() / 100)
                }$money",
            ),
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ComposeView(parent.context).apply {
                layoutParams = ItemLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                setViewCompositionStrategy(CompositionStrategy.listItem)
            },
        )
    }

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int {
        // Type 0 means a normal item, and any other value, not just one, maps to LAST_VIEW.
        return if (dataList[position].type == 0) ITEM_VIEW else LAST_VIEW
    }

    fun notifyDataSetChanged(data: List<BuyMaterialModel>) {
        // The old entries are cleared before the new ones are copied in, then every row is
        // redrawn.
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }
}
