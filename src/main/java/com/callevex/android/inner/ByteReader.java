/*
 * Single-method contract that reads into a slice of a byte array, returning an int.
 */
package com.callevex.android.inner;

public interface ByteReader {
    int read(byte[] bArr, int i, int i2) throws BufferException, StreamException, ChunkException,
            ParserException, TrackException, EncodingException;
}
