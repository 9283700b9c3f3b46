/*
 * Binds one scene material element to a list row and draws the row's selection border. drawData
 * shows the element's icon from its URL, or the launcher mipmap when the URL is empty. showSelect
 * sets the card's stroke color and width from a StringMapUtil the caller passes in. It looks up
 * those values by the names of SelectDisplayParams entries.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.pieces.scene.list

import android.view.LayoutInflater
import android.widget.ImageView

import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder
import com.alnedex.android.basics.ui.util.StringMapUtil
import com.alnedex.android.direct.service.bean.material.PiecesSceneMaterialElement
import com.alnedex.android.page.stage.R

/**
 * 场景素材
 */
class PiecesSceneMaterialElementVH(
    layoutInflater: LayoutInflater
) : BasicsTypedViewHolder<PiecesSceneMaterialElement>(layoutInflater, R.layout.item_pieces_scene_item), SelectStateViewHolder {

    override fun drawData(t: PiecesSceneMaterialElement) {
        // Only a non-empty URL goes to ImageLoader. The else branch sets a fixed resource, so a
        // reused row with no URL does not keep the previous element's icon.
        if (t.iconUrl.isNotEmpty()) {
            ImageLoader.loadImage(
                itemView.findViewById<ImageView>(R.id.icon_iv),
                t.iconUrl
            )
        } else {
            itemView.findViewById<ImageView>(R.id.icon_iv).setImageResource(R.mipmap.ic_launcher)
        }
    }

    /**
     * Keys are Kotlin enum names, so SELECT_BORDER_COLOR.name is the string "SELECT_BORDER_COLOR".
     * Both branches set color and width, so deselecting fully restores the normal border.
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
}
