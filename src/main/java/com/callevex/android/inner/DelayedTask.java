/*
 * Runnable base that holds a delay in milliseconds and a callback; subclasses supply run().
 */
package com.callevex.android.inner;

public abstract class DelayedTask implements Runnable {
    public TaskCallback callback;
    public long delayMillis;

    public DelayedTask(long delayMillis, TaskCallback callback) {
        this.delayMillis = delayMillis;
        this.callback = callback;
    }
}
