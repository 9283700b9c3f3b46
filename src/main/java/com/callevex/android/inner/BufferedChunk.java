/*
 * Immutable pairing of an integer type tag with the ByteBuffer holding the chunk's data.
 */
package com.callevex.android.inner;

import java.nio.ByteBuffer;

public final class BufferedChunk {

    public final int type;
    public final ByteBuffer data;

    public BufferedChunk(int type, ByteBuffer data) {
        this.type = type;
        this.data = data;
    }
}
