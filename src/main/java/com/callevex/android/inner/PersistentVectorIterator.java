/*
 * Walks a VectorBuilder in both directions as a list iterator. It reads the trie part through a
 * leaf iterator and the trailing part directly from the tail array. Edits made through the
 * iterator go to the builder, and afterwards the size, the saved modification count and the leaf
 * iterator are refreshed. Any other change to the builder makes the next checked call throw
 * ConcurrentModificationException.
 */
package com.callevex.android.inner;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;

public final class PersistentVectorIterator extends TrieIteratorBase {
    public int expectedModCount;
    public ImmutableListTrieIterator leafIterator;
    /**
     * Index that remove or set would affect; -1 means there is none, as after construction, add or
     * remove.
     */
    public int lastReturned;
    public final VectorBuilder vector;

    public PersistentVectorIterator(VectorBuilder vector, int index) {
        super(index, vector.length);
        this.vector = vector;
        this.expectedModCount = vector.getModCount();
        this.lastReturned = -1;
        updateLeafIterator();
    }

    public final void checkForComodification() {
        if (this.expectedModCount != this.vector.getModCount()) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final void add(Object obj) {
        checkForComodification();
        int i = this.index;
        VectorBuilder vector = this.vector;
        vector.add(i, obj);
        this.index++;
        this.size = vector.getSize();
        this.expectedModCount = vector.getModCount();
        this.lastReturned = -1;
        updateLeafIterator();
    }

    public final void updateLeafIterator() {
        VectorBuilder vector = this.vector;
        Object[] objArr = vector.root;
        if (objArr == null) {
            this.leafIterator = null;
            return;
        }
        // Number of elements held in the trie, with the rest in the tail: for length 70, 69 & -32
        // gives 64, so indices 64 to 69 come from the tail; for length 64, the trie holds 32 and
        // the tail holds 32.
        int i = (vector.length - 1) & (-32);
        int i2 = this.index;
        // The leaf cursor is clamped to the trie size because tail positions are never reached
        // through it.
        if (i2 > i) {
            i2 = i;
        }
        // One level for each 5 bits of shift, plus the leaf level; a shift of 5 gives a depth of
        // 2.
        int i3 = (vector.rootShift / 5) + 1;
        ImmutableListTrieIterator immutableListTrieIterator = this.leafIterator;
        if (immutableListTrieIterator == null) {
            this.leafIterator = new ImmutableListTrieIterator(objArr, i2, i, i3);
            return;
        }
        immutableListTrieIterator.index = i2;
        immutableListTrieIterator.size = i;
        immutableListTrieIterator.depth = i3;
        if (immutableListTrieIterator.path.length < i3) {
            immutableListTrieIterator.path = new Object[i3];
        }
        Object[] objArr2 = immutableListTrieIterator.path;
        objArr2[0] = objArr;
        // At the trie's end, the path is filled for index minus one, which is the last element
        // inside the trie.
        immutableListTrieIterator.atEnd = i2 == i;
        immutableListTrieIterator.fillPath(i2 - (i2 == i ? 1 : 0), 1);
    }

    @Override
    public final Object next() {
        checkForComodification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        this.lastReturned = i;
        ImmutableListTrieIterator immutableListTrieIterator = this.leafIterator;
        VectorBuilder vector = this.vector;
        // With no root, every element sits in the tail and is indexed directly.
        if (immutableListTrieIterator == null) {
            Object[] objArr = vector.tail;
            this.index = i + 1;
            return objArr[i];
        } else if (immutableListTrieIterator.hasNext()) {
            this.index++;
            return immutableListTrieIterator.next();
        } else {
            Object[] objArr2 = vector.tail;
            int i2 = this.index;
            this.index = i2 + 1;
            return objArr2[i2 - immutableListTrieIterator.size];
        }
    }

    @Override
    public final Object previous() {
        checkForComodification();
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        int i = this.index;
        this.lastReturned = i - 1;
        ImmutableListTrieIterator immutableListTrieIterator = this.leafIterator;
        VectorBuilder vector = this.vector;
        if (immutableListTrieIterator == null) {
            Object[] objArr = vector.tail;
            int i2 = i - 1;
            this.index = i2;
            return objArr[i2];
        }
        int i3 = immutableListTrieIterator.size;
        // Up to the trie size, the previous element lies in the trie; with 64 trie elements, index
        // 65 steps back to tail[0].
        if (i <= i3) {
            this.index = i - 1;
            return immutableListTrieIterator.previous();
        }
        Object[] objArr2 = vector.tail;
        int i4 = i - 1;
        this.index = i4;
        return objArr2[i4 - i3];
    }

    @Override
    public final void remove() {
        checkForComodification();
        int i = this.lastReturned;
        if (i == -1) {
            throw new IllegalStateException();
        }
        VectorBuilder vector = this.vector;
        vector.removeAt(i);
        int i2 = this.lastReturned;
        // After next, the removed element lies before the cursor, so the cursor moves back onto
        // it; after previous, the cursor already points there.
        if (i2 < this.index) {
            this.index = i2;
        }
        this.size = vector.getSize();
        this.expectedModCount = vector.getModCount();
        this.lastReturned = -1;
        updateLeafIterator();
    }

    @Override
    public final void set(Object obj) {
        checkForComodification();
        int i = this.lastReturned;
        if (i == -1) {
            throw new IllegalStateException();
        }
        VectorBuilder vector = this.vector;
        vector.set(i, obj);
        // lastReturned is kept, so set may be called again, and the leaf iterator is rebuilt from
        // the builder's current root.
        this.expectedModCount = vector.getModCount();
        updateLeafIterator();
    }
}
