/*
 * Holds a chunk's 32-bit size and a long timestamp. parse reads both from the first 8 bytes of the
 * input through a byte cursor, using the constructor that skips the non-negative check.
 */
package com.callevex.android.inner;

public final class ChunkHeader {
    public final int size;
    public final long timestamp;

    public ChunkHeader(long j, int i, boolean z) {
        this.size = i;
        this.timestamp = j;
    }

    public ChunkHeader(int i, long j) {
        ArgumentChecks.checkArgument(j >= 0L);
        this.size = i;
        this.timestamp = j;
    }

    public static ChunkHeader parse(ExtractorOutput extractorOutput, ByteCursor byteCursor) {
        // Fills the cursor's buffer from offset 0 and rewinds it, so the two reads start at the
        // first byte.
        extractorOutput.readFully(0, 8, byteCursor.data);
        byteCursor.setPosition(0);
        int chunkSize = byteCursor.readInt();
        long chunkTimestamp = byteCursor.readUnsignedInt();
        return new ChunkHeader(chunkTimestamp, chunkSize, false);
    }
}
