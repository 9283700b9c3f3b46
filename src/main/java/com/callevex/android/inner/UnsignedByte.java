/*
 * Wraps a byte as an unsigned value in 0..255. compareTo and toString mask with 0xFF, while equals
 * and hashCode use the raw byte; both agree because masking is one-to-one. Example: byte -1 prints
 * as 255 and compares greater than byte 127.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class UnsignedByte implements Comparable {
    public final byte value;
    public static final EmptyPlaceholder7 Companion = new EmptyPlaceholder7();

    public UnsignedByte(byte raw) {
        this.value = raw;
    }

    @Override
    public final int compareTo(Object other) {
        byte otherVal = ((UnsignedByte) other).value;
        return Intrinsics.compare(this.value & 255, otherVal & 255);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof UnsignedByte) {
            byte raw = ((UnsignedByte) other).value;
            return this.value == raw;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value & 0xFF);
    }
}
