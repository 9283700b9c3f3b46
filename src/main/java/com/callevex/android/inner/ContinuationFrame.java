/*
 * Wraps a Continuation as an AbstractWaiter that resumes it with a result wrapped by
 * CollectionsUtil.wrapResult. When that continuation is itself a CoroutineStackFrame, it is also
 * exposed as the caller frame for stack walking.
 */
package com.callevex.android.inner;

import kotlin.coroutines.Continuation;
public class ContinuationFrame extends AbstractWaiter implements CoroutineStackFrame {
    public final Continuation completion;

    public ContinuationFrame(Continuation continuation, ComposeModifier composeModifierLambda) {
        // The ComposeModifier and the true flag go straight to AbstractWaiter.
        super(composeModifierLambda, true);
        this.completion = continuation;
    }

    @Override
    public final boolean isIntercepted() {
        return true;
    }

    @Override // com.callevex.android.inner.CoroutineStackFrame
    public final CoroutineStackFrame getCallerFrame() {
        Continuation continuation = this.completion;
        if (continuation instanceof CoroutineStackFrame) {
            return (CoroutineStackFrame) continuation;
        }
        return null;
    }

    @Override // com.callevex.android.inner.AbstractWaiter
    public void dispatchResume(Object obj) {
        SlotTableUtils.dispatchResult(ComposeUiHelpers.intercepted(this.completion), CollectionsUtil.wrapResult(obj));
    }

    @Override // com.callevex.android.inner.AbstractWaiter
    public void resumeWithValue(Object obj) {
        this.completion.resumeWith(CollectionsUtil.wrapResult(obj));
    }
}
