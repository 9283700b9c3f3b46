/*
 * Mutable holder for a value and a completion handle, both null until assigned.
 */
package com.callevex.android.inner;

public final class ResultHolder {
    public Object value;
    public CompletionHandle callback;
}
