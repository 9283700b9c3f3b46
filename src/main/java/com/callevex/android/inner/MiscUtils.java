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

    /**
     * Starts a message with the given parts in order.
     */
    public static StringBuilder concatAll(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }

    /**
     * One step of a data-class hash: (hash + text's hash) times multiplier.
     */
    public static int hashOfString(int hash, int multiplier, String text) {
        return (hash + text.hashCode()) * multiplier;
    }
}
