/*
 * Holds reusable reader state. readLong reads up to eight bytes into the shared scratch array,
 * because the array holds only 8, and folds them into a long.
 */
package com.callevex.android.inner;

import java.util.ArrayDeque;

public final class ByteReader2 {
    public final byte[] scratchBytes = new byte[8];

    public final ArrayDeque pendingStack = new ArrayDeque();

    public final ReadTracker tracker = new ReadTracker();

    public RoleCallback currentElement;

    public int elementSize;

    public int pendingCount;

    public long position;

    // Reads `length` bytes and combines them big-endian into a long.
    public final long readLong(ExtractorOutput input, int length) {
        byte[] scratchBytes = this.scratchBytes;
        input.readFully(scratchBytes, 0, length);
        long value = 0;
        for (int i = 0; i < length; i++) {
            // Masking with 0xFF stops sign extension; bytes 0x01, 0x02 give 258.
            value = (value << 8) | (scratchBytes[i] & 0xFF);
        }
        return value;
    }
}
