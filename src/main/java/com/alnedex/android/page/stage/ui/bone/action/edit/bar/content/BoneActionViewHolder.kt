/*
 * Binds one bone frame cell: its one-based number, a border that marks the selected frame, and a
 * tap that asks the worker to select that frame.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

import android.view.LayoutInflater
import android.widget.TextView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame

import de.hdodenhof.circleimageview.CircleImageView

class BoneActionViewHolder (
    layoutInflater: LayoutInflater,
    private val boneFrameListener: BoneFrameVHWorker
): BasicsTypedViewHolder<BoneFrame> (layoutInflater, R.layout.item_bone_action_frame) {

    override fun drawData (t: BoneFrame) {
        // BoneFrame indexes start at zero, so a frame with index 0 shows "1".
        itemView.findViewById<TextView>(R.id.index_tv).text = (t.index + 1).toString()
        // The border is set on both branches, so a reused view never keeps another cell's 2dp
        // selection border.
        if (boneFrameListener.isSelect(t)) {
            itemView.findViewById<CircleImageView>(R.id.bone_action_frame_civ).borderWidth =
                DisplaySizeUtil.dp2px(itemView.context, 2f).toInt()
        } else {
            itemView.findViewById<CircleImageView>(R.id.bone_action_frame_civ).borderWidth = 0
        }
        itemView.setOnClickListener {
            boneFrameListener.changeSelect(t)
        }
    }

}
