/*
 * Unchecked IllegalArgumentException subtype that carries only a message and has a fixed
 * serialization version.
 */
package com.callevex.android.inner;

public final class InvalidInputException extends IllegalArgumentException {
    private static final long serialVersionUID = 200L;

    public InvalidInputException(String message) {
        super(message);
    }
}
