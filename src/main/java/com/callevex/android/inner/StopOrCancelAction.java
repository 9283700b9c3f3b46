/*
 * Wraps a listener in a no-argument Kotlin function that calls either its stop or its cancel hook.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
public final class StopOrCancelAction extends Lambda implements Function0 {
    public final int kind;
    public final PayRequest listener;

    public StopOrCancelAction(PayRequest listener, int kind) {
        // The zero passed up is the function's arity, matching Function0.
        super(0);
        this.kind = kind;
        this.listener = listener;
    }

    @Override // com.callevex.android.inner.Producer
    public final Object invoke() {
        // Kind 0 calls onStop; any other kind calls onCancel, and both return Unit.
        switch (this.kind) {
            case 0:
                this.listener.onStop();
                return Unit.INSTANCE;
            default:
                this.listener.onCancel();
                return Unit.INSTANCE;
        }
    }
}
