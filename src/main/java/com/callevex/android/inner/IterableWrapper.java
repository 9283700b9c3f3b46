/*
 * Gives one iterator() call over four kinds of source: 0 an object array, 1 an Iterable, 2 an
 * ElementIterator over this wrapper. Any other kind returns the stored Iterator itself, so that
 * one can be walked only once.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class IterableWrapper implements ItemSequence {
    public final int kind;
    public final Object source;

    public IterableWrapper(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return BaseFragment3.arrayIterator((Object[]) this.source);
            case 1:
                return ((Iterable) this.source).iterator();
            case 2:
                return new ElementIterator(this);
            default:
                return (Iterator) this.source;
        }
    }
}
