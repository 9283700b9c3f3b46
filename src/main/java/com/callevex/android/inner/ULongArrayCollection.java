/*
 * Read-only Collection view over a long array whose elements are treated as UnsignedLong values.
 * Membership tests unwrap an UnsignedLong and compare its raw long bits with each stored entry by
 * a linear scan. Every mutating method throws UnsupportedOperationException, and toArray delegates
 * to shared conversion helpers.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class ULongArrayCollection implements Collection, KMappedMarker {

    /**
     * Stored as given, so later writes to the array show through the collection, while its size
     * never changes.
     */
    public final long[] storage;

    @Override
    public final Object[] toArray() {
        return CollectionToArrayKt.toArrayOf(this);
    }

    @Override
    public final Object[] toArray(Object[] tArray) {
        Intrinsics.checkNotNullParameter(tArray, "array");
        return CollectionToArrayKt.toTypedArrayOf(this, tArray);
    }

    public ULongArrayCollection(long[] storage) {
        this.storage = storage;
    }

    @Override
    public final int size() {
        return storage.length;
    }

    @Override
    public final boolean isEmpty() {
        return storage.length == 0;
    }

    @Override
    public final boolean contains(Object obj) {
        // Anything that is not an UnsignedLong, including null or a boxed Long with the same bits,
        // is reported absent.
        if (!(obj instanceof UnsignedLong)) {
            return false;
        }
        long value = ((UnsignedLong) obj).data;
        for (long item : storage) {
            // Values compare as raw 64-bit patterns, so the unsigned value 2^64-1 matches a stored
            // -1.
            if (item == value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        boolean all;
        // An empty argument collection is trivially contained, so the method returns true without
        // scanning.
        if (!elements.isEmpty()) {
            for (Object element : elements) {
                // all is reset for each element, and any element that has no match or is another
                // type ends the check with false. For storage {1, 2} and elements {1, 3}, 1
                // matches and 3 does not, giving false.
                all = false;
                if (element instanceof UnsignedLong) {
                    long value = ((UnsignedLong) element).data;
                    for (long item : storage) {
                        if (item == value) {
                            all = true;
                            break;
                        }
                    }
                }
                if (!all) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public final boolean add(Object element) {
        // The collection cannot change, so every mutator throws the same exception.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection c) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Iterator iterator() {
        return new ByteArrayIterator(this.storage);
    }

    @Override
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final String toString() {
        // Arrays.toString prints the entries as signed longs, so unsigned values above
        // Long.MAX_VALUE appear negative.
        return "ULongArray(storage=" + Arrays.toString(storage) + ")";
    }

    @Override
    public final int hashCode() {
        // The hash depends only on the array's contents and length, not on which array instance is
        // held.
        return Arrays.hashCode(storage);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ULongArrayCollection && Intrinsics.areEqual(storage,
                                                                ((ULongArrayCollection) other).storage);
    }

}
