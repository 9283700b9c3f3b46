/*
 * Binds one template element into a card row by showing its name and drawing the card stroke
 * according to whether the shared BoneActionWorker reports it as selected. Taps go to
 * changeSelect. Selection state lives in the worker, and the stroke is only updated when drawData
 * runs again for this row.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.template

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.RemoteMaterialElement
import com.alnedex.android.page.stage.R

class BoneActionViewHolder(
    layoutInflater: LayoutInflater,
    private val boneActionWorker: BoneActionWorker
): BasicsTypedViewHolder<RemoteMaterialElement>(layoutInflater, R.layout.item_bone_action_item) {

    override fun drawData(t: RemoteMaterialElement) {
        val actionNameTv = itemView.findViewById<TextView>(R.id.action_name_tv)
        actionNameTv.text = t.name

        // Both branches set both the color and the width, so a recycled holder never keeps the
        // stroke from the row it showed before.
        if (boneActionWorker.isSelect(t)) {
            itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeColor(Color.parseColor("#7766FF"))
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth = BoneAnimationActionTemplateFragment.selectItemStokeWidth.toInt()
        } else {
            itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeColor(Color.parseColor("#48465C"))
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth = BoneAnimationActionTemplateFragment.unSelectItemStokeWidth.toInt()
        }

        itemView.setOnClickListener {
            boneActionWorker.changeSelect(t)
        }
        val editIv = itemView.findViewById<ImageView>(R.id.edit_bone_action_iv)
        // The edit icon is hidden on every bind, so editItem is not reached from this row.
        editIv.visibility = View.INVISIBLE
    }
}
