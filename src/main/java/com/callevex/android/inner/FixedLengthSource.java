/*
 * Reads a response body of known length from an HttpConnection, counting bytesRemaining down so
 * reads never pass the declared end. Reaching zero calls finishState, and an early end of stream
 * stops new exchanges on the connection and raises ProtocolException.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.net.ProtocolException;
import java.util.concurrent.TimeUnit;

public final class FixedLengthSource extends AbstractSourceWrapper {
    public final HttpConnection connection2;
    public long bytesRemaining;

    public FixedLengthSource(HttpConnection httpConnection, long length) {
        super(httpConnection);
        this.connection2 = httpConnection;
        this.bytesRemaining = length;
        // A zero-length body is finished at once, so the first read returns -1.
        if (length == 0) {
            finishState();
        }
    }

    @Override // com.callevex.android.inner.AbstractSourceWrapper
    public final void close() {
        if (this.closed) {
            return;
        }
        // If bytes remain unread and Util.s returns false or throws an IOException, the connection
        // takes no new exchanges and the state is finished.
        if (this.bytesRemaining != 0) {
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
            Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
            boolean z = false;
            try {
                z = Util.s(this, 100);
            } catch (Exception e) {
                // only I/O failures are swallowed
                if (!(e instanceof IOException)) {
                    throw e;
                }
            }
            if (!z) {
                this.connection2.connection.noNewExchanges();
                finishState();
            }
        }
        // Set on every path, so a second close returns at once and later reads throw
        // IllegalStateException.
        this.closed = true;
    }

    @Override // com.callevex.android.inner.AbstractSourceWrapper
    public final long read(Buffer2 sink, long byteCount) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        if (byteCount < 0) {
            throw new IllegalArgumentException(TextBinder.concatWithLong(byteCount, "byteCount < 0: ").toString());
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        long remaining = this.bytesRemaining;
        if (remaining == 0) {
            return -1L;
        }
        // Caps the request at what remains; with 10 bytes left and byteCount 8192, at most 10 are
        // asked for.
        long read = super.read(sink, Math.min(remaining, byteCount));
        if (read == -1) {
            this.connection2.connection.noNewExchanges();
            ProtocolException protocolException = new ProtocolException("unexpected end of stream");
            finishState();
            throw sneakyThrow(protocolException);
        }
        long left = this.bytesRemaining - read;
        this.bytesRemaining = left;
        if (left == 0) {
            finishState();
        }
        return read;
    }

    /** Throws a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // original checked exception is thrown unchanged.
        throw (T) throwable;
    }
}
