/*
 * IllegalStateException subtype with a no-message and a message constructor.
 */
package com.callevex.android.inner;

public final class WidgetStateException extends IllegalStateException {
    public WidgetStateException() {
        super();
    }

    public WidgetStateException(String message) {
        super(message);
    }
}
