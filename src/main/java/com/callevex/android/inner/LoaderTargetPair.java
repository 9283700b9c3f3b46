/*
 * Immutable holder pairing a PendingJob request with its yn2 callback; the constructor takes the
 * request first.
 */
package com.callevex.android.inner;

public final class LoaderTargetPair {
    public final yn2 callback;
    public final PendingJob request;

    public LoaderTargetPair(PendingJob request, yn2 callback) {
        this.callback = callback;
        this.request = request;
    }
}
