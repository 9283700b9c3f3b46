/*
 * Acts as both the Choreographer frame callback and a Handler fallback Runnable for an
 * ImageCacheScheduler, sharing its lock, its pending and executing lists and its posted flag. A
 * frame cancels the fallback, flushes pending work, then runs the queued frame callbacks outside
 * the lock. The fallback flushes too and unregisters the frame callback once nothing is queued.
 */
package com.callevex.android.inner;

import android.view.Choreographer;

import java.util.ArrayList;

public final class HostFrameCallback implements Choreographer.FrameCallback,
        Runnable {
    public final ImageCacheScheduler scheduler;

    public HostFrameCallback(ImageCacheScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        // The frame arrived, so the pending handler fallback is no longer needed.
        scheduler.handler.removeCallbacks(this);
        ImageCacheScheduler.flushPending(scheduler);
        ArrayList<Choreographer.FrameCallback> callbacks;
        synchronized (scheduler.lock) {
            // If the flag was already cleared, for example by run(), the queued callbacks wait for
            // a later post.
            if (!scheduler.frameCallbackPosted) {
                return;
            }
            scheduler.frameCallbackPosted = false;
            // swap the pending and executing lists so new callbacks can be queued while these run
            callbacks = scheduler.pendingTasks;
            scheduler.pendingTasks = scheduler.executingTasks;
            scheduler.executingTasks = callbacks;
        }
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            callbacks.get(i).doFrame(frameTimeNanos);
        }
        // Emptied after running so this list can serve as the pending list after the next swap.
        callbacks.clear();
    }

    @Override
    public final void run() {
        ImageCacheScheduler.flushPending(scheduler);
        synchronized (scheduler.lock) {
            if (scheduler.pendingTasks.isEmpty()) {
                scheduler.choreographer.removeFrameCallback(this);
                scheduler.frameCallbackPosted = false;
            }
        }
    }
}
