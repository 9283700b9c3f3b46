/*
 * Continuation that saves the suspended state of ThrottledDensity's awaitIdle. On resumption it
 * stores the result, marks the label and re-enters awaitIdle with itself.
 */
package com.callevex.android.inner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
public final class SuspendContinuation7 extends ContinuationImpl {
	public Object result;
	public int label;
	public ThrottledDensity owner;
	public final ThrottledDensity outer;

	public SuspendContinuation7(final ThrottledDensity outer, final ContinuationImpl completion) {
		super(completion);
		this.outer = outer;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		// Sets the high bit of label while keeping its lower bits, before passing this
		// continuation back to awaitIdle.
		label |= Integer.MIN_VALUE;
		return outer.awaitIdle(this);
	}
}
