/*
 * TableBuilder with two variants set by the constructor used: the one-argument form gives kind 0
 * and the two-argument form gives kind 1. Both variants create a ConstraintPair with a null second
 * argument and report zero nodes. Kind 1 is a leaf whose build writes nothing and returns 0. Kind
 * 0 copies its source into a fresh buffer and writes that copy to the target.
 */
package com.callevex.android.inner;

public final class SimpleTableBuilder extends TableBuilder {
    // Selects which of the two variants this instance implements.
    public final int kind;

    public SimpleTableBuilder(TaskInput taskInput) {
        super(taskInput);
        this.kind = 0;
    }

    public SimpleTableBuilder(TaskInput taskInput, int i) {
        super(taskInput, i);
        this.kind = 1;
    }

    @Override
    public final TableNode createNode(TaskInput taskInput) {
        switch (this.kind) {
            case 0:
                return new ConstraintPair(taskInput, null);
            default:
                return new ConstraintPair(taskInput, null);
        }
    }

    @Override
    public final int getNodeCount() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final boolean isLeaf() {
        switch (this.kind) {
            case 0:
                return false;
            default:
                return true;
        }
    }

    @Override
    public final int build(TaskInput taskInput) {
        switch (this.kind) {
            case 0:
                // A locked table refuses to build and throws a RuntimeException.
                if (this.locked) {
                    throw new RuntimeException("Table not ready to build.");
                }
                TaskInput source = getSource();
                // A null source gives a zero-size copy, so nothing is copied into it.
                TaskInput copy = TaskInput.allocate(source != null ? source.size() : 0);
                if (source != null) {
                    source.writeTo(copy);
                }
                return copy.writeTo(taskInput);
            default:
                return 0;
        }
    }
}
