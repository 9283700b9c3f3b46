/*
 * Immutable e73 whose only state is the active flag; a returns it and e always returns null.
 */
package com.callevex.android.inner;

public final class EmptyState implements e73 {
    public final boolean active;

    public EmptyState(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean a() {
        return this.active;
    }

    @Override
    public final ox4 e() {
        return null;
    }

    /**
     * Prints Empty{Active} when active, otherwise Empty{New}.
     */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Empty{");
        builder.append(this.active ? "Active" : "New");
        builder.append('}');
        return builder.toString();
    }
}
