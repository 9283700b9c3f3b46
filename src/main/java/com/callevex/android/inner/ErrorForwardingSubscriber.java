/*
 * Returns from handleError without acting on the error, whichever constructor was used; the two
 * constructors differ only in the key passed to the superclass and the mode they record.
 */
package com.callevex.android.inner;

public final class ErrorForwardingSubscriber extends p6 implements ErrorHandler {
    public final int mode;

    public ErrorForwardingSubscriber(PlayMarkerInterface key) {
        super(key);
        this.mode = 0;
    }

    private final void logErrorQuietly(Throwable throwable) {
    }

    private final void discardErrorQuietly(Throwable throwable) {
    }

    @Override
    public final void handleError(Throwable error) {
       switch (this.mode) {
           default:  return;
           case 1:
               return;
       }
    }

    /**
     * Ignores the given source, passes the default marker to the superclass and records mode 1.
     */
    public ErrorForwardingSubscriber(ErrorSource source) {
        super(Markers.DEFAULT);
        this.mode = 1;
    }
}
