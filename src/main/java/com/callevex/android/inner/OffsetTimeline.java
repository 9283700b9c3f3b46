/*
 * Source wrapper whose seekTo asks the second source for a pair of seek points. It shifts both
 * byte positions by the offset's bits value and leaves the times unchanged. The first source is
 * handed to the ForwardingSource superclass.
 */
package com.callevex.android.inner;

public final class OffsetTimeline extends ForwardingSource {
    public final BitArrayInput offset;
    public final SeekableSource delegate2;

    public OffsetTimeline(BitArrayInput bitArrayInput, SeekableSource seekableSource, SeekableSource seekableSource2) {
        super(seekableSource);
        this.offset = bitArrayInput;
        this.delegate2 = seekableSource2;
    }

    @Override
    public final SeekPointPair seekTo(long timeUs) {
        SeekPointPair points = this.delegate2.seekTo(timeUs);
        // For example, points at positions 100 and 200 with bits 44 become positions 144 and 244
        // at the same times.
        return new SeekPointPair(new SeekPosition(points.first.time, points.first.position + this.offset.bits), new SeekPosition(points.second.time, points.second.position + this.offset.bits));
    }
}
