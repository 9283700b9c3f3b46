/*
 * Forwards the platform's predictive-back callbacks to a BackAnimationListener, wrapping each
 * BackEvent in a new BackEventCompat. Start, progress and cancel reach the listener only while the
 * provider's activeCallback is non-null, but invoke is passed on regardless.
 */
package com.callevex.android.inner;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackCallbackAdapter implements OnBackAnimationCallback {
    /**
     * Its activeCallback is read fresh on each guarded event, so a change takes effect on the next
     * event.
     */
    public final BackCallbackProvider owner;
    public final BackAnimationListener callback;

    public BackCallbackAdapter(BackCallbackProvider provider, BackAnimationListener callback) {
        this.owner = provider;
        this.callback = callback;
    }

    public void onBackCancelled() {
        if (this.owner.activeCallback != null) {
            this.callback.onCancelled();
        }
    }

    public void onBackInvoked() {
        this.callback.onInvoked();
    }

    public void onBackProgressed(BackEvent backEvent) {
        if (this.owner.activeCallback != null) {
            BackEventCompat event = new BackEventCompat(backEvent);
            this.callback.onProgressed(event);
        }
    }

    public void onBackStarted(BackEvent backEvent) {
        if (this.owner.activeCallback != null) {
            BackEventCompat event = new BackEventCompat(backEvent);
            this.callback.onStarted(event);
        }
    }
}
