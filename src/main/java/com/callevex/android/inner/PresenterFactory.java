/*
 * Cached loader whose create step builds a TaskPresenter from the inherited task context and the
 * given input.
 */
package com.callevex.android.inner;

public final class PresenterFactory extends AbstractCachedLoader {

    public PresenterFactory(TaskContext callMode, TaskInput playMode) {
        super(callMode, playMode);
    }

    @Override
    public final LoaderResult create(TaskInput decision) {
        return new TaskPresenter(taskContext, decision);
    }
}
