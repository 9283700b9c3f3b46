/*
 * Checked exception for a failed audio write that keeps the numeric error code and a recoverable
 * flag. The two constructors differ in the message prefix and in whether BoxData is set.
 */
package com.callevex.android.inner;

public final class AudioWriteException extends Exception {

    public final boolean recoverable;

    public final int errorCode;

    public final BoxData data;

    public AudioWriteException(int errorCode, boolean recoverable) {
        super(StringFormatUtils.appendInt(errorCode, "AudioOutput write failed: "));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        // Without BoxData this field stays null, so anyone reading data must check for null first.
        this.data = null;
    }

    public AudioWriteException(int errorCode, BoxData data, boolean recoverable) {
        // recoverable is kept as given, not derived from the code.
        super(StringFormatUtils.appendInt(errorCode, "AudioTrack write failed: "));
        this.recoverable = recoverable;
        this.errorCode = errorCode;
        this.data = data;
    }
}
