/*
 * Drives the bend toggle button on FrameOperateBar. A BoneBendController reports selection changes
 * back through BoneBendView to set the label, and clicks send the requested bend to the
 * BoneFrameListener. The button text also serves as the current state, so the labels and the click
 * logic must stay in step.
 */
package com.alnedex.android.page.stage.ui.bone.action.edit.bar.content

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.page.stage.R
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class BoneBendProxy(
    private val frameOperateBar: FrameOperateBar,
    private val boneFrameListener: BoneFrameListener
) : BoneBendView {

    private val boneBendController = BoneBendController(this)

    init {
        // Clicks do nothing without a selected constraint. If the label reads upright, the click
        // requests REVERSE and switches the label to reverse; any other label, none included,
        // requests OPPOSITE and switches it to upright.
        frameOperateBar.mBoneBendBtn.setOnClickListener {
            boneBendController.getCurrentIkPoint()?.let { constraint->
                when (frameOperateBar.mBoneBendBtn.text) {
                    ResourcesUtil.getString(R.string.upright) -> {
                        boneFrameListener.onChangeBoneFrameBend(constraint,BoneBendState.REVERSE)
                        frameOperateBar.mBoneBendBtn.text = ResourcesUtil.getString(R.string.reverse)
                    }
                    else -> {
                        boneFrameListener.onChangeBoneFrameBend(constraint,BoneBendState.OPPOSITE)
                        frameOperateBar.mBoneBendBtn.text = ResourcesUtil.getString(R.string.upright)
                    }
                }
            }
        }
    }

    fun attachTo(huoChaiRenElement: HuoChaiRenElement) {
        boneBendController.attachTo(huoChaiRenElement)
        // The label shows NONE until a bone is selected.
        updateBendViewState(BoneBendState.NONE)
    }

    fun detach() {
        boneBendController.detach()
    }

    /**
     * OPPOSITE shows upright and REVERSE shows reverse; the click handler compares the button text
     * against these same strings.
     */
    override fun updateBendViewState(boneBendState: BoneBendState) {
        when (boneBendState) {
            BoneBendState.OPPOSITE -> {
                frameOperateBar.mBoneBendBtn.text = ResourcesUtil.getString(R.string.upright)
            }
            BoneBendState.REVERSE -> {
                frameOperateBar.mBoneBendBtn.text = ResourcesUtil.getString(R.string.reverse)
            }
            BoneBendState.NONE -> {
                frameOperateBar.mBoneBendBtn.text = ResourcesUtil.getString(R.string.none)
            }
        }
    }

}
