/*
 * IOException that carries an integer errorCode alongside an optional message and cause. Every
 * constructor sets errorCode; only the message and cause vary between them.
 */
package com.callevex.android.inner;

import java.io.IOException;

public class DecodeIOException extends IOException {
    public final int errorCode;

    public DecodeIOException(int errorCode) {
        this.errorCode = errorCode;
    }

    public DecodeIOException(Exception cause, int errorCode) {
        super(cause);
        this.errorCode = errorCode;
    }

    public DecodeIOException(String message, Exception cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
