/*
 * Shows one direction choice as an icon inside a card and marks it as selected by changing the
 * card's border. drawData sets the icon from the item's icon resource. showSelect takes the border
 * colour and width from the display parameters that ElementDirectViewProxy fills under the
 * SelectDisplayParams names.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder
import com.alnedex.android.basics.ui.util.StringMapUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.direct.bean.ElementDirectItem

/**
 * 方向,item ViewHolder
 */
class ElementDirectItemViewHolder( layoutInflater: LayoutInflater ) :
    BasicsTypedViewHolder<ElementDirectItem>( layoutInflater, R.layout.item_bg_movement_item ),
    SelectStateViewHolder
{

    init {
        // The shared item layout has an edit icon, which this list never shows.
        itemView.findViewById<ImageView>(R.id.edit_iv).visibility = View.GONE
    }

    override fun drawData(t: ElementDirectItem) {
        itemView.findViewById<ImageView>(R.id.image_view).setImageResource(t.icon)
    }

    override fun showSelect(select: Boolean, param: StringMapUtil) {
        // The selected and unselected states read separate keys, so both pairs must be in the
        // parameter map; ElementDirectViewProxy sets all four in onViewCreate.
        if(select) {
            itemView.findViewById<MaterialCardView>(
                R.id.card_view
            ).strokeColor = param.getColor(SelectDisplayParams.SELECT_BORDER_COLOR.name)

            itemView.findViewById<MaterialCardView>(
                R.id.card_view
            ).strokeWidth = param.getInt(SelectDisplayParams.SELECT_BORDER_WIDTH.name)
        }
        else {
            itemView.findViewById<MaterialCardView>(
                R.id.card_view
            ).strokeColor = param.getColor(SelectDisplayParams.NORMAL_BORDER_COLOR.name)

            itemView.findViewById<MaterialCardView>(
                R.id.card_view
            ).strokeWidth = param.getInt(SelectDisplayParams.NORMAL_BORDER_WIDTH.name)
        }
    }

}
