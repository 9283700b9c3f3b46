/*
 * Wraps a decoder IllegalStateException in an exception whose message names the decoder, or reads
 * "null" when no input is given. It keeps the MediaCodec error code, which is 0 for any other
 * exception type.
 */
package com.callevex.android.inner;

import android.media.MediaCodec;

public class DecoderFailedException extends DecodeException2 {
    public final int errorCode;

    public DecoderFailedException(IllegalStateException illegalStateException, DecoderInput decoderInput) {
        super("Decoder failed: " + (decoderInput == null ? null : decoderInput.name), illegalStateException);
        boolean z = illegalStateException instanceof MediaCodec.CodecException;
        if (z) {
            ((MediaCodec.CodecException) illegalStateException).getDiagnosticInfo();
        }
        this.errorCode = z ? ((MediaCodec.CodecException) illegalStateException).getErrorCode() : 0;
    }
}
