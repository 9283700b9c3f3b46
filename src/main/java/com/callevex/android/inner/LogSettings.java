/*
 * Holds a zero flag constant; class loading also requests a logger.
 */
package com.callevex.android.inner;

import java.util.logging.Logger;

public abstract class LogSettings {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
        Logger.getLogger(LogSettings.class.getName());
    }
}
