/*
 * Binds a regular bone animation action into a selectable card that shows its name and, when
 * present, its icon. Selection is looked up by adapter position through BoneActionWorker. Taps
 * pass the wrapper back to the worker: the card changes the selection and the path button requests
 * path setup. The path button's visibility comes from canSettingPath for the wrapped action.
 * Binding must go through drawDataWithIndex, because drawData throws.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.BoneActionWorker
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.BoneAnimationFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.bean.BoneAnimationActionUiWrapper

class BoneActionViewHolder(
    layoutInflater: LayoutInflater,
    private val boneActionWorker: BoneActionWorker,
): BasicsTypedViewHolder<BoneAnimationActionUiWrapper>(layoutInflater, R.layout.item_bone_action_selected) {

    /**
     * The selection check needs the index, so binding without it fails loudly instead of drawing a
     * stroke that may be wrong.
     */
    override fun drawData(t: BoneAnimationActionUiWrapper) {
        throw Error("please call drawDataWithIndex")
    }

    override fun drawDataWithIndex(t: BoneAnimationActionUiWrapper, index: Int) {
        itemView.findViewById<TextView>(R.id.action_name_tv).text = t.action.name

        if (!t.action.icon.isNullOrBlank()) {
            val actionIconIv: ImageView = itemView.findViewById(R.id.action_icon_iv)
            ImageLoader.loadImage(actionIconIv, t.action.icon)
        }

        // Selection is checked by position, not by the wrapper, so the stroke reflects the index
        // this holder is currently bound to.
        if (boneActionWorker.isSelect(index)) {
            itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeColor(Color.parseColor("#7766FF"))
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth = BoneAnimationFragment.SelectItemStokeWidth.toInt()
        } else {
            itemView.findViewById<MaterialCardView>(R.id.card_view).setStrokeColor(Color.parseColor("#48465C"))
            itemView.findViewById<MaterialCardView>(R.id.card_view).strokeWidth = BoneAnimationFragment.UnSelectItemStokeWidth.toInt()
        }

        itemView.setOnClickListener {
           boneActionWorker.changeSelect(t, false)
        }
        itemView.findViewById<TextView>(R.id.path_setting_tv).setOnClickListener {
            boneActionWorker.setItemPath(t)
        }

        // Using INVISIBLE rather than GONE keeps the button's space, so the card layout stays the
        // same whether or not path setting is allowed.
        if (boneActionWorker.canSettingPath(t.action)) {
            itemView.findViewById<TextView>(R.id.path_setting_tv).visibility = View.VISIBLE
        } else {
            itemView.findViewById<TextView>(R.id.path_setting_tv).visibility = View.INVISIBLE
        }
    }
}
