/*
 * Draws one real frame cell with a one-based number and a selection ring, and sends taps back
 * through the worker. Whether the cell is selected is asked of the worker on each bind, so
 * redrawing after currentFrameIndex changes is enough to move the ring.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item

import android.view.LayoutInflater
import android.widget.TextView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.page.stage.R

import de.hdodenhof.circleimageview.CircleImageView

class BoneActionViewHolder(
    layoutInflater: LayoutInflater, private val boneFrameListener: BoneFrameVHWorker
) : BasicsTypedViewHolder<BoneFrame>(layoutInflater, layoutId = R.layout.item_bone_action_frame) {

    override fun drawData(t: BoneFrame) {
        // Labels are one-based: a frame with index 0 shows "1".
        itemView.findViewById<TextView>(R.id.index_tv).text = "${t.index + 1}"
        // Both branches set the border width, so a recycled view never keeps a stale 2dp ring.
        if (boneFrameListener.isSelect(t)) {
            val civ= itemView.findViewById<CircleImageView>(R.id.bone_action_frame_civ)
            civ.borderWidth = DisplaySizeUtil.dp2px(itemView.context, 2f).toInt()
        } else {
            val civ= itemView.findViewById<CircleImageView>(R.id.bone_action_frame_civ)
            civ.borderWidth = 0
        }
        itemView.setOnClickListener {
            boneFrameListener.changeSelect(t)
        }
    }
}
