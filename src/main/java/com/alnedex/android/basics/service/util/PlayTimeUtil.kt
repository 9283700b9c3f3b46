/*
 * Formats seconds as MM:SS, e.g. 125 gives "02:05"; minutes are not capped at 59.
 */
package com.alnedex.android.basics.service.util

class PlayTimeUtil {
    companion object {
        fun getPlayTime(duration: Int): String {
            val minutes = duration / 60
            val seconds = duration % 60
            return String.format("%02d:%02d", minutes, seconds)
        }
    }
}
