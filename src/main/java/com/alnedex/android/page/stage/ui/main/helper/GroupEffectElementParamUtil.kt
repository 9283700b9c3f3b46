/*
 * Sets the start value and the per-unit step of a zoom effect on a group effect element, based on
 * the effect name and the scene duration. ZOOM_UP scales from 1 to 1.5 and ZOOM_DOWN scales from
 * 1.5 to 1. For example, ZOOM_UP over a duration of 2 gives [1, 0.25]. Any other effect string
 * leaves the element unchanged.
 */
package com.alnedex.android.page.stage.ui.main.helper

import com.alnedex.android.play.stage.core.draw.common.element.group.effect.SceneEffectAction
import com.alnedex.android.play.stage.core.draw.common.element.group.effect.SceneEffectItemActionUtil
import com.alnedex.android.play.stage.core.element.groun.effect.GroupEffectElement

class GroupEffectElementParamUtil {
    companion object {
        fun computeParam(groupEffectElement: GroupEffectElement, effect: String, sceneDuration: Float) {
            if (effect == SceneEffectItemActionUtil.getAction(SceneEffectAction.ZOOM_UP)) {
                val initValue = 1f
                val destValue = 1.5f
                // Float division by zero does not throw. With sceneDuration 0 the step becomes
                // Infinity here and -Infinity in the ZOOM_DOWN branch.
                val step = (destValue - initValue) / sceneDuration
                groupEffectElement.updateEffectParams(arrayOf(initValue, step))
            } else if (effect == SceneEffectItemActionUtil.getAction(SceneEffectAction.ZOOM_DOWN)) {
                val initValue = 1.5f
                val destValue = 1f
                val step = (destValue - initValue) / sceneDuration
                groupEffectElement.updateEffectParams(arrayOf(initValue, step))
            }
        }
    }
}
