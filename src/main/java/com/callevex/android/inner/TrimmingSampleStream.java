/*
 * Wraps an upstream SampleStream and confines its output to a ClippingPeriod's bounds. While the
 * period reports a pending discontinuity, reads and skips return -3 and isReady is false. Format
 * reads have encoder delay and padding cleared where a clip edge cuts them. Once a read reaches
 * endUs the stream latches endOfSequence and from then on returns flagged buffers without calling
 * upstream.
 */
package com.callevex.android.inner;

// Read results: -5 format read, -4 buffer read, -3 nothing read.
public final class TrimmingSampleStream implements SampleStream {
    public boolean endOfSequence;
    public final ClippingPeriod clipping;
    public final SampleStream upstream;

    public TrimmingSampleStream(ClippingPeriod clippingPeriod, SampleStream sampleStream) {
        this.clipping = clippingPeriod;
        this.upstream = sampleStream;
    }

    @Override
    public final boolean isReady() {
        return !this.clipping.hasPendingDiscontinuity() && this.upstream.isReady();
    }

    @Override
    public final void maybeThrowError() {
        this.upstream.maybeThrowError();
    }

    @Override
    public final int readData(ActivityHolder formatHolder, DecoderInputBuffer buffer, int i) {
        ClippingPeriod clippingPeriod = this.clipping;
        if (clippingPeriod.hasPendingDiscontinuity()) {
            return -3;
        }
        if (this.endOfSequence) {
            buffer.flags = 4;
            return -4;
        }
        // Captured before the upstream read, so the end check below uses the buffered position
        // from before this read.
        long bufferedPositionUs = clippingPeriod.getBufferedPositionUs();
        int data = this.upstream.readData(formatHolder, buffer, i);
        // Any read that delivered something resets pendingDiscontinuityUs to the constant it is
        // compared with here.
        if (clippingPeriod.pendingDiscontinuityUs != -9223372036854775807L && data != -3) {
            clippingPeriod.pendingDiscontinuityUs = -9223372036854775807L;
        }
        if (data == -5) {
            long j = clippingPeriod.startUs;
            long j2 = clippingPeriod.endUs;
            BoxData boxData = (BoxData) formatHolder.format;
            boxData.getClass();
            int i2 = boxData.encoderPadding;
            int i3 = boxData.encoderDelay;
            // Delay survives only when the clip starts at 0, and padding only when endUs is
            // Long.MIN_VALUE. For example, startUs 500 with endUs MIN_VALUE keeps the padding but
            // zeroes the delay. If both are already 0 the format is left untouched.
            if (i3 != 0 || i2 != 0) {
                if (j != 0) {
                    i3 = 0;
                }
                if (j2 != Long.MIN_VALUE) {
                    i2 = 0;
                }
                BoxDataBuilder builder = boxData.toBuilder();
                builder.encoderDelay = i3;
                builder.encoderPadding = i2;
                formatHolder.format = new BoxData(builder);
            }
            return -5;
        }
        long j2 = clippingPeriod.endUs;
        // Data passes through unless endUs is set and either a buffer read has timeUs at or past
        // endUs, or nothing was read while bufferedPositionUs was MIN_VALUE and the buffer was not
        // flagged.
        if (j2 == Long.MIN_VALUE || (data != -4 || buffer.timeUs < j2) && (data != -3 || bufferedPositionUs != Long.MIN_VALUE || buffer.isFlagged)) {
            return data;
        }
        buffer.clearBuffers();
        buffer.flags = 4;
        this.endOfSequence = true;
        return -4;
    }

    @Override
    public final int skipData(long j) {
        if (this.clipping.hasPendingDiscontinuity()) {
            return -3;
        }
        return this.upstream.skipData(j);
    }
}
