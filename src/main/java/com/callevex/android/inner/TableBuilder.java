/*
 * Abstract ElementBuilder that holds a TaskContext. When supported, it gives a TableElementHolder
 * a new TaskContext that has the same key and a snapshot of the holder's source.
 */
package com.callevex.android.inner;

public abstract class TableBuilder extends ElementBuilder {
    public TaskContext table;

    public TableBuilder(TaskContext origin, TaskInput con) {
        super(con);
        this.table = origin;
    }

    @Override
    public final void populate(ElementHolder wrapper) {
        // The holder must be a TableElementHolder. When isSupported() is false, the holder is left
        // unchanged.
        TableElementHolder wrappedBuilder = (TableElementHolder) wrapper;
        boolean supported = isSupported();
        if (!supported) {
            return;
        }
        wrappedBuilder.table = new TaskContext(this.table.key, wrappedBuilder.source.snapshot());
    }

    @Override
    public final String toString() {
        return "Table Builder for - " + this.table.toString();
    }

    public TableBuilder(TaskInput con, int kind) {
        super(con, kind);
    }
}
