/*
 * Walks the handles in a DestinationGroup's sparse map in slot order, and can detach them. The
 * cursor index starts before the first slot. next() advances it and arms removal, and remove()
 * disarms it, so each remove must follow its own successful next().
 */
package com.callevex.android.inner;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class EntryIterator implements Iterator, ml3 {
    public int index;
    public boolean canRemove;
    public final DestinationGroup owner;

    public EntryIterator(DestinationGroup owner){
        this.owner = owner;
        this.index = -1;
    }

    @Override
    public final boolean hasNext() {
        return this.index + 1 < owner.nodes.size();
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            this.canRemove = true;
            ++this.index;
            return (Handle)owner.nodes.valueAt(this.index);
        }
    }

    @Override
    public final void remove() {
        if (!this.canRemove) {
            throw new IllegalStateException("You must call next() before you can remove an element");
        } else {
            IntSparseMap nodes = owner.nodes;
            ((Handle)nodes.valueAt(this.index)).parent = null;
            int position = this.index;
            Object current = nodes.values[position];
            // Removal only swaps in the shared REMOVED sentinel and sets the garbage flag, with
            // nothing shifted here; a slot already holding the sentinel is left as is.
            Object removed = SlotTableUtils.REMOVED;
            if (current != removed) {
                nodes.values[position] = removed;
                nodes.garbage = true;
            }

            // Stepping back one makes the next call to next() revisit this position rather than
            // skip past it.
            --this.index;
            this.canRemove = false;
        }
    }
}
