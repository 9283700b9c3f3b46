/*
 * Reports whether two timestamps, in either order, lie closer than minTime.
 */
package com.alnedex.android.basics.service.util

class TimeCheckUtil {
    companion object {
        @JvmStatic
        fun isFrequent(last: Long, now: Long, minTime: Long): Boolean {
            return Math.abs(now - last) < minTime;
        }
    }
}
