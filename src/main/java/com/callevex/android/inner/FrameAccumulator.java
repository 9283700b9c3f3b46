/*
 * Batches successive lg1 inputs into this one by copying their bytes in order, counting how many
 * were merged and keeping the last input's g in timestampUs. m() resets the count so the instance
 * can be reused.
 */
package com.callevex.android.inner;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class FrameAccumulator extends lg1 {
    public int frameCount;
    public int maxFrameCount;
    public long timestampUs;

    public FrameAccumulator(int i) {
        super(i);
    }

    @Override
    public final void m() {
        super.m();
        this.frameCount = 0;
    }

    /**
     * Inputs carrying any of the three checked flags fail checkArgument. The first input is always
     * taken. Later inputs are refused once frameCount reaches maxFrameCount, or when they would
     * push the position past 3,072,000 bytes: for example, a position of 3,000,000 plus 100,000
     * remaining gives 3,100,000.
     */
    public final boolean append(lg1 input) {
        CollectionToArrayKt.checkArgument(!input.g(1073741824));
        CollectionToArrayKt.checkArgument(!input.g(268435456));
        CollectionToArrayKt.checkArgument(!input.g(4));
        if (hasFrames()) {
            if (this.frameCount >= this.maxFrameCount) {
                return false;
            }
            ByteBuffer data = input.e;
            if (data != null) {
                Buffer output = this.e;
                if (output != null) {
                    int i = output.position();
                    if (data.remaining() + i > 3072000) {
                        return false;
                    }
                }
            }
        }
        int i2 = this.frameCount;
        this.frameCount = i2 + 1;
        // Only the first merged input sets g, and it sets b only if that input has flag 1.
        if (i2 == 0) {
            this.g = input.g;
            if (input.g(1)) {
                this.b = 1;
            }
        }
        ByteBuffer buffer2 = input.e;
        if (buffer2 != null) {
            o(buffer2.remaining());
            this.e.put(buffer2);
        }
        this.timestampUs = input.g;
        return true;
    }

    public final boolean hasFrames() {
        return this.frameCount > 0;
    }
}
