/*
 * Reads the platform SDK level once, at class initialization, through reflection on
 * android.os.Build.VERSION.SDK_INT. sdkInt stays null when that class or field is missing or
 * unreadable, when the value is not an Integer, or when it is not positive.
 */
package com.callevex.android.inner;

public abstract class AndroidVersion {
    public static final Integer sdkInt;

    static {
        Integer value;
        Integer result = null;
        try {
            Object fieldValue = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (fieldValue instanceof Integer) {
                value = (Integer) fieldValue;
            } else {
                value = null;
            }
        } catch (Throwable ignored) {
            value = null;
        }
        if (value != null && value.intValue() > 0) {
            result = value;
        }
        sdkInt = result;
    }
}
