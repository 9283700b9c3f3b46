/*
 * One class with several roles, chosen by type and by what next holds. As a growable bit set, bits
 * stores 64 bits and next points to another BitArrayInput for indices from 64 up, so index i is
 * handled i / 64 buckets down the chain. With type 3, next is a wrapped ExtractorOutput: reads,
 * peeks and skips pass straight through, while positions and length are reported minus the offset
 * kept in bits. Track and seek-map calls forward to next as an AnimationSource. Each method casts
 * next to the role it needs, so a call that doesn't match what next holds throws.
 */
package com.callevex.android.inner;

public final class BitArrayInput implements ExtractorOutput, AnimationSource {

    public final int type;
    public long bits;
    public Object next;


    public BitArrayInput(int i) {
        this.type = i;
        switch (this.type) {
            case 2:
                return;

            default:
                bits = 0;
        }
    }

    public BitArrayInput(Orientation orientation) {
        this.type = 5;
        this.next = orientation;
        bits = 0;
    }

    /**
     * The offset may not exceed the wrapped input's current position, which checkArgument
     * enforces; e.g. position 100 with offset 40 makes getPosition report 60.
     */
    public BitArrayInput(ExtractorOutput input, long j) {
        this.type = 3;
        this.next = input;
        if (input.getPosition() >= j) {
            CollectionToArrayKt.checkArgument(true);
            this.bits = j;
            return;
        }
        CollectionToArrayKt.checkArgument(false);
        this.bits = j;
    }

    public BitArrayInput(int i, long j, Object bitArrayInput) {
        this.type = i;
        this.bits = j;
        this.next = bitArrayInput;
    }

    @Override
    public final void peekFully(int i, int i2, byte[] bArr) {
        ((ExtractorOutput) next).peekFully(i, i2, bArr);
    }

    @Override
    public final boolean readFully(byte[] bArr, int i, int i2, boolean z) {
        return ((ExtractorOutput) next).readFully(bArr, i, i2, z);
    }

    @Override
    public final int peek(int i, int i2, byte[] bArr) {
        return ((ExtractorOutput) next).peek(i, i2, bArr);
    }

    @Override
    public final boolean skipFully(int i, boolean z) {
        return ((ExtractorOutput) next).skipFully(i, z);
    }

    @Override
    public final boolean peekFully(byte[] bArr, int i, int i2, boolean z) {
        return ((ExtractorOutput) next).peekFully(bArr, i, i2, z);
    }

    @Override
    public final long getPeekPosition() {
        return ((ExtractorOutput) next).getPeekPosition() - bits;
    }

    @Override
    public final void advancePeekPosition(int i) {
        ((ExtractorOutput) next).advancePeekPosition(i);
    }

    @Override
    public final long getLength() {
        return ((ExtractorOutput) next).getLength() - bits;
    }

    @Override
    public final long getPosition() {
        return ((ExtractorOutput) next).getPosition() - bits;
    }

    @Override
    public final int skip(int i) {
        return ((ExtractorOutput) next).skip(i);
    }

    @Override
    public final void resetPeekPosition() {
        ((ExtractorOutput) next).resetPeekPosition();
    }

    @Override
    public final void skipFully(int i) {
        ((ExtractorOutput) next).skipFully(i);
    }

    @Override
    public final void endTracks() {
        ((AnimationSource) next).endTracks();
    }

    @Override
    public final void seekMap(SeekableSource seekable) {
        ((AnimationSource) next).seekMap(new OffsetTimeline(this, seekable, seekable));
    }

    @Override
    public final TrackOutput track(int i, int i2) {
        return ((AnimationSource) next).track(i, i2);
    }

    /**
     * Indices of 64 or more move one bucket down with 64 subtracted, e.g. clear(70) clears bit 6
     * of the second bucket; with no next bucket there is nothing to clear, and none is created.
     */
    public final void clear(int i) {
        if (i >= 64) {
            BitArrayInput nextBucket = (BitArrayInput) this.next;
            if (nextBucket != null) {
                nextBucket.clear(i - 64);
                return;
            }
            return;
        }
        this.bits &= ~(1L << i);
    }

