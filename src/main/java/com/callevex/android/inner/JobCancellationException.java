/*
 * Cancellation exception tied to a JobHandle, with value equality over message, job and cause, and
 * no captured stack trace.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {

    /**
     * Being transient, the job is left out if the exception is serialized.
     */
    public final transient JobHandle job;

    public JobCancellationException(String str, Throwable th, JobHandle job) {

        super(str);

        this.job = job;
        // initCause runs only for a non-null cause, because super(String) leaves the cause unset
        // and initCause may be called just once.
        if (th != null) {
            initCause(th);
        }
    }


    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof JobCancellationException) {
                JobCancellationException jobCancelledException = (JobCancellationException) obj;

                if (!Intrinsics.areEqual(jobCancelledException.getMessage(), getMessage())) {
                    return false;
                }
                if (!Intrinsics.areEqual(jobCancelledException.job, this.job)) {
                    return false;
                }
                if (!Intrinsics.areEqual(jobCancelledException.getCause(), getCause())) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // Skips capturing the current stack, so every instance carries an empty trace.
        setStackTrace(new StackTraceElement[0]);
        return this;
    }


    @Override
    public final int hashCode() {
        String message = getMessage();
        // A null message fails this check, and a null job throws NullPointerException on the next
        // line.
        Intrinsics.checkNotNull(message);
        // Computes (message*31 + job)*31 + cause, with an absent cause counting 0, over the same
        // three fields equals compares.
        int hash = message.hashCode() * 31;
        hash = (this.job.hashCode() + hash) * 31;
        Throwable cause = getCause();
        return hash + (cause != null ? cause.hashCode() : 0);

    }

    @Override
    public final String toString() {
        return super.toString() + "; job=" + this.job;
    }
}
