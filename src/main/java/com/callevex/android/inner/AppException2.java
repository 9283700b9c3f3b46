/*
 * Exception that hands its message, and optionally a cause, straight to DecodeException2.
 */
package com.callevex.android.inner;

public final class AppException2 extends DecodeException2 {
    public AppException2(String message) {
        super(message);
    }

    public AppException2(String message, Throwable cause) {
        super(message, cause);
    }
}
