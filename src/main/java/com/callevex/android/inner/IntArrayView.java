/*
 * Fixed-size List of Integer backed by the range from start (inclusive) to end (exclusive) of a
 * shared int array. Reads and set go straight to that array, and all list indices are relative to
 * start. Equality and hashing follow the List contract, with a direct element loop when both sides
 * are IntArrayView.
 */
package com.callevex.android.inner;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    private static final long serialVersionUID = 0;
    /**
     * Stored by reference, so writes through set, and through views made by subList, change the
     * caller's array.
     */
    public final int[] array;
    public final int end;
    public final int start;

    public IntArrayView(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    /**
     * Only Integer elements can match; a Long with the same value returns false.
     */
    public final boolean contains(Object element) {
        if (!(element instanceof Integer)) {
            return false;
        }
        int intValue = ((Number) element).intValue();
        return IntSearch.indexOfInRange(intValue, start, end, array) != -1;
    }

    public final boolean equals(Object obj) {
        int i;

// Identity check: same reference → equal
        if (obj == this) {
            return true;
        }

// Check if other is IntArrayView
        if (!(obj instanceof IntArrayView)) {
            // Other lists are compared by AbstractList, element by element.
            return super.equals(obj);
        }

// Compare sizes
        IntArrayView other = (IntArrayView) obj;
        int currentSize = size();
        if (other.size() != currentSize) {
            return false;
        }

// Compare element by element
        for (i = 0; i < currentSize; i++) {
            int srcIndex = start + i;
            if (array[srcIndex] != other.array[other.start + i]) {
                return false;
            }
        }

        return true;
    }

    public final Object get(int index) {
        CollectionToArrayKt.checkIndex(index, size());
        // Translates to the backing index: with start 2, get(1) reads array[3].
        Object result = array[index + start];
        return result;
    }

    /**
     * Same formula as List.hashCode, since an Integer hashes to its value. For [1, 2] it gives
     * 1*31+1 = 32, then 32*31+2 = 994, matching an ArrayList of the same values.
     */
    public final int hashCode() {
        int[] arr = array;


        int result = 1;

        for (int i = start; i < end; i++) {
            result = result * 31 + arr[i];
        }

        return result;
    }

    public final int indexOf(Object element) {
        if (element instanceof Integer) {
            int index = IntSearch.indexOfInRange(
                    (Integer) element,
                    start,
                    end,
                    array
            );

            // 确保返回的索引在子视图范围内
            if (index >= 0) {
                return index - start;  // 转换为子视图内的相对索引
            }
        }
        return -1;
    }

    /**
     * Relies on start being below end; subList returns Collections.emptyList() for an empty range
     * instead of building an empty view.
     */
    public final boolean isEmpty() {
        return false;
    }

    public final int lastIndexOf(Object element) {
        if (!(element instanceof Integer)) {
            return -1;
        }
        int intValue = ((Number) element).intValue();
        // Scans backward so the last match wins, then converts to a relative index: with start 2,
        // a match at array[5] returns 3.
        for (int i = end - 1; i >= start; i--) {
            if (array[i] == intValue) {
                return i - start;
            }
        }
        return -1;
    }

    public final Object set(int index, Object obj) {
        Integer value = (Integer) obj;
        // The index is checked before the store, where a null value then throws when unboxed.
        CollectionToArrayKt.checkIndex(index, size());
        int arrayIndex = index + start;
        int[] values = array;
        int previous = values[arrayIndex];
        values[arrayIndex] = value;
        return Integer.valueOf(previous);
    }

    public final int size() {
        return end - start;
    }

    public final List subList(int fromIndex, int toIndex) {
        CollectionToArrayKt.checkRange(fromIndex, toIndex, size());
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        // The new view shares the same array, with its bounds shifted by start.
        return new IntArrayView(array, fromIndex + start, toIndex + start);
    }

    public final String toString() {
        // Reads values[start] without a size check, again relying on a non-empty range; five
        // characters per element only sets the builder's initial capacity.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] values = array;
        sb.append(values[start]);
        int index = start + 1;
        int limit = end;
        if (index < limit) {
            do {
                sb.append((CharSequence) ", ");
                sb.append(values[index]);
                index++;
            } while (index < limit);
        }
        sb.append(']');
        String string = sb.toString();
        return string;
    }
}
