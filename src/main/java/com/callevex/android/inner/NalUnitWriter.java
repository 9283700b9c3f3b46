/*
 * Collects byte ranges into a growable buffer, but only while started is set; otherwise append
 * ignores the input.
 */
package com.callevex.android.inner;

import java.util.Arrays;

public final class NalUnitWriter {

    public static final byte[] startCode = new byte[]{0, 0, 1};

    public byte[] buffer;

    public boolean started;

    public int writeOffset;
    public int flags;
    public int prefixLength;

    public final void append(int start, int end, byte[] data) {
        int length;
        if (this.started) {
            length = end - start;
            int capacity = this.buffer.length;
            int offset = this.writeOffset;
            if (capacity < offset + length) {
                // Grows to twice the needed size: capacity 10, offset 8 and length 5 give 26
                // bytes.
                this.buffer = Arrays.copyOf(this.buffer, (offset + length) * 2);
            }

            System.arraycopy(data, start, this.buffer, this.writeOffset, length);
            this.writeOffset += length;
        }
    }
}
