/*
 * Reads a pan's direction back from the sign of the rate in linearAnalogMap["left"], returning
 * "move_none" when the entry is missing, has fewer than two values or has a zero rate.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.compute

import com.alnedex.android.play.stage.core.common.element.StageElement

class MovementElementTypeUtil {
    companion object {
        fun computeBgMovementAction(element: StageElement): String {
            val linearAnalog = element.linearAnalogMap["left"]
            if (linearAnalog != null && linearAnalog.size >= 2 ){
                if (linearAnalog[1] > 0f ) {
                    return "move_right"
                } else if (linearAnalog[1] < 0f) {
                    return "move_left"
                }
            }
            return "move_none"
        }
    }

}
