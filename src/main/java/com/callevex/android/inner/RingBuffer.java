/*
 * Fixed-capacity FIFO queue over buffer. push writes at tail and pop reads at head, both wrapping
 * modulo the array length, and size tells a full buffer from an empty one when head equals tail.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class RingBuffer implements Iterable {

    public int size;

    public int head;

    public int tail;

    /**
     * 存储
     */
    public Object[] buffer;

    public final void push(PointerEvent e) {
        Object[] temp = this.buffer;
        int size = this.size;
        if (size == temp.length) {
            throw new RuntimeException("Ring buffer overflow");
        }

        Object[] buffer = this.buffer;
        int tail = this.tail;
        buffer[tail] = e;
        // Example: with length 4 and tail 3, the next tail is (3 + 1) % 4 = 0.
        this.tail = (tail + 1) % buffer.length;
        this.size = size + 1;
    }

    @Override
    public final Iterator iterator() {
        return new RingIterator(this, 5);
    }

    public final Object pop() {
        int size = this.size;
        if (size == 0) {
            throw new RuntimeException("Ring buffer underflow");
        }

        Object[] buffer = this.buffer;
        int head = this.head;
        Object e = buffer[head];
        // Clearing the slot drops the buffer's reference to the popped element.
        buffer[head] = null;
        this.size = size - 1;
        this.head = (head + 1) % buffer.length;
        return e;
    }
}
