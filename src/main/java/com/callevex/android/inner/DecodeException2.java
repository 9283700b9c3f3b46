/*
 * Abstract checked exception whose three constructors pass a message, a cause, or both straight to
 * Exception.
 */
package com.callevex.android.inner;

public abstract class DecodeException2 extends Exception {
    public DecodeException2(String message, Throwable cause) {
        super(message, cause);
    }

    public DecodeException2(String message) {
        super(message);
    }

    public DecodeException2(Throwable cause) {
        super(cause);
    }

}
