/*
 * Wraps a source and keeps the last exception thrown by read before rethrowing it, so callers can
 * inspect the failure later.
 */
package com.callevex.android.inner;

public final class ExceptionTrackingSource extends DelegatingSource {
    public Exception lastException;

    public ExceptionTrackingSource(Source source) {
        super(source);
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            return super.read(sink, byteCount);
        } catch (Exception e) {
            lastException = e;
            throw e;
        }
    }
}
