/*
 * Concrete subclass passing its context and input unchanged to ContextualTaskBase.
 */
package com.callevex.android.inner;

public final class ContextualTask extends ContextualTaskBase {

    public ContextualTask(TaskContext taskContext, TaskInput taskInput) {
        super(taskContext, taskInput);
    }
}
