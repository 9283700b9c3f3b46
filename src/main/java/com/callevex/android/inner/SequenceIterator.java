/*
 * One iterator class serves three lazy sequences, chosen by the constructor and stored in mode.
 * Mode 0 keeps elements whose predicate result equals the sequence's matching flag, mode 1
 * flattens each element into an inner iterator, and mode 2 yields elements until the first one its
 * option rejects. hasNext only looks ahead and caches its find in pending, and next consumes it,
 * so the two calls can interleave freely. Removal throws in every mode.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SequenceIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public final int mode;
    /**
     * Modes 0 and 2 hold the looked-ahead element; mode 1 holds the current inner iterator.
     */
    public Object pending;
    public final ItemSequence source;
    /**
     * In modes 0 and 2, -1 means not yet computed, 1 means pending is ready and 0 means finished.
     * In mode 1, 0 means check again, 1 means the inner iterator has an element and 2 means
     * finished.
     */
    public int state;

    public SequenceIterator(FilteringSequence sequence) {
        mode=0;
        source=sequence;
        iterator=sequence.source.iterator();
        state=-1;
    }

    /**
     * state keeps its default 0 here, which mode 1 reads as needing a look-ahead, unlike the -1
     * start of the other modes.
     */
    public SequenceIterator(FlatteningSequence sequence) {
        mode=1;
        source=sequence;
        iterator=sequence.source.iterator();
    }

    public SequenceIterator(DirectorySequence sequence) {
        mode=2;
        source=sequence;
        iterator=((ItemSequence) sequence.source).iterator();
        state=-1;
    }

    public void computeNextMatching() {
        FilteringSequence filter = (FilteringSequence) source;
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // With matching false this keeps the rejected elements instead: predicate "is even"
            // over 1, 2, 3 yields 1 and 3.
            if (((Boolean) filter.predicate.invoke(next)).booleanValue() == filter.matching) {
                pending = next;
                state = 1;
                return;
            }
        }
        state = 0;
    }

    public void computeNextSingle() {
        if (iterator.hasNext()) {
            Object next = iterator.next();
            // Pulls only one element per call. The first rejected element sets state 0, and only
            // next resets state, so every later hasNext returns false: predicate "below 3" over 1,
            // 2, 5, 1 yields 1 and 2.
            if ((Boolean) ((yn2) ((DirectorySequence) source).option).invoke(next)) {
                state = 1;
                pending = next;
                return;
            }
        }
        state = 0;
    }

    public boolean advanceNested() {
        Iterator current = (Iterator) pending;
        // Keeps draining the current inner iterator before pulling the next outer element.
        if (current != null && current.hasNext()) {
            state = 1;
            return true;
        }
        while (iterator.hasNext()) {
            Object next = iterator.next();
            FlatteningSequence flattening = (FlatteningSequence) source;
            // Applies transformer, then the iterator function to its result; inner iterators with
            // no elements are skipped, so empty groups yield nothing.
            Iterator nextIterator = (Iterator) flattening.iterator.invoke(flattening.transformer.invoke(next));
            if (nextIterator.hasNext()) {
                pending = nextIterator;
                state = 1;
                return true;
            }
        }
        // State 2 is final, so later calls answer at once without touching the source again.
        state = 2;
        pending = null;
        return false;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0:
                if (state == -1) {
                    computeNextMatching();
                }
                return state == 1;
            case 1: {
                int state = this.state;
                if (state == 1) {
                    return true;
                }
                if (state == 2) {
                    return false;
                }
                return advanceNested();
            }
            default:
                if (state == -1) {
                    computeNextSingle();
                }
                return state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: {
                if (state == -1) {
                    computeNextMatching();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object result = pending;
                pending = null;
                state = -1;
                return result;
            }
            case 1: {
                // State 1 skips the look-ahead because hasNext already found an element in the
                // current inner iterator.
                if (state == 2 || (state == 0 && !advanceNested())) {
                    throw new NoSuchElementException();
                }
                // Resetting to 0 makes the following call re-check the current inner iterator
                // before taking from it.
                state = 0;
                Iterator current = (Iterator) pending;
                Intrinsics.checkNotNull(current);
                return current.next();
            }
            default: {
                if (state == -1) {
                    computeNextSingle();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                Object result = pending;
                pending = null;
                state = -1;
                return result;
            }
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
