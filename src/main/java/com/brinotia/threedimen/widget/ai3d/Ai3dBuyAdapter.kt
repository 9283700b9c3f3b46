/*
 * Each material becomes one row. The row is a ComposeView owned by its holder. onBindViewHolder
 * turns the material and the two flags into an Ai3dBuyMaterialState of ready-made strings.
 * Ai3dBuyMaterialRow then only draws those strings. The flags are read only while binding, so a
 * change shows on rows bound after it.
 */
package com.brinotia.threedimen.widget.ai3d

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.bean.material.ThreeDimenUserBaseInfo
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.ItemLayoutParams

/**
 * The materials of one AI-3D union purchase, one row each. Prices arrive in cents. With the
 * discount on, a row shows its member price and strikes the full one through; with the lifelong
 * plan (longLife) the materials come with the plan and show ￥0.00.
 */
class Ai3dBuyAdapter(
    private val materialList: List<ThreeDimenUserBaseInfo>,
    private val context: Context
) : RecyclerView.Adapter<Ai3dBuyAdapter.Ai3dBuyHolder>() {

    /**
     * Chooses which price is the main one. With it off, every row shows its full price and no
     * struck-through price, whatever longLife is.
     */
    private var discount = false
    /**
     * Only affects rows while discount is on.
     */
    private var longLife = false

    fun displayDiscount(discount: Boolean) {
        this.discount = discount
    }

    fun setLongLife(longLife: Boolean) {
        this.longLife = longLife
    }

    override fun getItemCount() = materialList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Ai3dBuyHolder(context)

    /**
     * Example: price 800, vipPrice 600, discount on gives "￥6.00" over a struck "￥8.00". If
     * vipPrice is also 800, only "￥8.00" shows, with no strike. With longLife and discount both
     * on, the row shows "￥0.00" over "￥8.00".
     */
    override fun onBindViewHolder(holder: Ai3dBuyHolder, position: Int) {
        val info = materialList[position]
        val vipPrice = if (longLife) 0 else info.vipPrice
        holder.bind(
            Ai3dBuyMaterialState(
                iconUrl = info.iconUrl,
                title = info.title,
                price = yuan(if (discount) vipPrice else info.price),
                originPrice = if (discount && vipPrice != info.price) yuan(info.price) else "",
            )
        )
    }

    class Ai3dBuyHolder(context: Context) : RecyclerView.ViewHolder(ComposeView(context).apply {
        layoutParams = ItemLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        /**
         * With this strategy the composition survives the holder being recycled in the pool. So
         * the setContent in init runs once per holder, not once per bind.
         */
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }) {
        // Snapshot state read by the composition set up in init. Replacing it in bind recomposes
        // the row without calling setContent again.
        private var itemState by mutableStateOf(Ai3dBuyMaterialState())

        init {
            (itemView as ComposeView).setContent {
                AppTheme {
                    Ai3dBuyMaterialRow(itemState)
                }
            }
        }

        fun bind(state: Ai3dBuyMaterialState) {
            itemState = state
        }
    }

    companion object {
        /** 800 cents give "￥8.00". */
        fun yuan(cents: Int) = "￥" + String.format("%.2f", cents / 100f)
    }
}

/**
 * The defaults are empty strings, so a holder shows a blank row until it is bound. An empty
 * originPrice hides the struck line.
 */
data class Ai3dBuyMaterialState(
    val iconUrl: String = "",
    val title: String = "",
    val price: String = "",
    val originPrice: String = "",
)

@Composable
internal fun Ai3dBuyMaterialRow(state: Ai3dBuyMaterialState) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AndroidView(
            factory = { ImageView(it).apply { scaleType = ImageView.ScaleType.CENTER_CROP } },
            modifier = Modifier.size(56.dp),
            update = { if (state.iconUrl.isNotBlank()) ImageLoader.loadImage(it, state.iconUrl) }
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = state.title,
            modifier = Modifier.weight(1f),
            color = Color(0xFF333333),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
        Column(horizontalAlignment = Alignment.End) {
            Text(text = state.price, color = Color(0xFFFF491D), style = MaterialTheme.typography.titleMedium)
            if (state.originPrice.isNotEmpty()) {
                Text(
                    text = state.originPrice,
                    color = Color(0xFF999999),
                    textDecoration = TextDecoration.LineThrough,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
