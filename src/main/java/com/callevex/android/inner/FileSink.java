/*
 * Sink that forwards to an HttpConnection's underlying sink, refuses writes after close, and owns
 * a ForwardingTimeout wrapping that sink's timeout. Writes are checked against the source buffer's
 * size and then passed straight through. close detaches the timeout and sets the connection's
 * state to 3 without closing the underlying sink.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class FileSink implements Sink {

    public final HttpConnection owner;
    public final ForwardingTimeout timeout;
    public boolean closed;

    public FileSink(HttpConnection owner) {
        this.owner = owner;
        this.timeout = new ForwardingTimeout(owner.sink.timeout());
    }

    @Override
    public final Timeout timeout() {
        return timeout;
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (closed) {
            throw new IllegalStateException("closed");
        }
        long limit = source.size;
        byte[] emptyBytes = Util.EMPTY_ARRAY;
        // byteCount must lie between 0 and source.size. For example, asking for 10 bytes from a
        // 4-byte buffer throws before any data moves.
        if ((byteCount < 0L) || (0L > (long) limit) || (limit < (long) byteCount)) {
            throw new ArrayIndexOutOfBoundsException();
        }
        owner.sink.write(source, byteCount);
    }

    @Override
    public final void flush() {
        if (closed) {
            return;
        }
        owner.sink.flush();
    }

    @Override
    public final void close() {
        if (closed) {
            return;
        }
        closed = true;
        ForwardingTimeout timeout = this.timeout;
        Timeout delegate = timeout.delegate;
        // Timeout.NONE is swapped in before the old delegate is cleared. Afterwards this sink's
        // timeout no longer forwards, and the old delegate has its deadline and timeout removed.
        timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        owner.state = 3;
    }
}
