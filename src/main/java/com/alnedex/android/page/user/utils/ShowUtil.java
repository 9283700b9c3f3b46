/*
 * Formats numbers for display: a second count as a clock string, and a large count in units of ten
 * thousand with one truncated decimal.
 */
package com.alnedex.android.page.user.utils;

public class ShowUtil {

    public static String generateTime(int time) {
        int totalSeconds = time;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Hours show only when nonzero, e.g. 3725 gives 01:02:05 and 125 gives 02:05.
        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes, seconds) : String.format("%02d:%02d", minutes, seconds);
    }


    public static String statFormat(long stat) {
        if (stat >= 10000) {
            int ten_thousand = (int)(stat / 10000);
            // The decimal is the thousands digit, truncated: 19999 gives 1.9万, and 10500 gives 1万
            // since kilo is 0.
            int kilo = (int)(stat % 10000 / 1000);
            if (0 != kilo) {
                return String.format("%d.%d万", ten_thousand, kilo);
            } else {
                return String.format("%d万", ten_thousand);
            }
        } else {
            return String.valueOf(stat);
        }
    }

}
