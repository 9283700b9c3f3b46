/*
 * Exposes a zero DEFAULT_VALUE; class loading also obtains a java.util.logging logger named after
 * the class.
 */
package com.callevex.android.inner;

import java.util.logging.Logger;

public abstract class LoggedConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Logger.getLogger(LoggedConstants.class.getName());
    }
}
