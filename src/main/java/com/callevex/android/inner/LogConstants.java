/*
 * Holds the constant NONE, set to 0, and obtains a class-named logger on load.
 */
package com.callevex.android.inner;

import java.util.logging.Logger;

public abstract class LogConstants {
    public static final int NONE;

    static {
        NONE = 0;
        Logger.getLogger(LogConstants.class.getName());
    }

}
