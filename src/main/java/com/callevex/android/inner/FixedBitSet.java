/*
 * Tracks a fixed number of bits; bit i lives in word i/32 at position i&31, so bit 37 is bit 5 of
 * words[1]. Callers set bits, then read single bits, scan forward for set or clear bits, and test
 * half-open ranges; reverse flips the logical bit order in place.
 */
package com.callevex.android.inner;

import java.util.Arrays;

/**
 * Bit set of fixed length, stored in 32-bit words.
 */
public final class FixedBitSet implements Cloneable {
    public int size;
    public int[] words;

    public FixedBitSet(int numBits) {
        this.size = numBits;
        // Rounds up to whole words, so 33 bits need 2 words; the unused high bits of the last word
        // start clear.
        this.words = new int[(numBits + 31) / 32];
    }

    public final boolean get(int bit) {
        return (this.words[bit / 32] & (1 << (bit & 31))) != 0;
    }

    public final int nextSetBit(int index) {
        int numBits = this.size;
        if (index >= numBits) {
            return numBits;
        }
        int word = index / 32;
        // Clears the bits below index in its own word, so index 5 keeps bits 5 to 31; later words
        // are scanned whole until a set bit appears or the array ends.
        int wordBits = ~((1 << (index & 31)) - 1) & this.words[word];
        while (wordBits == 0) {
            word++;
            if (word == this.words.length) {
                return numBits;
            }
            wordBits = this.words[word];
        }
        // word << 5 equals word*32, which gives the absolute bit; any result past size is clamped
        // to size, which is also the not-found value.
        int bit = Integer.numberOfTrailingZeros(wordBits) + (word << 5);
        if (bit > numBits) {
            return numBits;
        }
        return bit;
    }

    public final int nextClearBit(int index) {
        int numBits = this.size;
        if (index >= numBits) {
            return numBits;
        }
        int word = index / 32;
        int wordBits = ~((1 << (index & 31)) - 1) & ~this.words[word];
        while (wordBits == 0) {
            word++;
            if (word == this.words.length) {
                return numBits;
            }
            wordBits = ~this.words[word];
        }
        // Inverting makes the clear padding bits look like candidates. With size 33 and all 33
        // bits set, the scan finds bit 33 in the second word and returns size.
        int bit = Integer.numberOfTrailingZeros(wordBits) + (word << 5);
        if (bit > numBits) {
            return numBits;
        }
        return bit;
    }

    public final Object clone() {
        int[] clonedWords = this.words.clone();
        int clonedSize = this.size;
        FixedBitSet clone = new FixedBitSet();
        clone.words = clonedWords;
        clone.size = clonedSize;
        return clone;
    }

    public final boolean isRangeClear(int startIndex, int endIndex) {
        // The range is half-open: startIndex is inclusive and endIndex exclusive. An equal pair is
        // an empty range and counts as clear.
        if (endIndex < startIndex || startIndex < 0 || endIndex > this.size) {
            throw new IllegalArgumentException();
        }
        if (endIndex == startIndex) {
            return true;
        }
        int lastBitInRange = endIndex - 1;
        int startWordIndex = startIndex / 32;
        int endWordIndex = lastBitInRange / 32;
        for (int wordIndex = startWordIndex; wordIndex <= endWordIndex; wordIndex++) {
            int maskStart = wordIndex > startWordIndex ? 0 : startIndex & 31;
            int maskEnd = wordIndex >= endWordIndex ? lastBitInRange & 31 : 31;
            // The mask covers bits maskStart to maskEnd inclusive. When maskEnd is 31, 2<<31
            // overflows to 0, so with maskStart 4 the mask is 0 minus 16, which is every bit from
            // 4 up.
            int maskValue = ((2 << maskEnd) - (1 << maskStart)) & this.words[wordIndex];
            if (maskValue != 0) {
                return false;
            }
        }
        return true;
    }

    public final void reverse() {
        int[] orig = this.words;
        int[] result = new int[orig.length];
        int length = this.size;
        int oldBitSize = (length - 1) / 32;
        int newBitSize = oldBitSize + 1;
        for (int i = 0; i < newBitSize; i++) {
            long x = orig[i];
            // The steps swap neighbouring groups of 1, 2, 4, 8 and then 16 bits, reversing the
            // word; each result is stored in mirrored word order.
            long x2 = ((x & 1431655765) << 1) | ((x >> 1) & 1431655765);
            long x3 = ((x2 & 858993459) << 2) | ((x2 >> 2) & 858993459);
            long x4 = ((x3 & 252645135) << 4) | ((x3 >> 4) & 252645135);
            long x5 = ((x4 & 16711935) << 8) | ((x4 >> 8) & 16711935);
            result[oldBitSize - i] = (int) (((4294901760L & (x5 << 16)) | ((x5 >> 16) & 65535)));
        }
        // The reversed words span newBitSize*32 bits, so the result is shifted down by the padding
        // count. Size 40 uses 64 bits with a shift of 24, and old bit 0 moves from 63 to 39, which
        // is size-1.
        int bitsToShift = (newBitSize << 5) - length;
        if (bitsToShift != 0) {
            int carry = result[0] >>> bitsToShift;
            for (int i = 1; i < newBitSize; i++) {
                int oldCarry = carry;
                carry = result[i];
                result[i - 1] = (carry << (32 - bitsToShift)) | oldCarry;
                carry >>>= bitsToShift;
            }
            result[oldBitSize] = carry;
        }
        this.words = result;
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof FixedBitSet)) {
            return false;
        }
        FixedBitSet b = (FixedBitSet) obj;
        return this.size == b.size && Arrays.equals(this.words, b.words);
    }

    public final void set(int bitIndex) {
        int[] words = this.words;
        int wordIndex = bitIndex / 32;
        words[wordIndex] = words[wordIndex] | (1 << (bitIndex & 31));
    }

    public final int hashCode() {
        return Arrays.hashCode(this.words) + (this.size * 31);
    }

    public final String toString() {
        int numBits = this.size;
        // Prints one character per bit plus a space before each group of eight; size 10 with bits
        // 0 and 9 set prints " X....... .X".
        StringBuilder sb = new StringBuilder((numBits / 8) + numBits + 1);
        for (int i = 0; i < numBits; i++) {
            if ((i & 7) == 0) {
                sb.append(' ');
            }
            sb.append(get(i) ? 'X' : '.');
        }
        return sb.toString();
    }

    public FixedBitSet() {}
}
