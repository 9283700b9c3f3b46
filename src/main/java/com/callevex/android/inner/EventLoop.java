/*
 * Base class for a single-threaded dispatcher that keeps a use count, a lazily created task queue
 * and a shutdown flag. Callers register with incrementUseCount and release with decrementUseCount;
 * when the count reaches zero or below after the flag has been set, shutdown runs. Tasks added
 * with enqueue run one at a time, first in first out, through processNextEvent, and delayed
 * resumes are passed to the default loop.
 */
package com.callevex.android.inner;

public abstract class EventLoop extends CoroutineDispatcher2 {
    public long useCount;
    public CallbackList queue;
    public boolean shutdownRequested;
    public static final int DEFAULT_FLAGS = 0;

    public abstract Thread getThread();

    public abstract long nextTime();

    public abstract void shutdown();

    @Override
    public final CoroutineDispatcher2 limitParallelism(int i) {
        Checks.checkParallelism(1);
        return this;
    }

    // Unconfined users are counted in the upper 32 bits, all others in the lower bits.
    public final void decrementUseCount(boolean unconfined) {
        this.useCount -= unconfined ? 4294967296L : 1L;
        if (this.useCount <= 0 && this.shutdownRequested) {
            // Example: one unconfined user and one other user give 4294967297; releasing the other
            // user leaves 4294967296, which is still positive, so shutdown waits.
            shutdown();
        }
    }

    public final void incrementUseCount(boolean unconfined) {
        this.useCount = (unconfined ? 4294967296L : 1L) + this.useCount;
        if (!unconfined) {
            // Only a non-unconfined registration sets the flag, so a loop that only ever had
            // unconfined users never shuts down from decrementUseCount.
            this.shutdownRequested = true;
        }
    }

    /**
     * Runs at most one task and returns true only if it ran one; a missing or empty queue returns
     * false.
     */
    public final boolean processNextEvent() {
        CallbackList callbackList = this.queue;
        if (callbackList != null) {
            Task task = (Task) (callbackList.isEmpty() ? null : callbackList.removeFirst());
            if (task != null) {
                task.run();
                return true;
            }
        }
        return false;
    }

    public final void enqueue(Task runnable) {
        // The queue is created on first use.
        CallbackList callbackList = this.queue;
        if (callbackList == null) {
            callbackList = new CallbackList();
            this.queue = callbackList;
        }
        callbackList.addLast(runnable);
    }

    public void scheduleResumeAfterDelay(long timeMillis, DelayedTask delayedCancellable) {
        DefaultLoop.INSTANCE.scheduleDelayed(timeMillis, delayedCancellable);
    }
}
