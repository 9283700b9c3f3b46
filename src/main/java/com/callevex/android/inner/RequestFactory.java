/*
 * Cached loader whose type picks the flow it builds. Type 0 gives a CachedFlow over the source and
 * the loader's own input, ignoring the argument; any other type gives an InputFlow over the source
 * and the passed input.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicReference;

public final class RequestFactory extends AbstractCachedLoader {

    public final int type;

    public RequestFactory(TaskContext taskContext, TaskInput taskInput, int taskCount) {
        super(taskContext, taskInput);
        this.type = taskCount;
    }

    @Override
    public final FlowSource createFlow(TaskInput taskInput) {
        switch (this.type) {
            case 0:
                return new CachedFlow(this.source, getInput());

            case 1:
                return new InputFlow(source, taskInput);

            default:
                InputFlow flow = new InputFlow(this.source, taskInput);
                new AtomicReference();
                return flow;
        }
    }
}
