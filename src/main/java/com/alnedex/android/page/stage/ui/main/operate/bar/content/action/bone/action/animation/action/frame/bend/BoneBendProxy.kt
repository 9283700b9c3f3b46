/*
 * Connects the bend button on a FrameOperateBar to the current bone selection. It owns a
 * BoneBendController and passes itself as that controller's view, so selection changes arrive
 * through updateBendViewState and become button labels. Clicks turn the label back into a bend
 * request for boneFrameListener. The button text is the only place the current bend state is kept,
 * so the labels and the click logic must stay in step.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.bend

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.bar.FrameOperateBar
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneBendState
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.item.BoneFrameListener
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class BoneBendProxy(
    private val frameOperateBar: FrameOperateBar,
    private val boneFrameListener: BoneFrameListener
) : BoneBendView {

    private val boneBendController = BoneBendController(this)

    init {
        // Toggle the bend direction of the selected IK constraint, based on the button's current label
        frameOperateBar.mBoneBendBtn.setOnClickListener {
            // Clicks do nothing while no constraint is selected. For example, with the label
            // upright, a click requests REVERSE and shows reverse; a second click requests
            // OPPOSITE and shows upright again.
            boneBendController.currentIkPoint?.let {
                if (frameOperateBar.mBoneBendBtn.text == ResourcesUtil.getString(R.string.upright)) {
                    boneFrameListener.onChangeBoneFrameBend(it, BoneBendState.REVERSE)
                    frameOperateBar.mBoneBendBtn.setText(ResourcesUtil.getString(R.string.reverse))
                } else {
                    boneFrameListener.onChangeBoneFrameBend(it, BoneBendState.OPPOSITE)
                    frameOperateBar.mBoneBendBtn.setText(ResourcesUtil.getString(R.string.upright))
                }
            }
        }
    }

    fun attachTo(huoChaiRenElement: HuoChaiRenElement) {
        boneBendController.attachTo(huoChaiRenElement)
        // Starts with the none label because no bone is selected yet.
        updateBendViewState(BoneBendState.NONE)
    }

    fun detach() {
        boneBendController.detach()
    }

    /**
     * The click handler reads these labels back, so this mapping and the comparison there must
     * match.
     */
    override fun updateBendViewState(boneBendState: BoneBendState) {
        when (boneBendState) {
            BoneBendState.NONE -> {
                frameOperateBar.mBoneBendBtn.setText(ResourcesUtil.getString(R.string.none))
            }
            BoneBendState.OPPOSITE -> {
                frameOperateBar.mBoneBendBtn.setText(ResourcesUtil.getString(R.string.upright))
            }
            BoneBendState.REVERSE -> {
                frameOperateBar.mBoneBendBtn.setText(ResourcesUtil.getString(R.string.reverse))
            }
        }
    }
}
