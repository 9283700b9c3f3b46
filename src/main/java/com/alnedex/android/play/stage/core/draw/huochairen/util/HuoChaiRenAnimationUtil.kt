/*
 * Plays a bone animation action through the stateful controller reached from the draw helper's
 * low-level animation helper, staging it as a preview before use.
 */
package com.alnedex.android.play.stage.core.draw.huochairen.util

import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.BoneAnimationAction
import com.alnedex.android.play.stage.core.draw.huochairen.HuoChaiRenDrawHelper

object HuoChaiRenAnimationUtil {


    fun useAnimation(drawHelper: HuoChaiRenDrawHelper, boneAnimationAction: BoneAnimationAction){
        val controller = drawHelper.lowLevelDrawHelper.animationLowHelper.statefulController
        controller.preparePreviewAnimation(boneAnimationAction)
        // usePreviewAnimation runs only when the controller reports a prepared preview, so it is
        // skipped when preparation yields none.
        if (controller.queryPreviewAnimation() != null) {
            controller.usePreviewAnimation()
        }
    }

}
