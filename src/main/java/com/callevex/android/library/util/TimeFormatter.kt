/*
 * Formats epoch milliseconds with a date pattern, and formats durations as zero-padded clock
 * strings.
 */
package com.callevex.android.library.util

import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.ceil

class TimeFormatter {
    companion object {
         //时间格式化
        private fun NumFormat(i: Int): String {
            // Values below 10 get a leading zero, so 5 gives 05 and 12 stays 12.
            return if (i.toString().length < 2) {
                "0$i"
            } else {
                i.toString()
            }
        }

        fun getDateToString(milSecond: Long, pattern: String): String {
            val date = Date(milSecond)
            // SimpleDateFormat uses the default locale and time zone, and a new instance is built
            // on every call.
            val format = SimpleDateFormat(pattern)
            return format.format(date)

        }

        /**
         * 125 seconds gives "02:05" and 3725 gives "01:02:05". From one day up, the
         * plain number is returned.
         */
        fun timeFormat(seconds: Int): String {
            if (seconds < 60) {
                return NumFormat(0) + ":" + NumFormat(seconds)
            }
            if (seconds < 60 * 60) {
                return NumFormat(seconds / 60) + ":" + NumFormat(seconds % 60)
            }
            if (seconds < 24 * 60 * 60) {
                return NumFormat(seconds / 60 / 60) + ":" + NumFormat(seconds / 60 % 60) + ":" + NumFormat(seconds % 60)
            }
            return seconds.toString()
        }

        fun timeFormatForMillisecond(millis: Long): String {
            // Seconds are rounded up, so 1001 ms becomes 2 seconds and formats as 00:02.
            return timeFormat(ceil(millis / 1000F).toInt())
        }
    }
}
