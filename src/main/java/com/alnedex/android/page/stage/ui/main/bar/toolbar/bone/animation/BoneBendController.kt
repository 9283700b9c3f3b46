/*
 * Keeps two mutually exclusive checkable views in step with the bend flag of the IK constraint
 * selected on an element, and forwards taps to BoneFrameListener.onChangeBoneFrameBend. attachTo
 * registers it as a BoneOperateListener so onBoneSelect and onBoneUnSelect track the selection. A
 * tap only acts when a bone is selected and the tapped view is not already checked. Detach and
 * unselect both clear the selection and uncheck both views.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.bone.animation

import android.view.View
import android.widget.CheckedTextView

import com.alnedex.android.page.stage.R
import com.alnedex.android.play.stage.core.draw.huochairen.interaction.BoneOperateListener
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnovik.piecesbone.entity.IkConstraint

class BoneBendController(rootView: View, val boneFrameListener: BoneFrameListener) :
    BoneOperateListener {
    private val oppositeCtv = rootView.findViewById<CheckedTextView>(R.id.opposite_ctv)
    private val reverseCtv = rootView.findViewById<CheckedTextView>(R.id.reverse_ctv)

    private var mCurrentIkConstraint: IkConstraint? = null

    fun attachTo(huoChaiRenElement: HuoChaiRenElement) {
        huoChaiRenElement.addBoneOperateListener(this)

        oppositeCtv.setOnClickListener {
            // Tapping the already active state does nothing, so each tap is a real switch.
            if (oppositeCtv.isChecked) {
                return@setOnClickListener
            }
            mCurrentIkConstraint?.let {
                boneFrameListener.onChangeBoneFrameBend(it, BoneBendState.OPPOSITE)
                // Rereads the constraint after the listener changed it, so the views show what was
                // actually applied.
                updateUiWhenBoneSelectChanged(it)
            }
        }

        reverseCtv.setOnClickListener {
            if (reverseCtv.isChecked) {
                return@setOnClickListener
            }
            mCurrentIkConstraint?.let {
                boneFrameListener.onChangeBoneFrameBend(it, BoneBendState.REVERSE)
                updateUiWhenBoneSelectChanged(it)
            }
        }


        // Both start unchecked until a bone is selected.
        oppositeCtv.isChecked = false
        reverseCtv.isChecked = false
    }

    override fun onBoneSelect(ikConstraint: IkConstraint) {
        mCurrentIkConstraint = ikConstraint
        updateUiWhenBoneSelectChanged(ikConstraint)
    }

    override fun onBoneUnSelect() {
        mCurrentIkConstraint = null

        oppositeCtv.isChecked = false
        reverseCtv.isChecked = false
    }

    private fun updateUiWhenBoneSelectChanged(ikConstraint: IkConstraint) {
        // Exactly one view is checked: isBend() true checks opposite, false checks reverse.
        oppositeCtv.isChecked = ikConstraint.isBend()
        reverseCtv.isChecked = !ikConstraint.isBend()
    }

    fun detach() {
        mCurrentIkConstraint = null
        oppositeCtv.isChecked = false
        reverseCtv.isChecked = false
    }


}
