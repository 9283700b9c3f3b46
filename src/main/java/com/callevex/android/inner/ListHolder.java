/*
 * Wraps a list after sorting it with one shared comparator built in the static initializer; EMPTY
 * is a ready-made holder over a preset empty list.
 */
package com.callevex.android.inner;

import java.util.List;

public final class ListHolder {
    public static final ChainedComparator COMPARATOR;
    public static final ListHolder EMPTY;
    public final EmptyImmutableArrayList list;

    static {
        // COMPARATOR must be assigned before EMPTY, because the EMPTY constructor call sorts with
        // it.
        SortKeySelector selector = new SortKeySelector(29);
        COMPARATOR = new ChainedComparator(selector, NaturalOrderComparator.INSTANCE);
        EmptyListSingleton emptyListSingleton = Flows.EMPTY;
        EMPTY = new ListHolder(EmptyImmutableArrayList.EMPTY2);
        Logger2.forIndex(0);
        Logger2.forIndex(1);
    }

    public ListHolder(List list) {
        // The stored field is the result of Flows.sorted, not the list that was passed in.
        this.list = Flows.sorted(COMPARATOR, list);
    }
}
