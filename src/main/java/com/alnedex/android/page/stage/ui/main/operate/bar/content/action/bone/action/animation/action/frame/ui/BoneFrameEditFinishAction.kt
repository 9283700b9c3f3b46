/*
 * Wraps a step as a no-argument callback that finishes editing the step's element through its
 * listener's proxy.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

data class BoneFrameEditFinishAction(private val step: BoneFrameEditStep) : () -> Unit {
    override fun invoke() {
        step.listener.owner.proxy.finishEditAnimation(step.listener.element)
    }
}
