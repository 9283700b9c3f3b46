package com.callevex.android.inner;

import org.slf4j.Logger;

/**
 * Logs a message built so far followed by one value.
 */
public final class LogStringHelper {
    private LogStringHelper() {
    }

    public static void appendInfo(StringBuilder builder, Object value, Logger logger) {
        logger.info(builder.append(value).toString());
    }
}
