/*
 * Coroutine dispatcher that appends submitted runnables to a FIFO queue under a lock. When no
 * drain is pending, it posts frameRunnable to the Handler, and also to the Choreographer as a
 * frame callback if that has not been done yet. drainQueue empties the queue and clears
 * frameScheduled only after finding the queue empty under the same lock.
 */
package com.callevex.android.inner;

import android.os.Handler;
import android.view.Choreographer;

import java.util.ArrayList;

public final class FrameDispatcher extends CoroutineDispatcher2{


    public final CallbackList taskQueue;


    public ArrayList pendingTasks;


    public ArrayList executingTasks;


    public final HostFrameCallback frameRunnable;


    public final FrameTimeFlow frameCallback;


    public FrameDispatcher(Choreographer choreographer, Handler handler) {
        super();
        this.choreographer = choreographer;
        this.handler = handler;
        this.lock = new Object();
        this.taskQueue = new CallbackList();
        this.pendingTasks = new ArrayList();
        this.executingTasks = new ArrayList();


        this.frameRunnable = new HostFrameCallback(this);
        this.frameCallback = new FrameTimeFlow(choreographer, this);
    }

    /**
     * Tasks run in submission order because dispatch appends with addLast and this loop takes
     * removeFirst. The lock is held only around each removal, so other threads can keep
     * dispatching while a task runs.
     */
    public static final void drainQueue(FrameDispatcher frameDispatcher) {

        do {
            Runnable frameRunnable = null;
            synchronized (frameDispatcher.lock) {
                // Fetch and remove the first task only if the queue is not empty
                frameRunnable = (Runnable) (frameDispatcher.taskQueue.isEmpty() ? null : frameDispatcher.taskQueue.removeFirst());
            }

            while (frameRunnable != null) {
                frameRunnable.run();

                synchronized (frameDispatcher.lock) {
                    // Check for the next task
                    frameRunnable = (Runnable) (frameDispatcher.taskQueue.isEmpty() ? null : frameDispatcher.taskQueue.removeFirst());
                }
            }

            // Re-check the queue under the lock before clearing the scheduled flag
            boolean hasTasksLeft = false;
            // Checking for emptiness and clearing the flag in one locked step means a concurrent
            // dispatch either lands before the check and is drained by another pass, or sees the
            // flag false and posts a fresh runnable, so no task is left queued without a scheduled
            // drain.
            synchronized (frameDispatcher.lock) {
                if (frameDispatcher.taskQueue.isEmpty()) {
                    frameDispatcher.frameScheduled = false;
                } else {
                    // Tasks were added during the drain, loop again
                    hasTasksLeft = true;
                }
            }

        } while (hasTasksLeft);
    }

    @Override
    public final void dispatch(DispatchContext context, Runnable block) {
        synchronized (this.lock) {

            this.taskQueue.addLast(block);

            // Only the first dispatch after a drain schedules anything; later calls just enqueue
            // their task until frameScheduled is cleared.
            if (!this.frameScheduled) {
                this.frameScheduled = true;

                this.handler.post(this.frameRunnable);

                if (!this.frameCallbackPosted) {
                    this.frameCallbackPosted = true;
                    this.choreographer.postFrameCallback(this.frameRunnable);
                }
            }
        }
    }

    public final Choreographer choreographer;

    public final Handler handler;

    public final Object lock;

    public boolean frameScheduled;

    public boolean frameCallbackPosted;


    public static final FrameDispatcherCompanion Companion = new FrameDispatcherCompanion();

    public static final SatisfyConstraintsScope lazyMainThread = kz7.K(CompositionLocalDefault.choreographerProvider);


    public static final DefaultDispatcherHolder defaultInstance = new DefaultDispatcherHolder(0);
}
