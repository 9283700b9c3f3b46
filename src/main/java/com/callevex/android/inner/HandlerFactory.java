/*
 * Wraps Handler.createAsync, whose messages skip the looper's synchronization barriers.
 */
package com.callevex.android.inner;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory {
    public static Handler createAsyncHandler(Looper looper) {
        return Handler.createAsync(looper);
    }
}
