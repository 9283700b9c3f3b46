/*
 * Binds a bone animation material to a list cell that shows only its name. It also draws the
 * cell's selection border. The border colour and width come from a string map keyed by
 * SelectDisplayParams names, which the owning list fills in.
 */
package com.alnedex.android.page.stage.ui.bone.action.preview.view

import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectDisplayParams
import com.alnedex.android.basics.ui.recyclerview.adapter.SelectStateViewHolder
import com.alnedex.android.basics.ui.util.StringMapUtil
import com.alnedex.android.direct.service.bean.BoneAnimationMaterialElement
import com.alnedex.android.page.stage.R

class BoneAnimationViewHolder(layoutInflater: LayoutInflater) :
    BasicsTypedViewHolder<BoneAnimationMaterialElement>(
        layoutInflater, R.layout.item_block_w_item
    ), SelectStateViewHolder {

    /**
     * The icon and edit button are hidden on every bind, so they never appear for animation items
     * whatever the layout's own defaults are.
     */
    override fun drawData(t: BoneAnimationMaterialElement) {
        val actionIcon = itemView.findViewById<ImageView>(R.id.action_icon_iv)
        actionIcon.isVisible = false
        val actionEditBtn = itemView.findViewById<ImageView>(R.id.edit_bone_action_iv)
        actionEditBtn.isVisible = false
        val actionName = itemView.findViewById<TextView>(R.id.action_name_tv)
        actionName.text = t.name
    }

    /**
     * In both branches the colour and width are read from param by the enum constant's name. The
     * map stores them as text, such as "#7766FF" for the selected colour and a pixel count for the
     * width.
     */
    override fun showSelect(select: Boolean, param: StringMapUtil) {
        if (select) {
            // Selected cells get the SELECT_ colour and width. The else branch resets to the
            // NORMAL_ values, so a recycled cell never keeps a stale highlight.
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
