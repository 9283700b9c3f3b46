/*
 * Binds one bone animation frame into a list row. The row shows the frame's one-based number and a
 * done mark when the frame holds data, and it is highlighted when the injected detector reports
 * the frame as selected.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation.BoneFrame
import com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation.BoneFrameState

class BoneFrameViewHolder(layoutInflater: LayoutInflater, val boneFrameSelectDetector: BoneFrameSelectDetector) : BasicsTypedViewHolder<BoneFrame>(layoutInflater, R.layout.item_bone_animation_frame) {

    override fun drawData(t: BoneFrame) {
        // index is zero-based, so frame 0 is labelled 1.
        itemView.findViewById<TextView>(R.id.frame_id_tv).text = (t.index + 1).toString()
        itemView.findViewById<TextView>(R.id.frame_done_sign).visibility = if (t.state == BoneFrameState.HAVE_DATA.ordinal) View.VISIBLE else View.GONE

        // Selection is read only at bind time, so a row's highlight changes only when the row is
        // rebound.
        itemView.setBackgroundColor(if (boneFrameSelectDetector.isSelected(t)) itemView.context.resources.getColor(R.color.colorLightPrimary) else itemView.context.resources.getColor(R.color.colorBackgroundPrimary))
    }

}
