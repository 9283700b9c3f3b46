/*
 * Read-through list view that maps each element of a backing list with a transformer as it is
 * iterated. Size and emptiness come straight from the backing list, and removing a range clears
 * that range from the backing list.
 */
package com.callevex.android.inner;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformingList extends AbstractSequentialList implements Serializable {
    private static final long serialVersionUID = 0L;
    public final List delegate;
    public final Interpolator2 transformer;

    public TransformingList(List delegate, Interpolator2 transformer) {
        // Throws NullPointerException at construction for a null list; the transformer is not
        // checked.
        delegate.getClass();
        this.delegate = delegate;
        this.transformer = transformer;
    }

    @Override
    public final boolean isEmpty() {
        return this.delegate.isEmpty();
    }

    @Override
    public final ListIterator listIterator(int index) {
        // Iteration starts at the same index in the backing list, and index-based reads in
        // AbstractSequentialList all go through this iterator.
        return new MappedListIterator(this, this.delegate.listIterator(index), 1);
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        this.delegate.subList(fromIndex, toIndex).clear();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }
}
