/*
 * Links a child task to its parent job. When the node completes, it tells the child that the
 * parent was cancelled, and a cancellation in the child is forwarded to the job through
 * cancelFromChild.
 */
package com.callevex.android.inner;

import kotlin.Unit;
public final class CancelHandler extends CompletionNode implements ChildCanceller {
    public final ChildTask continuation;

    public CancelHandler(ChildTask childTask) {
        this.continuation = childTask;
    }

    @Override
    public final boolean onChildCancelled(Throwable th) {
        return getJob().cancelFromChild(th);
    }

    @Override
    public final Object invoke(Object obj) {
        onCompletion((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final void onCompletion(Throwable th) {
        this.continuation.onParentCancelled(getJob());
    }
}
