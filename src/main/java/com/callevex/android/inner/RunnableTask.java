/*
 * `Runnable` that calls `execute()` on its target; both index branches do the same thing.
 */
package com.callevex.android.inner;

public final class RunnableTask implements Runnable {
    public final int index;
    public final SplitConfig target;

    public RunnableTask(SplitConfig splitConfig, int index) {
        this.index = index;
        this.target = splitConfig;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                this.target.execute();
                return;
            default:
                this.target.execute();
                return;
        }
    }
}
