/*
 * StateObserver that calls owner.p() on both start and stop, and does nothing on reset.
 */
package com.callevex.android.inner;

public final class PlaybackCompletionListener implements StateObserver {
    public final e41 owner;

    public PlaybackCompletionListener(e41 owner) {
        this.owner = owner;
    }

    @Override // com.callevex.android.inner.StateObserver
    public final void onReset() {
    }

    @Override // com.callevex.android.inner.StateObserver
    public final void onStart() {
        this.owner.p();
    }

    @Override // com.callevex.android.inner.StateObserver
    public final void onStop() {
        this.owner.p();
    }
}
