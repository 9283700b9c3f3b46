/*
 * Receives a track's format, duration, sample bytes and per-sample metadata. Implementers must
 * supply setFormat, sampleData, appendSample and sampleMetadata.
 */
package com.callevex.android.inner;

public interface TrackOutput {

    void setFormat(ObservableWrapper inObservableWrapper);

    /**
     * A no-op by default, so an implementation may ignore durations.
     */
    default void setDurationUs(long inDurationStart) {
    }

    int sampleData(ByteReader inByteReader, int inLength, boolean inAllowEndOfInput);

    void appendSample(ByteCursor inByteCursorData, int inLength, int inGravity);

    void sampleMetadata(long inTimeUs, int inFlags, int inSize, int inOffset, CryptoInfo inCryptoData);

    default int sampleDataFromStream(ByteReader inByteReader, int inLength, boolean inAllowEndOfStream) {
        return sampleData(inByteReader, inLength, inAllowEndOfStream);
    }

    /**
     * Takes length before the cursor, the reverse of appendSample, and forwards with 0 as the last
     * argument.
     */
    default void appendBuffer(int inLength, ByteCursor inByteCursorData) {
        appendSample(inByteCursorData, inLength, 0);
    }
}
