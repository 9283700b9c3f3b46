package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CharRangeIterator implements Iterator, KMappedMarker {
    public final int end;
    public final int step;
    public int current;
    public boolean hasMore;

    // The range always starts at '\u0001'.
    public CharRangeIterator(char end, int step) {
        this.end = end;
        this.step = step;
        boolean nonEmpty = false;
        if (step > 0) {
            if (Intrinsics.compare(1, end) <= 0) {
                nonEmpty = true;
            }
        } else {
            if (Intrinsics.compare(1, end) >= 0) {
                nonEmpty = true;
            }
        }
        this.hasMore = nonEmpty;
        this.current = this.hasMore ? 1 : this.end;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        int item = this.current;
        if (item == this.end) {
            if (!this.hasMore) throw new NoSuchElementException();
            this.hasMore = false;
        } else {
            this.current = item + this.step;
        }
        return Character.valueOf((char) item);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
