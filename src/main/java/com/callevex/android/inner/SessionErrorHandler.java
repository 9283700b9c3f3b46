/*
 * Session provider that gives no session for clear content and a failing one carrying error code
 * 6001 for content with a crypto key.
 */
package com.callevex.android.inner;

import android.os.Looper;

public final class SessionErrorHandler implements SessionProvider {

    // Content that carries a crypto key always gets a failed session.
    @Override
    public final CodeCountdownHelper createSource(SessionContext holder, ObservableWrapper playParams) {
        if (playParams.cryptoKey == null) {
            return null;
        }
        return new CodeCountdownHelper(new ErrorCodeException(6001, new ErrorDetails()));
    }

    /**
     * Listeners are ignored; nothing is attached.
     */
    @Override
    public final void attachListener(Looper looper, SessionListener listener) {
    }

    @Override
    public final int getCryptoType(ObservableWrapper playParams) {
        return playParams.cryptoKey != null ? 1 : 0;
    }

}
