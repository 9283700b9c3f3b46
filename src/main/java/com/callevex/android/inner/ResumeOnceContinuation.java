/*
 * Wraps a continuation so that it is resumed at most once, whichever of awaitResult and resumeWith
 * runs first. The result field moves through states by compare-and-set. From UNDECIDED, resumeWith
 * may store a value that awaitResult later returns directly. Alternatively, awaitResult may move
 * UNDECIDED to COROUTINE_SUSPENDED, after which resumeWith switches it to RESUMED and resumes the
 * delegate. A second resume throws.
 */
package com.callevex.android.inner;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResumeOnceContinuation implements Continuation, StackFrame {

    public final Continuation delegate;


    /**
     * Holds either a CoroutineSingletons marker or the resumed value. After construction it
     * changes only through RESULT_UPDATER.
     */
    private volatile Object result;

    /**
     * The given marker is the start state; UNDECIDED lets the first of awaitResult and resumeWith
     * decide the path.
     */
    public ResumeOnceContinuation(Continuation continuation, CoroutineSingletons coroutineSingletons) {
        this.delegate = continuation;
        this.result = coroutineSingletons;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    public final Object awaitResult() {
        try {
            Object current = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            if (current == coroutineSingletons) {
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Retries only while the field is still UNDECIDED. If resumeWith stored a value
                // meanwhile, the loop ends and that value is read below.
                do {
                    if (updater.compareAndSet(this, coroutineSingletons, coroutineSingletons2)) {
                        return CoroutineSingletons.COROUTINE_SUSPENDED;
                    }
                } while (updater.get(this) == coroutineSingletons);
                current = this.result;
            }
            // RESUMED means the delegate has already received the value, so the caller is still
            // told it suspended.
            if (current == CoroutineSingletons.RESUMED) {
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            // A stored failure is rethrown as is rather than returned.
            if (current instanceof FailureResult) {
                throw ((FailureResult) current).exception;
            }
            return current;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    @Override
    public final ComposeModifier getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object res) {
        Object result;
        while (true) {
            result = this.result;
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.UNDECIDED;
            if (result == coroutineSingletons) {
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                do {
                    // Resumed before awaitResult: the value is only stored, and awaitResult later
                    // returns it without the delegate being called.
                    if (updater.compareAndSet(this, coroutineSingletons, res)) {
                        return;
                    }
                } while (updater.get(this) == coroutineSingletons);
            } else {
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                if (result == coroutineSingletons2) {
                    AtomicReferenceFieldUpdater updater2 = RESULT_UPDATER;
                    CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.RESUMED;
                    do {
                        // awaitResult already reported suspension, so the delegate must get the
                        // value. Moving to RESUMED first makes any later resumeWith throw.
                        if (updater2.compareAndSet(this, coroutineSingletons2, coroutineSingletons3)) {
                            this.delegate.resumeWith(res);
                            return;
                        }
                    } while (updater2.get(this) == coroutineSingletons2);
                } else {
                    // A stored value or RESUMED means this continuation was resumed before.
                    throw new IllegalStateException("Already resumed");
                }
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    public static final AtomicReferenceFieldUpdater RESULT_UPDATER;

    private static final ResumeOnceCompanion Companion;

    static {

        // The updater binds to the volatile Object field named "result"; renaming or retyping that
        // field makes class loading fail.
        AtomicReferenceFieldUpdater<ResumeOnceContinuation, Object> updater = AtomicReferenceFieldUpdater.newUpdater(ResumeOnceContinuation.class, Object.class, "result");

        RESULT_UPDATER = updater;

        Companion = new ResumeOnceCompanion();
    }
}
