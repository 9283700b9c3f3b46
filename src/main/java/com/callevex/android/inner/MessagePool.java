/*
 * Wraps an Android Handler and recycles PooledMessage holders through one static list shared by
 * all instances, guarded by synchronising on that list.
 */
package com.callevex.android.inner;

import android.os.Handler;

import java.util.ArrayList;

public final class MessagePool {
    /**
     * Capacity 50 is only an initial sizing hint, not a limit on the pool.
     */
    public static final ArrayList pool = new ArrayList(50);

    public final Handler handler;

    public MessagePool(Handler handler) {
        this.handler = handler;
    }

    /**
     * Takes the last pooled holder so that no list elements need shifting, or allocates a new one
     * when the pool is empty.
     */
    public static PooledMessage obtain() {
        ArrayList arrayList = pool;
        synchronized (arrayList) {
            if (arrayList.isEmpty()) {
                return new PooledMessage();
            }
            return (PooledMessage) arrayList.remove(arrayList.size() - 1);
        }
    }

    public final PooledMessage obtainMessage(int what) {
        PooledMessage pooled = obtain();
        // The holder's message is replaced every time, so a reused holder never carries a message
        // from earlier use.
        pooled.message = handler.obtainMessage(what);
        return pooled;
    }

    public final PooledMessage obtainMessage(int what, Object obj) {
        PooledMessage pooled = obtain();
        pooled.message = handler.obtainMessage(what, obj);
        return pooled;
    }

    public final boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public final void removeMessages(int what) {
        // what must be nonzero; the argument check runs before any messages are removed.
        ArgChecks.checkArgument(what != 0);
        handler.removeMessages(what);
    }

    public final boolean sendEmptyMessage(int what) {
        return handler.sendEmptyMessage(what);
    }
}
