package com.callevex.android.inner;

/**
 * Item entry tagged with a priority and an enabled flag, sorted by ascending priority.
 */
public final class PrioritizedItem implements Comparable {
    public final ItemEntry entry;
    public final boolean enabled;
    public final int priority;

    public PrioritizedItem(int priority, ItemEntry entry, boolean enabled) {
        this.priority = priority;
        this.entry = entry;
        this.enabled = enabled;
    }

    @Override
    public final int compareTo(Object other) {
        // The difference in priority is the result, e.g. 3 against 5 gives -2, so priority 3 sorts
        // first. The enabled flag is ignored.
        return priority - ((PrioritizedItem) other).priority;
    }
}
