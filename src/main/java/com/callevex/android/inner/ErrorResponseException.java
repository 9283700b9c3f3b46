/*
 * Checked exception that carries only a message; the list argument is passed to q63.p but not
 * kept.
 */
package com.callevex.android.inner;

public final class ErrorResponseException extends Exception {
    public ErrorResponseException(String str, EmptyImmutableArrayList immutableList) {
        super(str);
        q63.p(immutableList);
    }
}