    /**
     * Counts set bits at indices below i. Below 64 only this bucket is masked, e.g. bits 0b1011
     * with i 2 gives mask 0b11 and count 2. From 64 up, this bucket's full count is added to the
     * next bucket's count for i - 64, or returned alone when the chain ends.
     */
    public final int countOnesBefore(int i) {
        BitArrayInput nextBucket = (BitArrayInput) this.next;
        if (nextBucket != null) {
            if (i < 64) {
                return Long.bitCount(((1L << i) - 1) & this.bits);
            }
            return nextBucket.countOnesBefore(i - 64) + Long.bitCount(this.bits);
        } else if (i >= 64) {
            return Long.bitCount(this.bits);
        } else {
            return Long.bitCount(this.bits & ((1L << i) - 1));
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        return ((ExtractorOutput) next).read(bArr, i, i2);
    }

    @Override
    public final void readFully(byte[] bArr, int i, int i2) {
        ((ExtractorOutput) next).readFully(bArr, i, i2);
    }

    public final void ensureNext() {
        if (((BitArrayInput) next) == null) {
            next = new BitArrayInput(0);
        }
    }

    /**
     * A read past the chain's end calls ensureNext, so reading a high index grows the chain with
     * empty buckets.
     */
    public final boolean get(int i) {
        if (i >= 64) {
            ensureNext();
            return ((BitArrayInput) next).get(i - 64);
        }
        long j = 1L << i;
        if ((this.bits & j) != 0) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        switch (this.type) {
            case 0:
                if (((BitArrayInput) next) == null) {
                    return Long.toBinaryString(this.bits);
                }
                return ((BitArrayInput) next).toString() + "xx" + Long.toBinaryString(this.bits);

            default:
                return super.toString();
        }
    }

    /**
     * Inserts z at index i, moving every bit at or above i up one place across the whole chain.
     */
    public final void insert(int i, boolean z) {
        boolean z2;
        if (i >= 64) {
            ensureNext();
            ((BitArrayInput) next).insert(i - 64, z);
            return;
        }
        long j = this.bits;
        if ((j & Long.MIN_VALUE) != 0) {
            z2 = true;
        } else {
            z2 = false;
        }
        // shift the bits at and above i up by one; the top bit carries into the next bucket
        long j2 = (1L << i) - 1;
        // Bits below i stay put and the rest move up one; e.g. bits 0b101 with i 1 gives 0b1001,
        // and set(1) then makes 0b1011.
        this.bits = ((j & (~j2)) << 1) | (j & j2);
        if (z) {
            set(i);
        } else {
            clear(i);
        }
        // With a zero carry and no next bucket there is nothing further to shift, so no bucket is
        // created.
        if (!z2 && ((BitArrayInput) next) == null) {
            return;
        }
        ensureNext();
        ((BitArrayInput) next).insert(0, z2);
    }

    public final boolean remove(int i) {
        if (i >= 64) {
            ensureNext();
            return ((BitArrayInput) next).remove(i - 64);
        }
        long j = 1L << i;
        boolean z = false;
        if ((this.bits & j) != 0) {
            z = true;
        }
        this.bits &= ~j;
        // shift the bits above i down by one
        long j2 = j - 1;
        // Bit i is already cleared and the lower bits are masked off, so the bit that rotates into
        // position 63 is always 0 and the rotate acts as a plain shift; e.g. 0b1011 with i 1
        // becomes 0b101.
        this.bits = (this.bits & j2) | Long.rotateRight(this.bits & (~j2), 1);
        // The next bucket's bit 0 fills the freed top bit here and is then removed there, which
        // cascades the shift down the chain; the chain never gets shorter.
        BitArrayInput nextBucket = (BitArrayInput) next;
        if (nextBucket != null) {
            if (nextBucket.get(0)) {
                set(63);
            }
            ((BitArrayInput) next).remove(0);
        }
        return z;
    }

    public final void reset() {
        this.bits = 0;
        BitArrayInput nextBucket = (BitArrayInput) this.next;
        if (nextBucket != null) {
            nextBucket.reset();
        }
    }

    public final void set(int i) {
        if (i >= 64) {
            ensureNext();
            ((BitArrayInput) next).set(i - 64);
            return;
        }
        this.bits = (1L << i) | this.bits;
    }
}
