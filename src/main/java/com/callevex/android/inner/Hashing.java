package com.callevex.android.inner;

import org.slf4j.Logger;

/**
 * Logs a message built so far followed by one value.
 */
public final class Hashing {
    private Hashing() {
    }

    public static void logInfo(StringBuilder builder, Object value, Logger logger) {
        logger.info(builder.append(value).toString());
    }

    /** One step of a data-class hash: (hash + text's hash) times multiplier. */
    public static int hashOfString(int hash, int multiplier, String text) {
        return (hash + text.hashCode()) * multiplier;
    }
}
