/*
 * Reports whether Android system tracing is currently enabled.
 */
package com.callevex.android.inner;

import android.os.Trace;

public abstract class TraceUtil {
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
