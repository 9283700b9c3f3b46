/*
 * Static shorthands that build strings by concatenation and log them at info level through the
 * caller's logger.
 */
package com.callevex.android.inner;

import org.slf4j.Logger;

/**
 * Message building and logging shorthands.
 */
public final class UtilHelper {
    private UtilHelper() {
    }

    public static void appendAndLog(StringBuilder builder, Object value, Logger logger) {
        // The value is appended to the caller's builder, so the builder still holds it afterwards.
        logger.info(builder.append(value).toString());
    }

    public static void logConcat(String label, Object value, Logger logger) {
        logger.info(label + value);
    }

    public static void infoConcat(String label, Object value, Logger logger) {
        logger.info(label + value);
    }

    /** first + value + second, open for more appends. */
    public static StringBuilder buildThreeParts(Object value, String first, String second) {
        // Example: value 5, first "a" and second "b" give "a5b".
        return new StringBuilder(first).append(value).append(second);
    }
}
