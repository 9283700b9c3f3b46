/*
 * Binds a special operation cell in the bone animation action list. The wrapper's action id picks
 * one of three fixed operations: create, choose or extraction. Each case sets the label from
 * shared string resources and installs a click listener that calls the matching BoneActionWorker
 * method. The create and choose taps also log a page-show event through ReportAgent.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.view

import android.view.LayoutInflater
import android.widget.TextView
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.BoneActionWorker
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.bean.BoneAnimationActionUiWrapper
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.data.SpecialBoneAnimationOperateItem
import com.callevex.android.library.report.ReportAgent

class BoneActionFillViewHolder(
    layoutInflater: LayoutInflater,
    private val boneActionWorker: BoneActionWorker,
): BasicsTypedViewHolder<BoneAnimationActionUiWrapper>(layoutInflater, R.layout.item_bone_action_fill_item) {

    /**
     * The base implementation runs first, and then drawData sets the label and listener, so the
     * cell ends up set the same way whichever bind entry point the adapter uses.
     */
    override fun drawDataWithIndex(t: BoneAnimationActionUiWrapper, index: Int) {
        super.drawDataWithIndex(t, index)
        drawData(t)
    }

    override fun drawData(t: BoneAnimationActionUiWrapper) {
        val actionId = t.action.id
        // An id that matches none of the three constants leaves the label text and any earlier
        // click listener as they were on this holder.
        if (actionId == SpecialBoneAnimationOperateItem.Values.BONE_ACTION_ITEM_ID_CREATE) {
            itemView.findViewById<TextView>(R.id.operate_tv).text  =
                itemView.context.getString(com.alnedex.android.basics.ui.R.string.create_new_action)
            itemView.setOnClickListener {
                boneActionWorker.showCreateAction()
                ReportAgent.pageShowCustomAction(it.context)
            }
        } else if (actionId == SpecialBoneAnimationOperateItem.Values.BONE_ACTION_ITEM_ID_CHOOSE) {
            itemView.findViewById<TextView>(R.id.operate_tv).text  =
                itemView.context.getString(com.alnedex.android.basics.ui.R.string.choose_action)
            itemView.setOnClickListener {
                boneActionWorker.showChooseView()
                ReportAgent.pageShowOfficialAction(it.context)
            }
        } else if (actionId == SpecialBoneAnimationOperateItem.Values.BONE_ACTION_ITEM_ID_EXTRACTION) {
            itemView.findViewById<TextView>(R.id.operate_tv).text  =
                itemView.context.getString(com.alnedex.android.basics.ui.R.string.action_extraction_tip)
            itemView.setOnClickListener {
                boneActionWorker.showExtractionAction()
            }
        }
    }
}
