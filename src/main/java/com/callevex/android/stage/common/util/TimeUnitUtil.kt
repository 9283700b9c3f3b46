/*
 * Converts seconds to whole milliseconds, dropping any fraction: 1.2345 gives 1234.
 */
package com.callevex.android.stage.common.util

class TimeUnitUtil {


    companion object {


        fun transSecondToMillisecond(second: Float): Int {
            return (second * 1000).toInt()
        }


    }


}
