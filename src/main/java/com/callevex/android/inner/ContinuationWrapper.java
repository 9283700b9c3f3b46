/*
 * Passes the given Continuation2 unchanged to the StatusTracker constructor and adds nothing.
 */
package com.callevex.android.inner;

public final class ContinuationWrapper extends StatusTracker {
    public ContinuationWrapper(Continuation2 continuation2) {
        super(continuation2);
    }
}
