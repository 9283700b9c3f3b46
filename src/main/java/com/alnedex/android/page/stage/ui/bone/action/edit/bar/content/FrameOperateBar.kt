/*
 * Inflates the frame editing toolbar once and exposes its buttons so callers can attach listeners.
 * It mounts or unmounts that single view in a host container.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.appcompat.widget.AppCompatButton
import com.alnedex.android.page.stage.R

class FrameOperateBar(val context: Context) {

    /**
     * Inflated without a parent; the same instance is reused every time the bar is shown.
     */
    val mBarGroup: View = View.inflate(context, R.layout.layout_bone_frame_operate_bar, null)

    val mMoveBackBtn: ImageButton = mBarGroup.findViewById(R.id.move_back_btn)
    val mMoveNextBtn: ImageButton = mBarGroup.findViewById(R.id.move_next_btn)
    val mSaveBtn: ImageButton = mBarGroup.findViewById(R.id.save_action_frame_btn)
    val mSaveAsTemplateBtn: ImageButton = mBarGroup.findViewById(R.id.save_action_frame_as_template_btn)
    val mBoneBendBtn: AppCompatButton = mBarGroup.findViewById(R.id.bone_bend_btn)

    /**
     * Empties the container first so the bar becomes its only child. The bar must first be
     * detached from any other container.
     */
    fun addToTransparentBar(containerView: FrameLayout) {
        containerView.removeAllViews()
        containerView.addView(mBarGroup)
    }

    fun removeFromTransparentBar(containerView: FrameLayout) {
        containerView.removeView(mBarGroup)
    }

}
