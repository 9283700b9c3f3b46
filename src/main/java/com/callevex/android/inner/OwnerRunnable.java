/*
 * Runs one of three actions on a LoadingPeriod chosen by an integer: setting the pending-retry
 * flag, finishing preparation, or notifying the callback of an update.
 */
package com.callevex.android.inner;

public final class OwnerRunnable implements Runnable {
    public final int kind;
    public final LoadingPeriod owner;

    public OwnerRunnable(LoadingPeriod period, int i) {
        this.kind = i;
        this.owner = period;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.owner.pendingRetry = true;
                return;
            case 1:
                this.owner.finishPrepare();
                return;
            default:
                LoadingPeriod period = this.owner;
                // Once the period is released, the update is dropped, so this path never calls the
                // callback after release.
                if (!period.released) {
                    period.callback.onUpdate(period);
                    return;
                }
                return;
        }
    }
}
