/*
 * Message addressed to the internal playback side of a player. send may run only once: it marks
 * the message processed, then either posts it to the internal handler as message 14 or, when the
 * player is released or its playback thread is no longer alive, logs a warning and wakes any
 * waiters instead.
 */
package com.callevex.android.inner;

import android.os.Looper;

public final class PlayerMessage {
    public final IndexedValueListener listener;
    public final Looper looper;
    public Object payload;
    public boolean processed;
    public final DialogMarker target;
    public int type;

    public PlayerMessage(DialogMarker target, IndexedValueListener listener, Timeline timeline, int i, Looper looper) {
        this.target = target;
        this.listener = listener;
        this.looper = looper;
    }

    /**
     * Synchronized because notifyAll requires holding this object's monitor.
     */
    public final synchronized void notifyWaiters(boolean z) {
        notifyAll();
    }

    public final void send() {
        // A second send fails here, because processed is set by the first call even when that call
        // was ignored.
        ArgChecks.checkState(!this.processed);
        this.processed = true;
        PlayerInternal internal = (PlayerInternal) this.target;
        if (internal.released || !internal.playbackThread.getThread().isAlive()) {
            Logger3.warn("ExoPlayerImplInternal", "Ignoring messages sent after release.");
            notifyWaiters(false);
            return;
        }
        internal.messageHandler.obtainMessage(14, this).sendToTarget();
    }
}
