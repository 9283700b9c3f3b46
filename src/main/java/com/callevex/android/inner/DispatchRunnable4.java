/*
 * Runnable that wraps a Kotlin Function0 and invokes it once each time it runs, discarding the
 * result.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
public final class DispatchRunnable4 implements Runnable {
    public final int kind;
    public final Function0 action;

    public DispatchRunnable4(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // Every branch, default included, makes the same single invoke call, so any int value of
        // kind gives the same result.
        switch (kind) {
            case 0:
                action.invoke();
                return;
            case 1:
                action.invoke();
                return;
            case 2:
                action.invoke();
                return;
            default:
                action.invoke();
                return;
        }
    }
}
