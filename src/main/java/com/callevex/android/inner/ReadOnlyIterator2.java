/*
 * Read-only iterator over a dv6 list that moves a cursor from a start index toward an end index.
 * Kind 0, built by the three-argument constructor, captures the list's counter g and rechecks it
 * on each next(). Each next() returns an ev6 for the cursor position and advances the cursor by
 * the amount SlotTableUtils.v gives for that position and list.a. In kind 1, hasNext and next
 * throw NullPointerException. remove throws UnsupportedOperationException for both kinds.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public final class ReadOnlyIterator2 implements Iterator, KMappedMarker {
    public final int kind;
    public final dv6 list;
    public final int end;
    public int cursor;
    public int expectedModCount;

    public ReadOnlyIterator2(dv6 list, int start, int end) {
        this.kind = 0;
        this.list = list;
        this.end = end;
        this.cursor = start;
        // This snapshot of g is passed to each ev6 and compared in next().
        this.expectedModCount = list.g;
        // Construction fails at once when the list's f flag is set.
        if (list.f) {
            throw new ConcurrentModificationException();
        }
    }

    public ReadOnlyIterator2(dv6 list, int end, Matcher2 matcher, IntUtils utils) {
        this.kind = 1;
        this.list = list;
        this.end = end;
        // Kind 1 stores the list's g value as its cursor.
        this.cursor = list.g;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // Only the cursor is compared with end. A step from SlotTableUtils.v that jumps
                // past end still ends the iteration.
                return this.cursor < this.end;
            default:
                throw null;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                dv6 list = this.list;
                // A g value that differs from the snapshot stops iteration with
                // ConcurrentModificationException.
                if (list.g != this.expectedModCount) {
                    throw new ConcurrentModificationException();
                }
                int start = this.cursor;
                this.cursor = SlotTableUtils.v(start, list.a) + start;
                return new ev6(list, start, this.expectedModCount);
            default:
                throw null;
        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
