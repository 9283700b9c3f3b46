/*
 * Continuation for FloatAnimator.animate: on resume it stores the result, sets the sign bit of
 * label to mark resumption, and re-enters animate with itself.
 */
package com.callevex.android.inner;

public final class RetryContinuation extends ca1 {
    public final FloatAnimator owner;
    public Object result;

    public yn2 callback;
    public int label;
    public RetryContinuation(FloatAnimator owner, ca1 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.animate(null, 0.0f, null, this);
    }

}
