/*
 * Iterator over exactly one element, which is yielded once and then exhausted; removal is never
 * supported. Kind 0 unwraps the value from a ValueBox when it is returned, and any other kind
 * returns the stored object as it is.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SingleIterator implements Iterator, KMappedMarker {

    public final int kind;
    public final Object value;
    /**
     * Stays true until next() has returned the element; after that hasNext() is false and next()
     * throws NoSuchElementException.
     */
    public boolean pending;

    public SingleIterator(Object value, int kind) {
        this.kind = kind;
        this.value = value;
        pending = true;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 0:
                return pending;
            default:
                return pending;
        }
    }

    @Override
    public final Object next() {
        switch (kind) {
            case 0:
                if (!pending) {
                    throw new NoSuchElementException();
                }
                pending = false;
                // The box is read on this call, not at construction, so the value returned is
                // whatever the box holds at this moment.
                return ((ValueBox) value).value;
            default:
                if (!pending) {
                    throw new NoSuchElementException();
                }
                pending = false;
                return value;
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException();
        }
    }
}
