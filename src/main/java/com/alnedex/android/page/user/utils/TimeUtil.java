/*
 * Formats a millisecond timestamp with a caller-given SimpleDateFormat pattern, in the default
 * time zone and locale.
 */
package com.alnedex.android.page.user.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}
