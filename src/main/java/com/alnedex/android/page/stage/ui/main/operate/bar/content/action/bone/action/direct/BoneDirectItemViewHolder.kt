/*
 * Draws one direction choice as an icon inside a card. It shows whether the choice is selected by
 * switching the card's border color and width, which it reads from the display parameter map
 * passed in by the adapter.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder
import com.alnedex.android.basics.ui.util.StringMapUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.direct.bean.BoneDirectItem

class BoneDirectItemViewHolder(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<BoneDirectItem>(
    layoutInflater,
    R.layout.item_bg_movement_item
), SelectStateViewHolder {

    init {
        // The shared item layout has an edit icon that this list does not show, so each holder
        // hides it once, at creation.
        itemView.findViewById<ImageView>(R.id.edit_iv).visibility = View.GONE
    }

    override fun drawData(t: BoneDirectItem) {
        itemView.findViewById<ImageView>(R.id.image_view).setImageResource(t.icon)
    }

    /**
     * Keys are the SelectDisplayParams names. BoneDirectViewProxy stores the values as strings and
     * gives both widths the same 1dp pixel count, so in this list only the stroke color differs
     * between states.
     */
    override fun showSelect(select: Boolean, param: StringMapUtil) {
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
}
