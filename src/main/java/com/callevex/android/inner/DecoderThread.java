/*
 * Runs a buffer decoder on its own named thread, calling decodeNext repeatedly until it returns
 * false.
 */
package com.callevex.android.inner;

public final class DecoderThread extends Thread {
    public final BufferDecoder decoder;

    public DecoderThread(BufferDecoder bufferDecoder) {
        super("ExoPlayer:SimpleDecoder");
        this.decoder = bufferDecoder;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            while (this.decoder.decodeNext()) {
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
