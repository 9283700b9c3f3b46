/*
 * Declares writing state to a WriteStream and reading it from a ReadStream.
 */
package com.callevex.android.inner;

public interface Serializer {
    void write(WriteStream output);

    void read(ReadStream input);
}
