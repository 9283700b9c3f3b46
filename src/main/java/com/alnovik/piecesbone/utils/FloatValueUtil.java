/*
 * Rounds float or double values to two decimals and wraps angles into the 0 to 360 range.
 */
package com.alnovik.piecesbone.utils;

public class FloatValueUtil {

    /**
     *小数点保留两位
     */
    public static float floatWithDecimal(float angle) {


        // For example, 1.236f becomes about 123.6 after multiplying, rounds to 124, and divides
        // back to 1.24.
        int angleInteger = Math.round(angle * 100);
        float floatWithDecimal = angleInteger / (float) 100;

        return floatWithDecimal;
    }

    /**
     *小数点保留两位
     */
    public static float floatWithDecimal(double angle) {


        long angleInteger = Math.round(angle * 100);
        float floatWithDecimal = angleInteger / (float) 100;

        return floatWithDecimal;
    }


    /**
     * 角度正则 360
     */
    public static float getRegexAngleOneTime(float angle) {

        float angleNew = floatWithDecimal(angle);
        // Java % keeps the sign of the dividend: -30 gives -30, then adding 360 gives 330, while
        // 450 gives 90.
        float regexAngle = angleNew % 360;

        if (regexAngle < 0) {
            regexAngle += 360;
        }

        return regexAngle;
    }

    /**
     * 角度正则 360
     */
    public static float getRegexAngle(float angle) {

        // Same wrapping without rounding first, so for example -725.5 becomes -5.5 and then 354.5.
        float regexAngle = angle % 360;

        if (regexAngle < 0) {
            regexAngle += 360;
        }

        return regexAngle;
    }
}
