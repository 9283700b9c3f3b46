/*
 * Pairs an int id with a byte array, stored as given without copying.
 */
package com.callevex.android.inner;

public final class IntBytesPair {
    public final int id;
    public final byte[] payload;

    public IntBytesPair(int id, byte[] payload) {
        this.id = id;
        this.payload = payload;
    }
}
