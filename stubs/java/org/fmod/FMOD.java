// Stand-in for FMOD's Java glue org.fmod.FMOD (proprietary, not served): no FMOD audio engine here,
// so init only records the application context and checkInit tells whether init ran since close.
package org.fmod;

import android.content.Context;

public final class FMOD {
    private static Context context;

    private FMOD() {
    }

    public static synchronized void init(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
    }

    public static synchronized boolean checkInit() {
        return context != null;
    }

    public static synchronized void close() {
        context = null;
    }
}
