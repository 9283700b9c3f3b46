/*
 * Queues frame callbacks from suspended callers and runs them all when a frame time is dispatched.
 * awaitFrame wraps the caller's continuation in a PendingJob and adds it with its callback to
 * awaiters under lock. When the list goes from empty to non-empty, it invokes onNewAwaiters.
 * dispatchFrame swaps awaiters with spareList under the same lock and resumes each job with its
 * callback's result or thrown error. If onNewAwaiters throws, the error is kept in failureCause,
 * the waiting jobs fail with it, and every later awaitFrame fails at once.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class FrameCallbackQueue implements FrameClock {
    public final FrameRequester onNewAwaiters;
    public final Object lock;
    /**
     * awaiters and spareList swap roles on each dispatch, so the two lists are reused instead of
     * being reallocated every frame.
     */
    public ArrayList awaiters;
    public ArrayList spareList;
    /**
     * Set to 1 when the first awaiter arrives and back to 0 once the list is drained or failed.
     */
    public final AtomicCounter hasAwaiters;
    /**
     * Once set, it is never cleared in this class, so the queue stays failed.
     */
    public Throwable failureCause;

    public FrameCallbackQueue(FrameRequester onNewAwaiters) {
        this.onNewAwaiters = onNewAwaiters;
        this.lock = new Object();
        this.awaiters = new ArrayList();
        this.spareList = new ArrayList();
        this.hasAwaiters = new AtomicCounter(0);
    }

    // Swaps the lists and resumes every awaiter that was waiting for this frame.
    public final void dispatchFrame(long frameTime) {
        synchronized (this.lock) {
            // After the swap, awaiters added during this dispatch go to the fresh list and wait
            // for the next frame.
            ArrayList toResume = this.awaiters;
            this.awaiters = this.spareList;
            this.spareList = toResume;
            this.hasAwaiters.set(0);
            int size = toResume.size();
            for (int i = 0; i < size; i++) {
                LoaderTargetPair loaderTargetPair = (LoaderTargetPair) toResume.get(i);
                PendingJob pendingJob = loaderTargetPair.continuation;
                Object result;
                try {
                    result = loaderTargetPair.onFrame.invoke(frameTime);
                } catch (Throwable th) {
                    // A throwing callback fails only its own job; the loop goes on with the rest.
                    result = ResultUtils.failure(th);
                }
                pendingJob.resumeWith(result);
            }
            // Clearing the drained list lets it serve as the next spare.
            toResume.clear();
        }
    }

    @Override
    public final Object fold(Object initial, BinaryFunction operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ComposeModifier minusKey(PlayMarkerInterface playMarkerInterface) {
        return IntUtils.minusKey(this, playMarkerInterface);
    }

    @Override
    public final ComposeModifier plus(ComposeModifier context) {
        return IntUtils.plus(this, context);
    }

    @Override
    public final Object awaitFrame(UnaryFunction onFrame, ContinuationRef continuation) {
        // Tag 1 and the intercepted continuation build the job that is later resumed with the
        // frame result.
        PendingJob pendingJob = new PendingJob(1, ComposeUiHelpers.intercept(continuation));
        pendingJob.prepare();
        LoaderTargetPair loaderTargetPair = new LoaderTargetPair(pendingJob, onFrame);
        boolean failed;
        boolean wasEmpty = false;
        synchronized (this.lock) {
            Throwable th = this.failureCause;
            failed = th != null;
            if (failed) {
                // The job is resumed at once with the stored error and is never queued.
                pendingJob.resumeWith(ResultUtils.failure(th));
            } else {
                // Only the empty-to-non-empty transition triggers onNewAwaiters, so ten awaiters
                // added before a frame cause a single request.
                wasEmpty = this.awaiters.isEmpty();
                this.awaiters.add(loaderTargetPair);
                if (wasEmpty) {
                    this.hasAwaiters.set(1);
                }
            }
        }
        if (!failed) {
            // Registered outside the lock, with tag 12 and this pair, as the job's cancellation
            // handler.
            pendingJob.onCancel(new IndexedLambda(this, 12, loaderTargetPair));
            // The first awaiter asks for a frame; if that fails, every awaiter fails with it.
            if (wasEmpty) {
                try {
                    this.onNewAwaiters.invoke();
                } catch (Throwable th2) {
                    synchronized (this.lock) {
                        // Only the first failure is recorded; a second concurrent failure leaves
                        // the already-failed state alone.
                        if (this.failureCause == null) {
                            this.failureCause = th2;
                            ArrayList list = this.awaiters;
                            int size = list.size();
                            for (int i = 0; i < size; i++) {
                                ((LoaderTargetPair) list.get(i)).continuation.resumeWith(ResultUtils.failure(th2));
                            }
                            this.awaiters.clear();
                            this.hasAwaiters.set(0);
                        }
                    }
                }
            }
        }
        // Returns whatever takeResult yields: the finished result if the job was already resumed,
        // such as by an immediate failure, otherwise the job's pending value.
        Object result = pendingJob.takeResult();
        CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public final ContextElement get(PlayMarkerInterface playMarkerInterface) {
        return IntUtils.get(this, playMarkerInterface);
    }
}
