/*
 * Pairs a PendingTask with a CountDownLatch, both fixed at construction.
 */
package com.callevex.android.inner;

import java.util.concurrent.CountDownLatch;

public final class TaskLatchHolder {
    public final PendingTask task;
    public final CountDownLatch latch;

    public TaskLatchHolder(PendingTask task, CountDownLatch latch) {
        this.task = task;
        this.latch = latch;
    }
}
