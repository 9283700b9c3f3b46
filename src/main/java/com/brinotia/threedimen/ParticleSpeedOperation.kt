/*
 * Applies the first popup parameter as the particle effect's speed, divided by ten.
 */
package com.brinotia.threedimen

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.ParticleEffect
import com.brinotia.threedimen.fragment.change_parameters.PopupOperation
import com.brinotia.threedimen.fragment.change_parameters.VariableParameter

/**
 * 设置粒子效果的速度操作
 */
class ParticleSpeedOperation(private val effect: Effect) : PopupOperation {
    /**
     * Only index 0 is used and the rest are ignored. The effect must be a ParticleEffect, or the
     * cast throws. A value of 25 gives a speed of 2.5.
     */
    override fun clickSubmit(parametersList: List<VariableParameter>) {
        parametersList.forEachIndexed() { index, it ->

            if (index == 0) {
                (effect as ParticleEffect).modifySpeed(it.value / 10f)
            }
        }

    }
}
