/*
 * Tracks which IK constraint is selected on an attached HuoChaiRenElement and pushes a matching
 * bend state to a BoneBendView. attachTo registers this object as a bone operate listener. After
 * that, the selection callbacks store or clear the constraint and refresh the view, and detach
 * clears both. Callers read the stored constraint back through currentIkPoint to act on the
 * current selection.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.bend

import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneBendState
import com.alnedex.android.play.stage.core.draw.huochairen.interaction.BoneOperateListener
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnovik.piecesbone.entity.IkConstraint

class BoneBendController(val bendView: BoneBendView) : BoneOperateListener {
    private var mCurrentIkConstraint: IkConstraint? = null

    val currentIkPoint
        get() = mCurrentIkConstraint

    fun attachTo(huoChaiRenElement: HuoChaiRenElement) {
        huoChaiRenElement.addBoneOperateListener(this)
    }

    override fun onBoneSelect(ikConstraint: IkConstraint) {
        mCurrentIkConstraint = ikConstraint
        updateUiWhenBoneSelectChanged(ikConstraint)
    }

    override fun onBoneUnSelect() {
        mCurrentIkConstraint = null
        bendView.updateBendViewState(BoneBendState.NONE)
    }

    private fun updateUiWhenBoneSelectChanged(ikConstraint: IkConstraint) {
        // Copied into a local so Kotlin can smart-cast the mutable property to non-null.
        val mCurrentIkConstraint = this.mCurrentIkConstraint
        if (mCurrentIkConstraint == null) {
            bendView.updateBendViewState(BoneBendState.NONE)
        } else if (mCurrentIkConstraint != null) {
            if (mCurrentIkConstraint.isBend()) {
                bendView.updateBendViewState(BoneBendState.OPPOSITE)
            } else {
                bendView.updateBendViewState(BoneBendState.REVERSE)
            }
        }
    }

    fun detach() {
        mCurrentIkConstraint = null
        bendView.updateBendViewState(BoneBendState.NONE)
    }
}
