/*
 * Wraps a DataProxy as a no-argument callback. The callback casts the proxy's callback field to
 * ViewLifecycleCallback, asks it to show its failure view, and returns Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
public final class FailViewCallback implements Function0 {
    public final int kind;
    public final DataProxy owner;

    public FailViewCallback(DataProxy proxy, int watchType) {
        this.kind = watchType;
        owner = proxy;
    }

    @Override
    public final Object invoke() {
        // Every kind, including any value beyond 1, makes the same showFailView call.
        switch (kind) {
            case 0:
                ((ViewLifecycleCallback) owner.callback).showFailView();
                break;
            case 1:
                ((ViewLifecycleCallback) owner.callback).showFailView();
                break;
            default:
                ((ViewLifecycleCallback) owner.callback).showFailView();
                break;
        }
        return Unit.INSTANCE;
    }
}
