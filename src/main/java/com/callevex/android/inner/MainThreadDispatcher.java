/*
 * Keeps a listener list together with a Handler bound to the main looper and a notify runnable
 * created once per dispatcher.
 */
package com.callevex.android.inner;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public final class MainThreadDispatcher {
    public static final MainThreadDispatcherCompanion Companion = new MainThreadDispatcherCompanion();
    public final ArrayList listeners;
    public final Handler mainHandler;
    public final DelayedRunnable notifyRunnable;

    public MainThreadDispatcher(ArrayList arrayList, ArrayList arrayList2) {
        this.listeners = arrayList2;
        // Anything posted to this handler runs on the main thread, whichever thread created the
        // dispatcher.
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.notifyRunnable = new DelayedRunnable(this, 29);
    }
}
