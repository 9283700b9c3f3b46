/*
 * Describes a text encoding alphabet. It holds its characters, a 128-slot ASCII reverse lookup
 * table, and chunk sizes derived from the alphabet length. The construction path builds and
 * validates the decode table before computing the sizes. Equality and hashing depend only on the
 * characters and the padding flag, not on the name or the decode table.
 */
package com.callevex.android.inner;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Objects;

public final class BaseEncodingAlphabet {

    public final char[] alphabet;

    public final int bytesPerChunk;
    public final int charsPerChunk;
    public final byte[] decodeTable;

    public final int mask;
    public final boolean padding;
    public final String name;
    public final int maxIndex;

    public BaseEncodingAlphabet(String name, char[] chars) {
        this(name, chars, buildDecodeTable(chars), false);
    }

    /**
     * Every slot starts at -1. Each alphabet character then stores its own index, so for "AB"
     * table['A'] = 0 and table['B'] = 1. A character at or above 128, or one that appears twice,
     * throws IllegalArgumentException.
     */
    private static byte[] buildDecodeTable(char[] chars) {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);
        for (int i = 0; i < chars.length; i++) {
            char c = chars[i];
            if (c >= 128) {
                throw new IllegalArgumentException(MatrixUtils.format("Non-ASCII character: %s", Character.valueOf(c)));
            }
            boolean z = table[c] == -1;

            if (z) {
                table[c] = (byte) i;
            } else {
                throw new IllegalArgumentException(MatrixUtils.format("Duplicate character: %s", Character.valueOf(c)));
            }
        }
        return table;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof BaseEncodingAlphabet)) {
            return false;
        }
        BaseEncodingAlphabet baseEncodingAlphabet = (BaseEncodingAlphabet) obj;

        // Two alphabets with different names or decode tables still compare equal if their
        // characters and padding match.
        return this.padding == baseEncodingAlphabet.padding && Arrays.equals(this.alphabet, baseEncodingAlphabet.alphabet);
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return Arrays.hashCode(this.alphabet) + (this.padding ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return this.name;
    }

    public BaseEncodingAlphabet(String name, char[] chars, byte[] decodeTable, boolean padding) {
        this.name = Objects.requireNonNull(name);
        this.alphabet = Objects.requireNonNull(chars);
        try {
            RoundingMode roundingMode = RoundingMode.UNNECESSARY;
            // An ArithmeticException from ceilPow2 is rethrown as IllegalArgumentException, with
            // the length in the message and the original exception as its cause.
            this.mask = ListRangeChecks.ceilPow2(chars.length);
        } catch (ArithmeticException e) {
            throw new IllegalArgumentException("Illegal alphabet length " + chars.length, e);
        }
        int numberOfTrailingZeros = Integer.numberOfTrailingZeros(this.mask);
        int i = 0;

        // With t the trailing zero count of mask, bytesPerChunk is 2^(3 - t) and charsPerChunk is
        // mask shifted right by t. Example: mask 4 gives t = 2, bytesPerChunk 2 and charsPerChunk
        // 1.
        this.bytesPerChunk = 1 << (3 - numberOfTrailingZeros);
        this.charsPerChunk = this.mask >> numberOfTrailingZeros;
        // The highest valid index into alphabet.
        this.maxIndex = this.alphabet.length - 1;
        this.decodeTable = decodeTable;
        boolean[] zArr = new boolean[this.bytesPerChunk];
        while (i < this.charsPerChunk) {
            RoundingMode roundingMode2 = RoundingMode.CEILING;
            zArr[ListRangeChecks.mod(i * 8, this.mask)] = true;
            i++;
        }
        this.padding = padding;
    }
}
