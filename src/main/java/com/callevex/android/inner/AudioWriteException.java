package com.callevex.android.inner;

public final class AudioWriteException extends Exception {

    public final boolean recoverable;

    public final int errorCode;

    public AudioWriteException(int errorCode, boolean recoverable) {
        // The message includes the error code, so the code shows up in logs.
        super(StringFormatUtils.appendInt(errorCode, "AudioOutput write failed: "));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
    }
}
