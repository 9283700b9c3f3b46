/*
 * Binds one skin material into a list cell. It shows the skin's icon, hides the name and edit
 * views, outlines the cell by selection state and forwards taps. Selection belongs to the
 * BoneSkinWorker passed in, and the holder only reads isSelect and calls changeSelect.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.BoneSkinMaterialElement
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.page.stage.R
import com.callevex.android.library.report.ReportAgent

class BoneSkinViewHolder (layoutInflater: LayoutInflater,
                          private val boneActionWorker: BoneSkinWorker)
    : BasicsTypedViewHolder<MaterialElement>(layoutInflater, R.layout.item_bone_action_item) {
    override fun drawData(t: MaterialElement) {
        // Elements that are not a BoneSkinMaterialElement return here, which leaves the recycled
        // view as its previous bind set it.
        val boneSkinElement = t as? BoneSkinMaterialElement ?: return
        itemView.findViewById<FrameLayout>(R.id.name_container_view).visibility = View.GONE
        val iconIV = itemView.findViewById<ImageView>(R.id.action_icon_iv)
        val actionIconUrl = boneSkinElement.iconUrl
        ImageLoader.loadImage(iconIV, actionIconUrl)

        // Both branches set the stroke color and width, because a recycled view may still carry
        // the other state's outline. The widths come from BoneSkinChooseFragment.
        if(boneActionWorker.isSelect(boneSkinElement)){
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeColor = Color.parseColor("#7766FF")
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth = BoneSkinChooseFragment.SelectItemStokeWidth.toInt()
        } else {
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeColor = Color.parseColor("#48465C")
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth = BoneSkinChooseFragment.UnSelectItemStokeWidth.toInt()
        }

        // The listener is replaced on every bind, so it always captures the element now shown. A
        // tap reports the click before asking the worker to change the selection.
        itemView.setOnClickListener {
            ReportAgent.CLICK_USER_CLICK_ROLE_CHANGE_SKIN()
            boneActionWorker.changeSelect(boneSkinElement)
        }
        itemView.findViewById<ImageView>(R.id.edit_bone_action_iv).visibility = View.GONE
    }
}
