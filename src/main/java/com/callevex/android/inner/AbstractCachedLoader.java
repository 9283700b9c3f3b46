/*
 * Computes a CachedResult once from the task input and hands that same object back from getResult.
 * When needsContext is true, getResult also gives the result a new TaskContext built from a
 * snapshot of its data.
 */
package com.callevex.android.inner;

public abstract class AbstractCachedLoader extends TableBuilder {
    public CachedResult cachedResult;

    public AbstractCachedLoader(TaskContext taskContext, TaskInput taskInput) {
        super(taskContext, taskInput);
    }

    /**
     * Builds only on the first call. If build returns null, the field stays null and the next call
     * builds again.
     */
    public final CachedResult getCachedResult() {
        if (this.cachedResult == null) {
            this.cachedResult = (CachedResult) build(getInput());
        }
        return cachedResult;
    }
    @Override
    public final int getFlags(TaskInput taskInput) {
        return 0;
    }

    @Override
    public final TaskResult getResult() {
        isEnabled();
        CachedResult cachedResult = getCachedResult();
        if (!needsContext()) {
            return cachedResult;
        }
        // The context is replaced on each getResult call, so it reflects the data as it stands at
        // that call.
        cachedResult.context = new TaskContext(table.parent, cachedResult.data.snapshot());
        return cachedResult;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
    @Override
    public final int getPriority() {
        return 0;
    }
}
