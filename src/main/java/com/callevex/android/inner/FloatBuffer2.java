/*
 * Ring-buffered flow source whose current value is its newest element read as an Integer. addDelta
 * changes that newest element in place, and both operations hold this object's lock.
 */
package com.callevex.android.inner;

public final class FloatBuffer2 extends RangeSource implements ValueProvider {
    public FloatBuffer2(int replay, int bufferCapacity, int overflow) {
        super(replay, bufferCapacity, overflow);
    }

    @Override
    public final Object getValue() {
        Integer value;
        // The lock keeps the index computation and the read consistent with other code
        // synchronized on this instance.
        synchronized (this) {
            Object[] items = this.buffer;
            // last element of the ring buffer
            value = ((Number) items[(int) (this.head + (int) (size() + this.bufferSize - this.head) - 1L) & (items.length - 1)]).intValue();
        }
        return value;
    }

    public final void addDelta(int delta) {
        synchronized (this) {
            Object[] items = this.buffer;
            // The newest element is read and written back plus delta under one lock, so a value of
            // 5 with delta -2 becomes 3 without another update slipping in between.
            setLast(((Number) items[(int) (this.head + (int) (size() + this.bufferSize - this.head) - 1L) & (items.length - 1)]).intValue() + delta);
        }
    }
}
