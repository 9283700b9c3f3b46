/*
 * Streams bytes from a shared file handle into a segmented buffer, keeping its own file offset.
 * Each read seeks under a lock on the handle, fills writable segments of up to 8192 bytes, and
 * moves the offset forward by the bytes copied. At end of file it returns -1. Closing decrements
 * the handle's open-source count, and only the call that brings it to zero can close the
 * underlying file.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

public final class FileHandleSource
implements wx6 {
    public final wi3 handle;
    public boolean closed;
    /**
     * This is the file offset of the next byte; only reads that copy bytes advance it.
     */
    public long position;

    public FileHandleSource(wi3 handle, long position) {
        this.handle = handle;
        this.position = position;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");

            if (this.closed) {
                throw new IllegalStateException("closed");
            }

            wi3 handle = this.handle;
            long startPos = this.position;
            long currentPos = startPos;

            if (byteCount < 0L) {
                String message = MiscUtil.concatWithLong(byteCount, "byteCount < 0: ");
                throw new IllegalArgumentException(message.toString());
            }

            // This is where the call stops; from position 100 with byteCount 50, reading goes at
            // most up to offset 150.
            long targetPos = currentPos + byteCount;
            long bytesRead = -1L;

            while (true) {
                if (currentPos >= targetPos) {
                    bytesRead = currentPos - startPos;
                    break;
                }

                gj6 segment = sink.writableSegment(1);
                byte[] dest = segment.a;
                int destPos = segment.c;
                // The limit is the smaller of the bytes still wanted and the free room in the
                // segment; at destPos 8000 with 500 wanted, only 192 fit.
                int maxBytes = (int)Math.min(targetPos - currentPos, 8192 - destPos);

                // Fill the segment from the file, starting at the current position.
                int read;
                synchronized (handle) {
                    Intrinsics.checkNotNullParameter(dest, "array");
                    // The seek runs on every pass because handle.d may be shared and its pointer
                    // moved; holding the monitor keeps the seek and read together.
                    handle.d.seek(currentPos);
                    read = 0;
                    while (read < maxBytes) {
                        int result = handle.d.read(dest, destPos + read, maxBytes - read);
                        if (result != -1) {
                            read += result;
                            continue;
                        }
                        // The result is -1 only when end of file comes before any byte; a partial
                        // fill keeps its count.
                        if (read == 0) {
                            read = -1;
                        }
                        break;
                    }
                }

                if (read == -1) {
                    // If the segment received no bytes (b equals c), sink.head is reset from
                    // segment.a() and the segment is passed to kj6.a.
                    if (segment.b == segment.c) {
                        sink.head = segment.a();
                        kj6.a(segment);
                    }

                    // End of file on the first pass returns -1; after earlier progress, the bytes
                    // already copied are returned instead.
                    if (startPos == currentPos) {
                        bytesRead = -1L;
                    } else {
                        bytesRead = currentPos - startPos;
                    }
                    break;
                }

                // The segment limit, cursor and sink size are updated together so the buffer stays
                // consistent.
                segment.c += read;
                currentPos += read;
                sink.size += (long)read;
            }

            if (bytesRead != -1L) {
                this.position += bytesRead;
            }

            return bytesRead;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final so7 timeout() {
        return so7.d;
    }

    @Override
    public final void close() throws IOException {
        wi3 handle = this.handle;
        boolean flag = this.closed;

        // A repeat close returns early, so each source decrements the handle count only once.
        if (flag) {
            return;
        }

        this.closed = true;
        ReentrantLock lock = handle.c;
        lock.lock();
        try {
            int n = --handle.b;
            if (n != 0) {
                return;
            }
            // The file is closed only once the handle is closed and no source is open.
            if (!handle.a) {
                return;
            }
        } finally {
            lock.unlock();
        }

        // Closing while synchronized on the handle waits for any read in progress to finish.
        synchronized (handle) {
            handle.d.close();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
