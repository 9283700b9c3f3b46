package com.callevex.android.inner;

/**
 * String building shorthands.
 */
public final class StringUtil {
    private StringUtil() {
    }

    /** The label followed by the value. */
    public static String concat(Object value, String label) {
        return label + value;
    }
}
