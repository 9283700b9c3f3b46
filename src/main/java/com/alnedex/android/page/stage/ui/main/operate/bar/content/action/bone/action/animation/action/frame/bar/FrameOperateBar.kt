/*
 * Inflates the bone frame operation bar layout once and holds its buttons so other classes can
 * attach listeners. The same inflated view is moved into whichever container FrameLayout is passed
 * in and removed from it later.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.bar

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton

import androidx.appcompat.widget.AppCompatButton

import com.alnedex.android.page.stage.R

class FrameOperateBar(val context: Context) {
    val mBarGroup: View = View.inflate(context, R.layout.layout_bone_frame_operate_bar, null)
    val mMoveBackBtn: ImageButton = mBarGroup.findViewById(R.id.move_back_btn)
    val mMoveNextBtn: ImageButton = mBarGroup.findViewById(R.id.move_next_btn)
    val mSaveBtn: ImageButton = mBarGroup.findViewById(R.id.save_action_frame_btn)
    val mSaveAsTemplateBtn: ImageButton = mBarGroup.findViewById(R.id.save_action_frame_as_template_btn)

    val mBoneBendBtn: AppCompatButton = mBarGroup.findViewById(R.id.bone_bend_btn)

    /**
     * Clears the container first so the bar ends up as its only child.
     */
    fun addToTransparentBar(containerView: FrameLayout) {
        containerView.removeAllViews()
        containerView.addView(mBarGroup)
    }

    fun removeFromTransparentBar(containerView: FrameLayout) {
        containerView.removeView(mBarGroup)
    }

}
