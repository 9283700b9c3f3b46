/*
 * Binds one background-scale option into a card with an image and an edit icon. drawData sets the
 * image and hides the edit icon for the scale_none action. showSelect restyles the card border
 * from selection parameters. querySubViews exposes the edit icon, so clicks on it can be told
 * apart from clicks on the whole item.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.scale

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SubViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SubViewItem
import com.alnedex.android.basics.ui.util.StringMapUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean.BgEffectItem

class BgScaleItemViewHolder(layoutInflater: LayoutInflater) :
    BasicsTypedViewHolder<BgEffectItem>(layoutInflater, R.layout.item_bg_scale_item),
    SelectStateViewHolder, SubViewHolder {

    /**
     * The list is built once per holder with edit_iv as its only sub view, and querySubViews
     * returns this same list each time.
     */
    private val subViewList: List<SubViewItem> = listOf(
        SubViewItem(R.id.edit_iv, itemView.findViewById<ImageView>(R.id.edit_iv))
    )

    override fun drawData(t: BgEffectItem) {
        itemView.findViewById<ImageView>(R.id.image_view)
            .setImageResource(t.drawable)
        // Holders are reused, so both branches set visibility explicitly; a recycled holder would
        // otherwise keep GONE from an earlier scale_none item.
        if (t.action == "scale_none") {
            itemView.findViewById<ImageView>(R.id.edit_iv)
                .visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.edit_iv)
                .visibility = View.VISIBLE
        }
    }

    override fun showSelect(select: Boolean, param: StringMapUtil) {
        // Border color and width are looked up by enum name, e.g. key SELECT_BORDER_COLOR when
        // selected and NORMAL_BORDER_COLOR otherwise.
        if (select) {
            itemView.findViewById<MaterialCardView>(R.id.card_view).apply {
                strokeColor = param.getColor(SelectDisplayParams.SELECT_BORDER_COLOR.name)
                strokeWidth = param.getInt(SelectDisplayParams.SELECT_BORDER_WIDTH.name)
            }
        } else {
            itemView.findViewById<MaterialCardView>(R.id.card_view).apply {
                strokeColor = param.getColor(SelectDisplayParams.NORMAL_BORDER_COLOR.name)
                strokeWidth = param.getInt(SelectDisplayParams.NORMAL_BORDER_WIDTH.name)
            }
        }
    }

    override fun querySubViews(): List<SubViewItem> = subViewList

}
