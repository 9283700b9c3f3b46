/*
 * Singleton that builds a Handler on the given Looper with the given callback and wraps it in a
 * MessagePool.
 */
package com.callevex.android.inner;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory2 {
    public static final HandlerFactory2 instance = new HandlerFactory2();

    public final MessagePool createHandler(Looper looper, Handler.Callback callback) {
        return new MessagePool(new Handler(looper, callback));
    }
}
