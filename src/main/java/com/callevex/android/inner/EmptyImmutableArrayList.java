/*
 * Immutable list over an array and a length, where only the first length slots count; EMPTY2 is a
 * shared zero-length instance. b copies those slots into a caller's array at an offset and returns
 * the next free index. get checks the index against length and rejects null slots.
 */
package com.callevex.android.inner;

import java.util.Objects;

public final class EmptyImmutableArrayList extends q63 {
    public static final EmptyImmutableArrayList EMPTY2 = new EmptyImmutableArrayList(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    /**
     * The array is kept as given, not copied, so it must hold at least i elements and must not
     * change afterwards.
     */
    public EmptyImmutableArrayList(int i, Object[] objArr) {
        this.elements = objArr;
        this.length = i;
    }

    @Override
    public int b(int i, Object[] objArr) {
        Object[] objArr2 = this.elements;
        int i2 = this.length;
        // Example: a length of 3 copied at offset 2 fills positions 2 to 4 and returns 5;
        // arraycopy throws if the destination is too short.
        System.arraycopy(objArr2, 0, objArr, i, i2);
        return i + i2;
    }

    @Override
    public Object[] c() {
        return this.elements;
    }

    @Override
    public int j() {
        return this.length;
    }

    @Override
    public int k() {
        return 0;
    }

    @Override
    public boolean l() {
        return false;
    }

    @Override
    public int size() {
        return this.length;
    }

    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }

    @Override // java.util.List
    public Object get(int i) {
        // The index is checked against length, not the array's size, so slots past length cannot
        // be reached.
        ArgChecks.checkElementIndex(i, this.length);
        Object obj = this.elements[i];
        // A null slot throws NullPointerException here instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }
}
