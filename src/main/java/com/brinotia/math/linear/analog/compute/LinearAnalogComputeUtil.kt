/*
 * Evaluates a polynomial whose coefficients come in ascending power order: params[0] + params[1]*x
 * + params[2]*x^2 and so on. The array and list overloads compute the same sum, and an empty input
 * gives 0.
 */
package com.brinotia.math.linear.analog.compute

import kotlin.math.pow

class LinearAnalogComputeUtil {

    companion object {

        @JvmStatic
        fun computeValueAtTime(params: Array<Float>, x: Float): Float {
            var value = 0F

            var index = 0
            for (param in params) {
                // The constant term skips pow. Each power is taken in Double and then narrowed to
                // Float, so each term is rounded before it is added. For params [1, 2, 3] and x =
                // 2, the result is 1 + 4 + 12 = 17.
                val term =
                    if (index >= 1) param * x.toDouble().pow(index).toFloat()
                    else param

                value += term
                index++
            }
            return value
        }

        @JvmStatic
        fun computeValueAtTime(params: List<Float>, x: Float): Float {
            var value = 0F

            // withIndex supplies the power, which replaces the hand-kept counter used by the array
            // overload.
            for ((i, param) in params.withIndex()) {
                val term =
                    if (i >= 1)
                        param * x.toDouble().pow(i).toFloat()
                    else param

                value += term
            }

            return value
        }
    }
}
