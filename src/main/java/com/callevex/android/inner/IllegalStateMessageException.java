/*
 * IllegalStateException whose message lives in its own field and comes back from getMessage,
 * because the superclass receives none.
 */
package com.callevex.android.inner;

public final class IllegalStateMessageException extends IllegalStateException {
    public final String message;

    @Override
    public final String getMessage() {
        return this.message;
    }

    public IllegalStateMessageException(String message) {
        super();
        this.message = message;
    }
}
