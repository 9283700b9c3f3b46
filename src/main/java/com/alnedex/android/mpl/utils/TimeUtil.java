/*
 * Formats second and millisecond counts as zero-padded clock strings, and large counts as a 万-unit
 * abbreviation.
 */
package com.alnedex.android.mpl.utils;

/**
 * @desc 时间转化
 */
public class TimeUtil {
    /**
     * Inputs of zero or below are clamped to one second, and hours are not wrapped, so 3725 gives
     * 01:02:05.
     */
    public static String generateTime(int intVal) {
        if (intVal <= 0) {
            intVal = 1;
        }
        int s_second = intVal % 60;
        int s_minute = (intVal / 60) % 60;
        int s_textHour = (intVal / 3600);
        return String.format("%02d:%02d:%02d", s_textHour, s_minute, s_second);
    }

    public static String generateTimeFromMillis(int intVal) {
        int m_millis = intVal % 1000;
        intVal = intVal / 1000;
        int s_second = intVal % 60;
        int s_minute = (intVal / 60) % 60;
        int s_textHour = (intVal / 3600);
        return String.format("%02d:%02d:%02d.%03d", s_textHour, s_minute, s_second, m_millis);
    }

    /**
     * 页面数字格式化处理
     *
     * @param num 数字
     * @return 格式化后的数字
     */
    public static String statFormat(long num) {

        // Division truncates rather than rounds: 12345 gives 1.2万, and 20500 gives 2万 because its
        // tenth digit is zero.
        if (num >= 10000) {
            int integerPart = (int) (num / 10000);
            int decimalPart = (int) (num % 10000 / 1000); // 取小数点1位

            if (decimalPart != 0) {
                return String.format("%d.%d万", integerPart, decimalPart);
            } else {
                return String.format("%d万", integerPart);
            }

        } else {
            return String.valueOf(num);
        }
    }
}
