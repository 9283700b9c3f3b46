/*
 * Writes warnings under the "LOTTIE" tag, keeping a shared set of messages already logged so each
 * text is written only once.
 */
package com.callevex.android.inner;

import android.util.Log;

import java.util.HashSet;

public abstract class LottieLog {
    public static final WarningLogger logger = new WarningLogger();

    // Each message is written to the log only the first time it is seen.
    public static void warnOnce(String str) {
        ensureInit();
        HashSet loggedMessages = WarningLogger.loggedMessages;
        if (loggedMessages.contains(str)) {
            return;
        }
        // The message is added to the set only after it is logged.
        Log.w("LOTTIE", str, null);
        loggedMessages.add(str);
    }

    /**
     * The duplicate check uses only the message text, so a later call with the same text but a
     * different throwable is dropped.
     */
    public static void warnOnceWithThrowable(String str, Throwable th) {
        ensureInit();
        HashSet loggedMessages = WarningLogger.loggedMessages;
        if (loggedMessages.contains(str)) {
            return;
        }
        Log.w("LOTTIE", str, th);
        loggedMessages.add(str);
    }

    public static void ensureInit() {
        logger.getClass();
    }
}
