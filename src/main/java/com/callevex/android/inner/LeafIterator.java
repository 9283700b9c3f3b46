/*
 * Walks the leaves of a rope-shaped ByteString tree from left to right. A stack holds the rope
 * nodes whose right subtrees are still unvisited. Each next call returns the prepared leaf and
 * then finds the following non-empty one.
 */
package com.callevex.android.inner;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;

public final class LeafIterator implements Iterator {
    public final Stack stack;
    public ByteStringChunk current;

    public LeafIterator(ByteString byteString) {
        this.stack = new Stack();
        while (byteString instanceof RopeByteString) {
            RopeByteString ropeByteString = (RopeByteString) byteString;
            this.stack.push(ropeByteString);
            byteString = ropeByteString.left;
        }
        // A non-rope root is itself the only leaf, and the first leaf is kept even when its data
        // is empty.
        this.current = (ByteStringChunk) byteString;
    }

    @Override
    public final ByteStringChunk next() {
        ByteStringChunk leaf = this.current;
        if (leaf == null) {
            throw new NoSuchElementException();
        }
        ByteStringChunk next = null;
        do {
            if (this.stack.isEmpty()) {
                next = null;
                break;
            }
            RopeByteString balanced = (RopeByteString) this.stack.pop();
            ByteString node;
            for (node = balanced.right; node instanceof RopeByteString; node = balanced.left) {
                RopeByteString balanced2 = (RopeByteString) node;
                this.stack.push(balanced2);
                balanced = balanced2;
            }
            next = (ByteStringChunk) node;
        } while (next.data.length == 0);
        this.current = next;
        return leaf;
    }

    @Override
    public final boolean hasNext() {
        return this.current != null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
