/*
 * Provides a suspend-function continuation that records the resumed result and calls
 * ViewCoroutineScope.startCollecting again with itself.
 */
package com.callevex.android.inner;

public final class TpContinuation extends ca1 {
    public Object result;
    public int label;
    public final ViewCoroutineScope owner;

    public TpContinuation(ViewCoroutineScope viewCoroutineScope, ca1 continuation) {
        this.owner = viewCoroutineScope;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the label, so startCollecting can tell a resumption from a
        // fresh call.
        this.label |= Integer.MIN_VALUE;
        this.owner.startCollecting(null, this);
        return CoroutineMarkers.COROUTINE_SUSPENDED;
    }
}
