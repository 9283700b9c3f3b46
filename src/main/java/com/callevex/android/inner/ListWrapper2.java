/*
 * Mutable list view that forwards every operation to a delegate list. Each positional call
 * translates its index through CollectionsUtils with this list before it reaches the delegate, so
 * those helpers decide which delegate slot is touched. Size is read live from the delegate, and
 * iterators are ListWrapperIterator instances over this view, starting at the given position.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class ListWrapper2 extends AbstractMutableListBase {
    public final List delegate;

    @Override
    public final ListIterator listIterator() {
        return new ListWrapperIterator(this, 0);
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ListWrapperIterator(this, i);
    }

    public ListWrapper2(List delegate) {
        super(0);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public final int getSize() {
        // Not cached, so changes made directly to the delegate show up at once.
        return this.delegate.size();
    }

    @Override
    public final void add(int i, Object obj) {
        // Uses the insertion helper, because for add a position one past the last element is
        // legal.
        this.delegate.add(CollectionsUtils.toInsertIndex(i, this), obj);
    }

    @Override
    public final Object removeAt(int i) {
        // Reads, removals and replacements use the element-index helper, which covers only
        // existing positions.
        return this.delegate.remove(CollectionsUtils.toIndex(i, this));
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @Override
    public final Object get(int i) {
        return this.delegate.get(CollectionsUtils.toIndex(i, this));
    }

    @Override
    public final Iterator iterator() {
        return new ListWrapperIterator(this, 0);
    }

    @Override
    public final Object set(int i, Object obj) {
        return this.delegate.set(CollectionsUtils.toIndex(i, this), obj);
    }
}
