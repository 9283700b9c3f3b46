/*
 * Cached loader whose task factory builds a CachedLoadTask for each input, passing along the
 * inherited AbstractTaskLoader field.
 */
package com.callevex.android.inner;

public final class ItemFactory extends AbstractCachedLoader {
    public ItemFactory(TaskContext taskContext, TaskInput taskInput) {
        super(taskContext, taskInput);
    }

    @Override
    public final LoadTask createTask(TaskInput taskInput) {
        return new CachedLoadTask(this.AbstractTaskLoader, taskInput);
    }
}
