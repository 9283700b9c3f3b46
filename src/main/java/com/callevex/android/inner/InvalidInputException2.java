package com.callevex.android.inner;

/**
 * Checked exception carrying only a message; no cause is stored.
 */
public final class InvalidInputException2 extends Exception {
    public InvalidInputException2(String message) {
        super(message);
    }
}
