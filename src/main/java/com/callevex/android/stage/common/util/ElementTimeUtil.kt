/*
 * Rounds millisecond times up to whole seconds or to tenths of a second, never downward.
 */
package com.callevex.android.stage.common.util

class ElementTimeUtil {


    companion object {


                /**
         * 取整数同时取对值
         */
        fun alignTime(time: Int): Int {
            // Rounds up to the next multiple of 1000: 1001 gives 2000, 1000 stays 1000, and 0
            // gives 0.
            val result = Math.ceil((time / 1000f).toDouble()).toFloat() * 1000f
            return result.toInt()
        }

        /**
         * 取整数同时取对值
         */
        fun alignTime(time: Float): Int {
            // Same rounding for a fractional input: 1500.5 gives 2000.
            val result = Math.ceil((time / 1000f).toDouble()).toFloat() * 1000f
            return result.toInt()
        }


        /**
         * 对其时间，使用100取整
         */
        fun alignTimeForAnimation(time: Int): Int {
            // Rounds up to the next multiple of 100: 1001 gives 1100, and 1100 stays 1100.
            val result = Math.ceil((time.toFloat() / 100f).toDouble()).toFloat() * 100f
            return result.toInt()
        }



    }
}
