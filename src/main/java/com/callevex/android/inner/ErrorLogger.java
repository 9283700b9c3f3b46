package com.callevex.android.inner;

import java.io.File;

/**
 * String building shorthands for messages and paths.
 */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The parent folder of a path, or "" when it has none. */
    public static String parentPath(String path) {
        String parent = new File(path).getParent();
        return parent == null ? "" : parent;
    }
}
