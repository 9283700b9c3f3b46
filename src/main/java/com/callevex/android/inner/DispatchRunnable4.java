package com.callevex.android.inner;

public final class DispatchRunnable4 implements Runnable {
    public final int kind;
    public final Producer action;

    public DispatchRunnable4(int kind, Producer action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        // Every kind, known or not, runs the same action, so kind never changes behaviour.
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
