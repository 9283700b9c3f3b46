/*
 * Draws the trailing "add frame" cell in the frame strip and turns a tap on it into a request,
 * through the worker, to create a new frame. The same layout is reused across cells, so the bind
 * resets the border and label.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item

import android.view.LayoutInflater
import android.widget.TextView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R

import de.hdodenhof.circleimageview.CircleImageView

class BoneActionFillViewHolder(
    layoutInflater: LayoutInflater, private val boneFrameListener: BoneFrameVHWorker
) : BasicsTypedViewHolder<BoneFrame>(layoutInflater, layoutId = R.layout.item_bone_action_frame) {


    /**
     * Border and label are cleared on every bind because a recycled view may still show a selected
     * frame's ring or number.
     */
    override fun drawData(t: BoneFrame) {
        val imgView = itemView.findViewById<CircleImageView>(R.id.bone_action_frame_civ)
        imgView.setImageResource(R.mipmap.ic_add_frame)
        imgView.borderWidth = 0
        itemView.findViewById<TextView>(R.id.index_tv).text = ""
        // Only calls createNew on the worker; the proxy decides whether the frame limit allows
        // adding.
        itemView.setOnClickListener {
            boneFrameListener.createNew()
        }
    }
}
