/*
 * Describes a pending resume step tied to a job. It picks the cancellation cause for that step
 * from the job's current state, and prefers the job's own failure over the parent's cancellation
 * exception.
 */
package com.callevex.android.inner;

import kotlin.coroutines.Continuation;
public final class AwaitContinuation extends PendingJob {

    public final CoroutineJob job;

    public AwaitContinuation(ResumeHandle continuation, CoroutineJob job) {
        super(1, continuation);
        this.job = job;
    }

    @Override
    public String nameString() {
        return "AwaitContinuation";
    }

    @Override
    public Throwable getContinuationCancellationCause(CoroutineJob parent) {
        Object state = this.job.getState();
        if (state instanceof FinishingState) {
            Throwable rootCause = ((FinishingState) state).getRootCause();
            if (rootCause != null) {
                return rootCause;
            }
        }
        if (state instanceof CompletionState) {
            return ((CompletionState) state).cause;
        }
        return parent.getCancellationException();
    }
}
