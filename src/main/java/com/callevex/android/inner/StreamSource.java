/*
 * A Source that works in one of two modes, chosen by the constructor. Kind 0 decorates another
 * StreamSource with a SocketTimeout: each read and close runs between enter and exit, and an
 * expired timeout becomes a timeout exception. Kind 1 reads bytes from an InputStream into the
 * tail segment of a Buffer2. Every method switches on kind, and the two Object fields hold
 * different types in each mode.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.io.InputStream;

public final class StreamSource implements Source {
    /**
     * 0 for the timeout wrapper, 1 for the InputStream reader.
     */
    public final int kind;
    /**
     * A SocketTimeout in kind 0, an InputStream in kind 1.
     */
    public final Object source;
    /**
     * The delegate StreamSource in kind 0, the Timeout in kind 1.
     */
    public final Object timeout;

    public StreamSource(SocketTimeout socketTimeout, StreamSource delegate) {
        kind = 0;
        this.source = socketTimeout;
        this.timeout = delegate;
    }

    public StreamSource(InputStream source, Timeout timeout) {
        kind = 1;
        Intrinsics.checkNotNullParameter(source, "input");
        this.source = source;
        this.timeout = timeout;
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0: {
                    SocketTimeout socketTimeout = (SocketTimeout) this.source;
                    StreamSource delegate = (StreamSource) this.timeout;
                    // exit reports whether the timeout fired while inside. An IOException is then
                    // replaced by a timeout exception that keeps it as the cause; other throwables
                    // pass through after exit.
                    socketTimeout.enter();
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            delegate.close();
                        } catch (IOException e) {
                            throw socketTimeout.exit() ? socketTimeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        socketTimeout.exit();
                        throw e;
                    }
                    // Even after a normal close, a fired timeout turns into a timeout exception
                    // with no cause.
                    if (socketTimeout.exit()) {
                        throw socketTimeout.newTimeoutException(null);
                    }
                    return;
                }
                default:
                    ((InputStream) this.source).close();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            switch (this.kind) {
                case 0: {
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    SocketTimeout socketTimeout = (SocketTimeout) this.source;
                    StreamSource delegate = (StreamSource) this.timeout;
                    socketTimeout.enter();
                    long read;
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            read = delegate.read(sink, byteCount);
                        } catch (IOException e) {
                            throw socketTimeout.exit() ? socketTimeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        socketTimeout.exit();
                        throw e;
                    }
                    // Reads follow the same rule: the byte count is returned only if the timeout
                    // did not fire.
                    if (socketTimeout.exit()) {
                        throw socketTimeout.newTimeoutException(null);
                    }
                    return read;
                }
                default:
                    Intrinsics.checkNotNullParameter(sink, "sink");
                    // A zero request returns 0 without touching the stream or the timeout;
                    // negative counts are rejected.
                    if (byteCount == 0) {
                        return 0L;
                    }
                    if (byteCount < 0) {
                        throw new IllegalArgumentException(MiscUtil.concatWithLong(byteCount, "byteCount < 0: ").toString());
                    }
                    // Checks the deadline before blocking on the stream.
                    try {
                        ((Timeout) this.timeout).throwIfReached();
                        Segment tail = sink.writableSegment(1);
                        // Copies at most the space left in an 8192-byte segment. With byteCount
                        // 10000 and limit 3000, that is up to 5192 bytes.
                        int maxToCopy = (int) Math.min(byteCount, 8192 - tail.limit);
                        int bytesRead = ((InputStream) this.source).read(tail.data, tail.limit, maxToCopy);
                        if (bytesRead == -1) {
                            // At end of stream, a tail that holds no bytes is unlinked and
                            // recycled so the buffer is not left with an empty segment. -1 is
                            // returned in both cases.
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentPool.recycle(tail);
                            }
                            return -1L;
                        }
                        // Bytes were written straight into the segment's array, so both its limit
                        // and the buffer's size grow by the count read.
                        tail.limit += bytesRead;
                        sink.size += bytesRead;
                        return bytesRead;
                    } catch (AssertionError e2) {
                        // An AssertionError recognised as a getsockname failure becomes an
                        // IOException; any other one is rethrown as is.
                        if (Intrinsics.isGetsocknameError(e2)) {
                            throw new IOException(e2);
                        }
                        throw e2;
                    }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Timeout timeout() {
        switch (this.kind) {
            case 0:
                // The wrapper's timeout is the SocketTimeout itself.
                return (SocketTimeout) this.source;
            default:
                return (Timeout) this.timeout;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.source(" + ((StreamSource) this.timeout) + ")";
            default:
                return "source(" + ((InputStream) this.source) + ")";
        }
    }

    // Rethrows checked exceptions that the Source interface does not declare.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
