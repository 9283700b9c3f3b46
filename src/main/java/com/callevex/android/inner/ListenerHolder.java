/*
 * Holds one CancelListener and fires it when a new listener replaces the old one while the holder
 * is active.
 */
package com.callevex.android.inner;

public final class ListenerHolder {

    public boolean active;
    public CancelListener listener;
    public boolean busy;

    public final void setListener(CancelListener nextListener) {
        CancelListener cancelListener;
        boolean shouldNotify;
        synchronized (this) {
            // 等待 busy 标志清除
            while (this.busy) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                }
            }
            shouldNotify = false;
            // Setting the same listener again does nothing. A new non-null listener while active
            // gets onCancel.
            if (this.listener != nextListener) {
                this.listener = nextListener;
                cancelListener = nextListener;
                if (this.active && nextListener != null) {
                    shouldNotify = true;
                }
            } else {
                cancelListener = null;
            }
        }
        if (shouldNotify) {
            // Runs outside the lock, so the callback can call back into this holder without
            // deadlocking.
            cancelListener.onCancel();
        }
    }
}
