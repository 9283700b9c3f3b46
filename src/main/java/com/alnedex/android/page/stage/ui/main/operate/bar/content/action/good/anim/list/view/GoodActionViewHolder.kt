/*
 * Binds one ImageItem into the selectable row layout and sends its clicks back to a
 * GoodActionWorker. Both the highlight and the visibility of the path button are asked of the
 * worker at bind time, so a row only changes on screen when the adapter rebinds it.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.BoneAnimationFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.good.anim.list.bean.ImageItem

class GoodActionViewHolder(
    layoutInflater: LayoutInflater,
    private val actionWorker: GoodActionWorker
) : BasicsTypedViewHolder<ImageItem>(layoutInflater, R.layout.item_bone_action_selected) {
    /**
     * Binding needs the row position to decide the highlight, so only drawDataWithIndex is
     * supported and this entry throws.
     */
    override fun drawData(t: ImageItem) {
        throw Error("please call drawDataWithIndex")
    }

    override fun drawDataWithIndex(t: ImageItem, index: Int) {
        itemView.findViewById<TextView>(R.id.action_name_tv).visibility = View.GONE
        // An empty or whitespace-only URL shows the launcher icon instead of being handed to
        // ImageLoader.
        if (t.iconUrl.isBlank()) {
            itemView.findViewById<ImageView>(R.id.action_icon_iv)
                .setImageResource(R.mipmap.ic_launcher)
        } else {
            ImageLoader.loadImage(itemView.findViewById<ImageView>(R.id.action_icon_iv), t.iconUrl)
        }
        // Selected rows get the highlight stroke colour and SelectItemStokeWidth from
        // BoneAnimationFragment; all others get the muted colour and UnSelectItemStokeWidth.
        if (actionWorker.isSelect(index)) {
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeColor =
                Color.parseColor("#7766FF")
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth =
                BoneAnimationFragment.SelectItemStokeWidth.toInt()
        } else {
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeColor =
                Color.parseColor("#48465C")
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth =
                BoneAnimationFragment.UnSelectItemStokeWidth.toInt()
        }
        // Listeners are set again on every bind so a recycled view reports its current index
        // rather than the one it held before.
        itemView.setOnClickListener {
            actionWorker.changeSelect(index)
        }

        itemView.findViewById<TextView>(R.id.path_setting_tv).setOnClickListener {
            actionWorker.setItemPath(index)
        }

        if (actionWorker.canSettingPath(t)) {
            itemView.findViewById<TextView>(R.id.path_setting_tv).visibility =
                View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.path_setting_tv).visibility =
                View.INVISIBLE
        }
    }

}
