/*
 * Read-only Collection of unsigned shorts backed by a short array. size, isEmpty and membership
 * read the array directly, comparing raw 16-bit values by linear scan. Each of the six mutating
 * methods throws UnsupportedOperationException. Iteration goes through a ByteArrayIterator over
 * the array, and both toArray forms delegate to CollectionArrays.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.UShort;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * UShortArrayCollection。
 */
public final class UShortArrayCollection
        implements Collection<UShort>, KMappedMarker {

    /**
     * Kept by reference, so changes made to the array through another reference show up in size
     * and membership checks.
     */
    public final short[] storage;

    public UShortArrayCollection(short[] storage) {
        this.storage = storage;
    }

    /**
     * Returns the first index whose raw value equals the target, or -1. For example, searching {5,
     * -1} for -1 returns 1. UShort keeps its value as a signed short, so UShort 65535 is stored as
     * -1 and matches here.
     */
    private static final int indexOfArray(short[] array, short value) {
        for (int i = 0, len = array.length; i < len; i++) {
            if (value == array[i]) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean add(UShort uShort) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean addAll(Collection<? extends UShort> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean contains(Object obj) {
        boolean result = false;
        // Anything that is not a UShort, including null and a plain Short, is reported as absent
        // instead of throwing.
        if (obj instanceof UShort) {
            short data = ((UShort) obj).data;
            Intrinsics.checkNotNullParameter(this.storage, "<this>");
            result = indexOfArray(this.storage, data) >= 0;
        }
        return result;
    }

    @Override
    public boolean containsAll(Collection<?> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        boolean allContains = true;
        // An empty argument collection yields true. Otherwise the scan stops at the first element
        // that is not a UShort or is not present.
        if (!elements.isEmpty()) {
            Iterator<?> iterator = elements.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Object val = iterator.next();
                boolean found = false;
                if (val instanceof UShort) {
                    short v = ((UShort) val).data;
                    Intrinsics.checkNotNullParameter(this.storage, "<this>");
                    found = indexOfArray(this.storage, v) >= 0;
                }
                if (!found) {
                    allContains = false;
                    break;
                }
            }
        }
        return allContains;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof UShortArrayCollection) {
            short[] other = ((UShortArrayCollection) obj).storage;
            result = Intrinsics.areEqual(this.storage, other);
        }
        return result;
    }

    @Override
    public int hashCode() {
        // The hash is built from the array contents, so instances over arrays with equal contents
        // hash alike.
        return Arrays.hashCode(this.storage);
    }

    @Override
    public boolean isEmpty() {
        return this.storage.length == 0;
    }

    @Override
    public Iterator<UShort> iterator() {
        return new ByteArrayIterator(this.storage);
    }

    @Override
    public boolean remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean removeAll(Collection<?> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean retainAll(Collection<?> elements) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public int size() {
        return this.storage.length;
    }

    @Override
    public Object[] toArray() {
        return CollectionArrays.toObjectArray(this);
    }

    @Override
    public <T> T[] toArray(T[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return (T[]) CollectionArrays.toTypedArray(this, array);
    }

    @Override
    public String toString() {
        // Prints the signed short values; for example, a stored UShort 65535 appears as -1.
        return "UShortArray(storage=" + Arrays.toString(this.storage) + ")";
    }
}
