/*
 * Checked exception whose message is a prefix, a space, then the format's string form; the
 * one-argument constructor uses "Unhandled input format:" as the prefix.
 */
package com.callevex.android.inner;

public final class UnhandledInputFormatException extends Exception {
    public UnhandledInputFormatException(EmptyStage format) {
        this("Unhandled input format:", format);
    }

    public UnhandledInputFormatException(String str, EmptyStage format) {
        super(str + " " + format);
    }
}
