/*
 * Handles a load failure reported as an Integer code and a String message: it logs both and posts
 * a FailViewCallback for the DataProxy onto the main thread. The mode fixed at construction picks
 * the log text and the value handed to the callback. Mode 0 logs a loadMore failure and passes 0.
 * Mode 1 and every other mode log a loadInit failure and pass 1 or 2.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
public final class LoadFailHandler implements TwoArgFunction {
    public final int mode;
    public final DataProxy proxy;

    public LoadFailHandler(DataProxy dataProxy, int mode) {
        this.mode = mode;
        this.proxy = dataProxy;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        // The code is unboxed before any check, so a null code throws a NullPointerException and a
        // non-Integer throws a ClassCastException.
        int intValue = (Integer) obj;
        String message = (String) obj2;
        switch (mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(message, "message");
                LogMessages.info("loadMore onFail code:", intValue, " msg:", message, DataProxy.logger);
                MainThreadCompanion mainThread = MainThread.Companion;
                FailViewCallback callback = new FailViewCallback(this.proxy, 0);
                mainThread.getClass();
                MainThreadCompanion.post(callback);
                break;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(message, "message");
                LogMessages.info("loadInit onFail code:", intValue, " msg:", message, DataProxy.logger);
                MainThreadCompanion mainThread = MainThread.Companion;
                FailViewCallback callback = new FailViewCallback(this.proxy, 1);
                mainThread.getClass();
                MainThreadCompanion.post(callback);
                break;
            }
            // Modes other than 0 and 1 share the loadInit log text with mode 1 and differ from it
            // only in the 2 given to the callback.
            default: {
                Intrinsics.checkNotNullParameter(message, "message");
                LogMessages.info("loadInit onFail code:", intValue, " msg:", message, DataProxy.logger);
                MainThreadCompanion mainThread = MainThread.Companion;
                FailViewCallback callback = new FailViewCallback(this.proxy, 2);
                mainThread.getClass();
                MainThreadCompanion.post(callback);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
