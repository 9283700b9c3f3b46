/*
 * Formats durations and counts as display strings.
 */
package com.alnedex.android.page.main.util;

public class ShowUtil {

    /**
     * Splits seconds into hours, minutes and seconds, and shows hours only when they are non-zero:
     * 3725 gives 01:02:05, and 125 gives 02:05.
     */
    public static String generateTime(int sec) {
        int seconds = sec % 60;
        int minutes = (sec / 60) % 60;
        int hours = sec / 3600;
        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }

    /**
     * From 10000 up, shows units of 万 with one truncated decimal: 12345 gives 1.2万, and 30000
     * gives 3万.
     */
    public static String statFormat(long tm) {
        if (tm >= 10_000) {
            int wan = (int) (tm / 10_000);
            int qian = (int) (tm % 10_000 / 1000);
            if (qian != 0) {
                return String.format("%d.%d万", wan, qian);
            } else {
                return String.format("%d万", wan);
            }
        } else {
            return String.valueOf(tm);
        }
    }
}
