/*
 * Iterator over exactly one value: hasNext is true until next has returned it once.
 */
package com.callevex.android.inner;

import java.util.NoSuchElementException;

public final class SingleElementIterator extends ReadOnlyIterator {
    public boolean consumed;
    public final Object value;

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        // A second call throws NoSuchElementException, as the Iterator contract requires past the
        // end.
        if (this.consumed) {
            throw new NoSuchElementException();
        } else {
            // The flag is set before returning, so the value, even null, is handed out once.
            this.consumed = true;
            return this.value;
        }
    }

    public SingleElementIterator(Object value) {
        this.value = value;
    }
}
