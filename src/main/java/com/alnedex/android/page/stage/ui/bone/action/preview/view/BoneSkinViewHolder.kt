/*
 * Binds a bone skin element into a card item that shows only the skin's icon, and redraws the card
 * border when the selection changes. drawData fills in the content, while showSelect is called on
 * its own to set the stroke. The stroke color and width come from the selected or normal entries
 * of the supplied param map.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.view

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder
import com.alnedex.android.basics.ui.util.StringMapUtil
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.page.stage.R

class BoneSkinViewHolder(layoutInflater: LayoutInflater) : BasicsTypedViewHolder<BoneSkinMaterialElement>(layoutInflater, R.layout.item_block_w_item), SelectStateViewHolder {

    override fun drawData(t: BoneSkinMaterialElement) {
        ImageLoader.loadImage(itemView.findViewById(R.id.action_icon_iv), t.iconUrl)
        // Hidden on every bind, so a recycled item never shows a name label or an edit button for
        // a skin.
        itemView.findViewById<FrameLayout>(R.id.name_container_view).visibility = View.GONE
        itemView.findViewById<ImageView>(R.id.edit_bone_action_iv).visibility = View.GONE
    }

    /**
     * Values are looked up by enum constant name. A selected item reads SELECT_BORDER_COLOR and
     * SELECT_BORDER_WIDTH, and any other item reads the NORMAL_ pair. The width is applied as the
     * stored int.
     */
    override fun showSelect(select: Boolean, param: StringMapUtil) {
        if (select) {
            itemView.findViewById<MaterialCardView>(R.id.card_view).apply {
                this.strokeColor = param.getColor(SelectDisplayParams.SELECT_BORDER_COLOR.name)
                this.strokeWidth = param.getInt(SelectDisplayParams.SELECT_BORDER_WIDTH.name)
            }
        } else {
            itemView.findViewById<MaterialCardView>(R.id.card_view).apply {
                this.strokeColor = param.getColor(SelectDisplayParams.NORMAL_BORDER_COLOR.name)
                this.strokeWidth = param.getInt(SelectDisplayParams.NORMAL_BORDER_WIDTH.name)
            }
        }
    }
}
