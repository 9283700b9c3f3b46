/*
 * List iterator over either an array or a single element, using the cursor a inherited from
 * TrieIteratorBase. Kind 0 returns array slots. Kind 1 returns the same object each time and moves
 * the cursor only between the bounds that hasNext and hasPrevious allow. Both kinds throw
 * NoSuchElementException at either end.
 */
package com.callevex.android.inner;

import java.util.NoSuchElementException;

public final class SingleOrArrayIterator extends TrieIteratorBase {
    public final int kind;
    public final Object source;

    public SingleOrArrayIterator(Object[] array, int index, int size) {
        super(index, size);
        this.kind = 0;
        this.source = array;
    }

    public SingleOrArrayIterator(Object element, int index) {
        // The single-element form passes 1 to the base class as its size.
        super(index, 1);
        this.kind = 1;
        this.source = element;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (hasNext()) {
                    Object[] array = (Object[]) this.source;
                    // next reads the slot at the cursor and then advances, while previous steps
                    // back first and then reads. With the cursor at 2, next returns array[2] and
                    // leaves 3, and a following previous returns array[2] again and leaves 2.
                    int index = this.a;
                    this.a = index + 1;
                    return array[index];
                }
                throw new NoSuchElementException();
            default:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                // The single element is returned unchanged, but the cursor still moves so the
                // inherited checks see the step.
                this.a++;
                return this.source;
        }
    }

    @Override
    public final Object previous() {
        switch (this.kind) {
            case 0:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                int index = this.a - 1;
                this.a = index;
                return ((Object[]) this.source)[index];
            default:
                if (!hasPrevious()) {
                    throw new NoSuchElementException();
                }
                this.a--;
                return this.source;
        }
    }
}
