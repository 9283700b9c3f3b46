package com.callevex.android.inner;

import org.slf4j.Logger;

/**
 * URL joining, and logging shorthands: a message built so far, or a label, followed by one value.
 */
public final class ArrayFactoryKt {
    private ArrayFactoryKt() {
    }

    public static void appendAndLog(StringBuilder builder, Object value, Logger logger) {
        logger.info(builder.append(value).toString());
    }

    /** Joins a host and a path with exactly one "/" between them. */
    public static String joinUrl(String host, String path) {
        boolean hostSlash = host.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (hostSlash && pathSlash) {
            return host + path.substring(1);
        }
        if (hostSlash || pathSlash) {
            return host + path;
        }
        return host + "/" + path;
    }

    public static void logWithValue(String label, Object value, Logger logger) {
        logger.info(label + value);
    }

    /** Appends the flag and a closing part and returns the whole text. */
    public static String concat(StringBuilder builder, boolean value, String end) {
        return builder.append(value).append(end).toString();
    }
}
