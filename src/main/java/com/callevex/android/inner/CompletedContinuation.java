/*
 * Immutable value that holds the result of a resumed continuation together with an optional cancel
 * handler, onCancellation function, idempotentResume value and cancellation cause. Two helpers use
 * bit masks to fill in defaults: the mask constructor nulls selected arguments, and copy keeps
 * selected fields from an existing instance. equals, hashCode and toString all cover the same five
 * fields, so two instances are equal exactly when every field is.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
public final class CompletedContinuation {
    public final Object result;
    public final CancelHandler cancelHandler;
    public final Function1 onCancellation;
    public final Object idempotentResume;
    public final Throwable cancelCause;

    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation, Object idempotentResume, Throwable cancelCause) {
        this.result = result;
        this.cancelHandler = cancelHandler;
        this.onCancellation = onCancellation;
        this.idempotentResume = idempotentResume;
        this.cancelCause = cancelCause;
    }

    // Each set bit of mask replaces the matching argument with null.
    public CompletedContinuation(Object result, CancelHandler cancelHandler, Function1 onCancellation, Throwable cancelCause, int mask) {
        // Bits 2, 4 and 16 control the handler, onCancellation and the cause. result is never
        // masked, and idempotentResume is always null on this path, so bit 8 has no effect. For
        // example, mask 18 (2 | 16) leaves only result and onCancellation set.
        this(result, (mask & 2) != 0 ? null : cancelHandler, (mask & 4) != 0 ? null : onCancellation, null, (mask & 16) != 0 ? null : cancelCause);
    }

    // Each set bit of mask keeps the instance's value instead of the given argument.
    public static CompletedContinuation copy(CompletedContinuation instance, CancelHandler cancelHandler, Throwable cancelCause, int mask) {
        // result, onCancellation and idempotentResume always come from instance. Only
        // cancelHandler (bit 2) and cancelCause (bit 16) can take the passed arguments. For
        // example, mask 2 keeps the old handler but installs the new cause.
        Object result = instance.result;
        if ((mask & 2) != 0) {
            cancelHandler = instance.cancelHandler;
        }
        Function1 onCancellation = instance.onCancellation;
        Object idempotentResume = instance.idempotentResume;
        if ((mask & 16) != 0) {
            cancelCause = instance.cancelCause;
        }
        return new CompletedContinuation(result, cancelHandler, onCancellation, idempotentResume, cancelCause);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) other;
        // Each field is compared with null-tolerant equality, so two null fields count as equal.
        if (!Intrinsics.areEqual(this.result, completedContinuation.result)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume)) {
            return false;
        }
        return Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause);
    }

    @Override
    public final int hashCode() {
        Object result = this.result;
        // Builds a polynomial hash with multiplier 31 over the five fields in declaration order,
        // with a null field adding 0. This keeps it consistent with equals, which compares the
        // same fields.
        int hash = (result == null ? 0 : result.hashCode()) * 31;
        CancelHandler cancelHandler = this.cancelHandler;
        int hashWithHandler = (hash + (cancelHandler == null ? 0 : cancelHandler.hashCode())) * 31;
        Function1 onCancellation = this.onCancellation;
        int hashWithCancellation = (hashWithHandler + (onCancellation == null ? 0 : onCancellation.hashCode())) * 31;
        Object idempotentResume = this.idempotentResume;
        int hashWithResume = (hashWithCancellation + (idempotentResume == null ? 0 : idempotentResume.hashCode())) * 31;
        Throwable cancelCause = this.cancelCause;
        return hashWithResume + (cancelCause != null ? cancelCause.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field, including nulls, which helps when comparing two instances that
        // unexpectedly differ.
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ")";
    }
}
