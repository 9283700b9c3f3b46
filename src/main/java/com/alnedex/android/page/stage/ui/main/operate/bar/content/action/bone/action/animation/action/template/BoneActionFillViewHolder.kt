/*
 * Binds the fill cell of the template list: whatever element it is bound to, tapping the row asks
 * the BoneActionWorker to create a new item.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.template

import android.view.LayoutInflater
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.RemoteMaterialElement
import com.alnedex.android.page.stage.R

class BoneActionFillViewHolder(
    layoutInflater: LayoutInflater,
    private val boneActionWorker: BoneActionWorker,
) : BasicsTypedViewHolder<RemoteMaterialElement>(layoutInflater, R.layout.item_bone_action_fill_item) {

    /**
     * The bound element is ignored; only the click listener is set.
     */
    override fun drawData(t: RemoteMaterialElement) {
        itemView.setOnClickListener {
            boneActionWorker.createNew()
        }
    }
}
