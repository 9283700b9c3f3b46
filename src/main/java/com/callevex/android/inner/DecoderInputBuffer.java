/*
 * Input buffer that holds the main sample bytes, optional supplemental bytes, a timestamp and a
 * flag. The fixed bufferMode decides how new storage is allocated. ensureCapacity creates or grows
 * data through createBuffer and keeps bytes already written. flipBuffers prepares both buffers for
 * reading, and clearBuffers resets them for reuse. Loading the class registers "media3.decoder"
 * with MediaLibraryRegistry.
 */
package com.callevex.android.inner;

import java.nio.ByteBuffer;

public class DecoderInputBuffer extends ii0 {
    public ByteBuffer data;
    public xj2 cryptoInfo;
    public long timeUs;
    public boolean isFlagged;
    public ByteBuffer supplementalData;
    public final int bufferMode;
    public final wc1 formatHolder = new wc1();

    static {
        MediaLibraryRegistry.registerLibrary("media3.decoder");
    }

    public DecoderInputBuffer(int bufferMode) {
        this.bufferMode = bufferMode;
    }

    /**
     * clear() resets position and limit but keeps capacity, so storage that was already allocated
     * is reused on the next fill.
     */
    public void clearBuffers() {
        b = 0;
        ByteBuffer data = this.data;
        if (data != null) {
            data.clear();
        }
        ByteBuffer supplementalData = this.supplementalData;
        if (supplementalData != null) {
            supplementalData.clear();
        }
        this.isFlagged = false;
    }

    /**
     * Mode 1 allocates on the heap and mode 2 allocates a direct buffer. Any other mode never
     * allocates and throws kg1, with the current capacity (0 when data is null) and the requested
     * size in the message.
     */
    public final ByteBuffer createBuffer(int size) {
        int mode = this.bufferMode;
        if (mode == 1) {
            return ByteBuffer.allocate(size);
        }
        if (mode == 2) {
            return ByteBuffer.allocateDirect(size);
        }
        ByteBuffer data = this.data;
        throw new kg1(ErrorLogger.format(data == null ? 0 : data.capacity(), size, "Buffer too small (", " < ", ")"));
    }

    public final void ensureCapacity(int size) {
        ByteBuffer data = this.data;
        if (data == null) {
            this.data = createBuffer(size);
            return;
        }
        int capacity = data.capacity();
        int position = data.position();
        // The requirement counts bytes already written. With position 100 and size 50, the buffer
        // must hold 150, so a buffer with capacity 120 is replaced.
        int requiredCapacity = size + position;
        if (capacity >= requiredCapacity) {
            this.data = data;
            return;
        }
        ByteBuffer newBuffer = createBuffer(requiredCapacity);
        // The new buffer keeps the old byte order. flip limits the old buffer to [0, position) so
        // put copies only written bytes and leaves the new buffer positioned right after them.
        newBuffer.order(data.order());
        if (position > 0) {
            data.flip();
            newBuffer.put(data);
        }
        this.data = newBuffer;
    }

    public final void flipBuffers() {
        ByteBuffer data = this.data;
        if (data != null) {
            data.flip();
        }
        ByteBuffer supplementalData = this.supplementalData;
        if (supplementalData != null) {
            supplementalData.flip();
        }
    }
}
