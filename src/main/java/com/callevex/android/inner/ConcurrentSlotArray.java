/*
 * Provides an index-addressed array of slots that grows on demand. Reads past the end return null
 * instead of throwing, and writes past the end replace the backing array with a larger copy.
 */
package com.callevex.android.inner;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ConcurrentSlotArray {
    /**
     * The field is volatile so that a reader sees either the old array or the replacement, which
     * is fully copied before it is assigned.
     */
    private volatile AtomicReferenceArray<Object> array;

    public ConcurrentSlotArray(int size) {
        AtomicReferenceArray<Object> atomicReferenceArray = new AtomicReferenceArray<Object>(size);

        this.array = atomicReferenceArray;
    }

    public final int size() {
        return this.array.length();
    }

    /**
     * The parameter is an index; any index at or beyond the current length yields null.
     */
    public final Object get(int size) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        if (size < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(size);
        }
        return null;
    }

    // Grows the backing array to at least twice its length when the index is out of range.
    public final void set(int newSize, SlotEntry toNextSize) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (newSize < length) {
            atomicReferenceArray.set(newSize, toNextSize);
            return;
        }
        // The new length is the larger of index + 1 and twice the old length: with length 4, index
        // 5 gives 8, while index 10 gives 11.
        int nextSize = newSize + 1;
        int toNextSize2 = 2 * length;
        if (nextSize < toNextSize2) {
            nextSize = toNextSize2;
        }
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<Object>(nextSize);
        for (int i = 0; i < length; i++) {
            atomicReferenceArray2.set(i, atomicReferenceArray.get(i));
        }
        atomicReferenceArray2.set(newSize, toNextSize);
        // The new array is published only after the old slots and the new entry are copied in.
        this.array = atomicReferenceArray2;
    }
}
