/*
 * Sparse list addressed by index, backed by an array that grows by doubling. size counts occupied
 * slots rather than the highest index used.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Iterator;

public final class GrowableArrayList extends AbstractIndexedList {

    public static final EmptyHolderA2 Companion = new EmptyHolderA2();

    public Object[] items;

    public int size;

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final void setItem(int index, Item item) {
        // Doubles until the index fits. With length 4 and index 9, 8 is still too small, so the
        // new length is 16; the added slots start out null.
        if (this.items.length <= index) {
            int newSize;
            int i = this.items.length * 2;
            for (newSize = i; newSize <= index; newSize *= 2)
                ;
            this.items = Arrays.copyOf(this.items, newSize);
            Intrinsics.checkNotNullExpressionValue(this.items, "copyOf(...)");
        }
        // Only filling a slot that was null adds to size, so overwriting an existing item keeps
        // the count.
        if (this.items[index] == null)
            this.size++;
        this.items[index] = item;
    }

    @Override
    public final Object get(int index) {
        return ArrayCopyUtils.elementAt(index, this.items);
    }

    @Override
    public final Iterator iterator() {
        return new ArrayMapIterator2(this);
    }
}
