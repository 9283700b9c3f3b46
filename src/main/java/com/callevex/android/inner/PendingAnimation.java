/*
 * Holds one animation's state: the value and a running flag as m95 holders made by le4.M with
 * sf6.f, plus the converter kept in scope, a spec from qs8.G of the vector, start time, initial
 * value and duration. stop clears the flag and then calls the finished callback.
 */
package com.callevex.android.inner;

public final class PendingAnimation {
    public final gv7 scope;
    public final Object initialValue;
    public final long durationMs;
    public final oq3 onFinished;
    public final m95 valueState;
    public wt spec;
    public long startTime;
    public long lastFrameTime;
    public final m95 runningState;

    public PendingAnimation(Object value, gv7 converter, wt vector, long startTime, Object initialValue, long durationMs, vn2 onFinished) {
        this.scope = converter;
        this.initialValue = initialValue;
        this.durationMs = durationMs;
        this.onFinished = (oq3) onFinished;
        sf6 policy = sf6.f;
        this.valueState = le4.M(value, policy);
        this.spec = qs8.G(vector);
        this.startTime = startTime;
        this.lastFrameTime = Long.MIN_VALUE;
        this.runningState = le4.M(Boolean.TRUE, policy);
    }

    public final void stop() {
        // The running flag is already false by the time onFinished runs.
        this.runningState.setValue(Boolean.FALSE);
        ((vn2) this.onFinished).invoke();
    }
}
