/*
 * Checked exception whose message is stored both in the superclass and in its own public field.
 */
package com.callevex.android.inner;

public final class FFMpegException extends Exception {
    public final String message;

    public FFMpegException(String piecesFFMpegMessage) {
        super(piecesFFMpegMessage);
        this.message = piecesFFMpegMessage;
    }
}
