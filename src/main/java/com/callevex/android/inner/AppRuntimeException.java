/*
 * Unchecked exception that only carries a message, handed straight to RuntimeException.
 */
package com.callevex.android.inner;

public final class AppRuntimeException extends RuntimeException {
    public AppRuntimeException(String message) {
        super(message);
    }
}
