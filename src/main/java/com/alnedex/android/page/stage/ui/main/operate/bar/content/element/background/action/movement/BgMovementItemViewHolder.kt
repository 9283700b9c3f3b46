/*
 * Binds one BgEffectItem into a card with an image and an edit icon. drawData sets the image and
 * shows the edit icon according to itemViewParam, except on the "none" movement item. showSelect
 * switches the card border between selected and normal colour and width taken from the given
 * parameters. querySubViews exposes the edit icon as a sub-view, which lets clicks on it be told
 * apart from clicks on the whole item.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement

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
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean.BgEffectAction
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean.BgEffectItem

class BgMovementItemViewHolder(
    layoutInflater: LayoutInflater,
    private val itemViewParam: ItemViewParam
) :
    BasicsTypedViewHolder<BgEffectItem>(layoutInflater, R.layout.item_bg_movement_item),
    SelectStateViewHolder,
    SubViewHolder {

    /**
     * Built once when the holder is created, pairing the edit icon's id with its view so the same
     * list is returned on every query.
     */
    private var subViewList = listOf(
        SubViewItem(
            R.id.edit_iv,
            itemView.findViewById(R.id.edit_iv)
        )
    )

    override fun drawData(t: BgEffectItem) {
        itemView.findViewById<ImageView>(R.id.image_view).setImageResource(t.drawable)
        if (itemViewParam.showEdit()) {
            itemView.findViewById<ImageView>(R.id.edit_iv).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.edit_iv).visibility = View.GONE
        }

        // This check runs after the itemViewParam branch so that it wins: for MOVE_NONE the edit
        // icon is hidden even when showEdit() is true, for example when editing is on and the item
        // is the "none" tile.
        if (t.action == BgEffectAction.MOVE_NONE) {
            itemView.findViewById<ImageView>(R.id.edit_iv).visibility = View.GONE
        }
    }

    /**
     * Colour and width are looked up in param under the SelectDisplayParams names, so param must
     * hold all four keys: selected and normal colour and width.
     */
    override fun showSelect(select: Boolean, param: StringMapUtil) {
        if (select) {
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeColor =
                param.getColor(SelectDisplayParams.SELECT_BORDER_COLOR.name)
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth =
                param.getInt(SelectDisplayParams.SELECT_BORDER_WIDTH.name)
        } else {
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeColor =
                param.getColor(SelectDisplayParams.NORMAL_BORDER_COLOR.name)
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth =
                param.getInt(SelectDisplayParams.NORMAL_BORDER_WIDTH.name)
        }
    }

    override fun querySubViews(): List<SubViewItem> {
        return subViewList
    }
}
