/*
 * Creates sources and reports crypto types for box data, with optional prepare and release hooks
 * and a listener bound to a looper.
 */
package com.callevex.android.inner;

import android.os.Looper;

public interface SessionProvider {

    default void prepare() {
    }

    CodeCountdownHelper createSource(SourceRequest mediaItem, BoxData boxData);

    int getCryptoType(BoxData boxData);

    default void release() {
    }

    void attachListener(Looper looper, SessionListener listener);

    /**
     * Interface fields are implicitly static and final, so all implementations share this one
     * instance.
     */
    SessionErrorHandler DEFAULT_FACTORY = new SessionErrorHandler();
}
