/*
 * Compares an element's display span with the length of its animation, and stretches a span that
 * is shorter than the animation so that it fits.
 */
package com.alnedex.android.play.stage.core.util

import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement

class HuoChaiRenTimeUtil {

    companion object {

        /**
         * 修正火柴人的展示时间
         *
         * true: 需要修正
         * false: 不需要修正
         */
        fun fixDurationTime(huoChaiRenElement: HuoChaiRenElement): Boolean {
            // Example: startTime 1000, endTime 1300 and animation 500 give duration 300 < 500, so
            // endTime becomes 1500. The animation length is truncated to Int before it is added.
            if (huoChaiRenElement.duration() < huoChaiRenElement.queryAnimationDuration()) {
                huoChaiRenElement.endTime = huoChaiRenElement.startTime + huoChaiRenElement.queryAnimationDuration().toInt()
                return true
            } else {
                return false
            }
        }

        fun testFixDurationTime(startTime: Float, endTime: Float, huoChaiRenElement: HuoChaiRenElement): Boolean {
            return (endTime - startTime) >= huoChaiRenElement.queryAnimationDuration()
        }

        /**
         * Example: nowDuration 800, step 100 and animation 600 give 700 ≥ 600, so the reduction is
         * allowed.
         */
        fun testReduceTime(nowDuration: Float, huoChaiRenElement: HuoChaiRenElement, step: Float): Boolean {
            return nowDuration - step >= huoChaiRenElement.queryAnimationDuration()
        }
    }

}
