/*
 * Formats durations given in seconds as zero-padded clock strings. A millisecond variant truncates
 * to whole seconds first, and a separate helper renders an epoch timestamp with a SimpleDateFormat
 * pattern in the default locale and time zone.
 */
package com.brinotia.threedimen.util

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.floor

class TimeFormatUtil {
    companion object {
        /**
         * m is in seconds. 45 gives 00:45, 125 gives 02:05, and 3725 gives 01:02:05, since v = 62
         * minutes splits into 1 hour and 2 minutes. A value of 86400 or more returns the bare
         * number.
         */
        fun timeFormat(m: Int): String {
            return if (m < 60) {
                NumFormat(0) + ":" + NumFormat(m)
            } else if (m < 60 * 60) {
                NumFormat(m / 60) + ":" + NumFormat(m % 60)
            } else if (m < 60 * 60 * 24) {
                val v: Int = m / 60
                NumFormat(v / 60) + ":" + NumFormat(v % 60) + ":" + NumFormat(m % 60)
            } else {
                m.toString()
            }
        }

        /**
         * Pads only single-digit values: 7 becomes 07, while 12 and 123 are returned unchanged.
         */
        private fun NumFormat(v: Int): String {
            return if (v.toString().length < 2) "0$v" else v.toString()
        }

        fun timeFormatForMillisecond(m: Long): String {

            // Flooring keeps whole seconds only, so 1999 ms gives 00:01.
            return timeFormat(floor(m / 1000F).toInt())
        }

        fun getDateToString(milSecond: Long, pattern: String?): String {
            val date = Date(milSecond)
            val format = SimpleDateFormat(pattern)
            return format.format(date)
        }
    }
}
