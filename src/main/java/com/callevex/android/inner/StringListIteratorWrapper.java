/*
 * Read-only `ListIterator` over strings that forwards navigation to `delegate` and casts each
 * element to `String`. Every mutating call throws `UnsupportedOperationException`.
 */
package com.callevex.android.inner;

import java.util.ListIterator;

public final class StringListIteratorWrapper implements ListIterator {

    /**
     * Must be assigned before any call; there is no constructor, and a null delegate fails on
     * first use.
     */
    public ListIterator delegate;

    @Override
    public final void add(Object obj) {
        // The argument is cast first, so a non-String argument throws `ClassCastException` before
        // the unsupported-operation error.
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.delegate.hasPrevious();
    }

    @Override
    public final Object next() {
        // A non-String element in the delegate throws `ClassCastException` here, and in
        // `previous`.
        return (String) this.delegate.next();
    }

    @Override
    public final int nextIndex() {
        return this.delegate.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.delegate.previous();
    }

    @Override
    public final int previousIndex() {
        return this.delegate.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        String str = (String) obj;
        throw new UnsupportedOperationException();
    }
}
