/*
 * Binds the "add frame" cell of the frame list, which asks the worker to create a new frame when
 * tapped.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

import android.view.LayoutInflater
import android.widget.TextView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrame

import de.hdodenhof.circleimageview.CircleImageView

class BoneActionFillViewHolder (
    layoutInflater: LayoutInflater,
    private val boneFrameListener: BoneFrameVHWorker
): BasicsTypedViewHolder<BoneFrame> (layoutInflater, R.layout.item_bone_action_frame) {

    /**
     * The bound frame is ignored. Icon, border and index text are fixed, and they are written on
     * every bind because frame cells share this layout and set a border and an index number.
     */
    override fun drawData (t: BoneFrame) {

        itemView.findViewById<CircleImageView>(R.id.bone_action_frame_civ).setImageResource(R.mipmap.ic_add_frame)
        itemView.findViewById<CircleImageView>(R.id.bone_action_frame_civ).borderWidth = 0

        itemView.findViewById<TextView>(R.id.index_tv).text = ""
        itemView.setOnClickListener {
            boneFrameListener.createNew()
        }
    }

}
