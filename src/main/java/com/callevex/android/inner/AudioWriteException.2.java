package com.callevex.android.inner;

/**
 * Thrown when an AudioTrack write fails.
 */
public final class AudioWriteException extends Exception {
    public final boolean recoverable;
    public final int errorCode;
    public final BoxData data;

    public AudioWriteException(final int errorCode, final BoxData data, final boolean recoverable) {
        // The message is the fixed prefix plus errorCode; recoverable is kept as given, not
        // derived from the code.
        super(StringFormatUtils.appendInt(errorCode, "AudioTrack write failed: "));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.data = data;
    }
}
