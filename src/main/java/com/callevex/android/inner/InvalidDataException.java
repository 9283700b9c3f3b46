/*
 * Unchecked exception that carries only a message, passed straight to RuntimeException.
 */
package com.callevex.android.inner;

public final class InvalidDataException extends RuntimeException {
    public InvalidDataException(String message) {
        super(message);
    }
}
