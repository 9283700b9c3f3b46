package com.callevex.android.inner;

import org.slf4j.Logger;

/**
 * Logging shorthands: a message built so far followed by one value.
 */
public final class MiscUtils {
    private MiscUtils() {
    }

    public static void logInfo(StringBuilder builder, Object value, Logger logger) {
        logger.info(builder.append(value).toString());
    }

    public static void appendAndLog(StringBuilder builder, Object value, Logger logger) {
        logger.info(builder.append(value).toString());
    }

    public static void logWithNumber(String label, Object value, Logger logger) {
        logger.info(label + value);
    }
}
