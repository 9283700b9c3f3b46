/*
 * Builds AdvanceTable flows from the inherited task context and the given input, stamping each one
 * with this provider's current index.
 */
package com.callevex.android.inner;

public final class IndexedFlowProvider extends AbstractCachedLoader {

    /**
     * Read at each createFlow call.
     */
    public int index;

    @Override
    public final FlowSource createFlow(TaskInput interactor) {
        TaskContext executor = this.taskContext;
        int index = this.index;
        AdvanceTable table = new AdvanceTable(executor, interactor);
        table.index = index;
        return table;
    }

    public IndexedFlowProvider(TaskContext context, TaskInput input) {
        super(context, input);
    }
}
