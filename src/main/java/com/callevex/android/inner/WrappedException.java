/*
 * Checked exception that pairs a message with an underlying cause, both handed to Exception.
 */
package com.callevex.android.inner;

public final class WrappedException extends Exception {
    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
