/*
 * Reflects x across a view's vertical centre. The formula simplifies to viewWidth minus x.
 */
package com.alnedex.android.play.stage.core.common.util

class ViewPointUtil {

    companion object {

        fun mirrorOfX(x : Float, viewWidth: Float) : Float {
            return x + 2 * (viewWidth/2 - x)
        }

    }

}
