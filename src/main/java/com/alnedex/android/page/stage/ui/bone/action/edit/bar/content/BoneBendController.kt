/*
 * Remembers which IK constraint is selected on a HuoChaiRenElement and pushes the matching bend
 * state to its view. attachTo registers it for bone selection events, and detach clears the
 * selection and resets the view to NONE.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

import com.alnedex.android.play.stage.core.draw.huochairen.interaction.BoneOperateListener
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import com.alnovik.piecesbone.entity.IkConstraint

class BoneBendController(val bendView: BoneBendView) : BoneOperateListener {

    /**
     * Null while no bone is selected. BoneBendProxy reads it through getCurrentIkPoint to decide
     * whether a bend click has any effect.
     */
    private var mCurrentIkConstraint: IkConstraint? = null

    fun getCurrentIkPoint() = mCurrentIkConstraint

    fun attachTo(huoChaiRenElement: HuoChaiRenElement) {
        huoChaiRenElement.addBoneOperateListener(this)
    }

    override fun onBoneSelect(ikConstraint: IkConstraint) {
        mCurrentIkConstraint = ikConstraint
        updateUiWhenBoneSelectChanged(ikConstraint)
    }


    /**
     * Only clears the selection, so later bend clicks are ignored.
     */
    override fun onBoneUnSelect() {
        mCurrentIkConstraint = null
    }

    /**
     * A constraint whose isBend is true maps to OPPOSITE, and any other constraint maps to
     * REVERSE.
     */
    private fun updateUiWhenBoneSelectChanged(ikConstraint: IkConstraint) {
        if (mCurrentIkConstraint == null) {
            bendView.updateBendViewState(BoneBendState.NONE)
        } else {
            mCurrentIkConstraint?.let { constraint ->
                if (constraint.isBend) {
                    bendView.updateBendViewState(BoneBendState.OPPOSITE)
                } else {
                    bendView.updateBendViewState(BoneBendState.REVERSE)
                }
            }
        }
    }
    fun detach() {
        mCurrentIkConstraint = null
        bendView.updateBendViewState(BoneBendState.NONE)
    }

}
