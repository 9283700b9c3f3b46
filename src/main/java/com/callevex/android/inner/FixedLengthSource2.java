/*
 * Wraps a Source and checks that exactly expectedLength bytes come through it. Each read adds to a
 * running total. With limitReads on, requests are capped to what remains and the stream reports
 * end once the total reaches the expected length. An IOException is thrown when the source ends
 * short of the expected length, or when the total passes it; in the second case the sink is first
 * cut back.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

public final class FixedLengthSource2 extends DelegatingSource {
    /**
     * Running total of bytes the delegate returned; end-of-stream reads add nothing.
     */
    public long bytesRead;
    public final long expectedLength;
    public final boolean limitReads;

    public FixedLengthSource2(Source source, long expectedLength, boolean limitReads) {
        super(source);
        this.expectedLength = expectedLength;
        this.limitReads = limitReads;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            long soFar = this.bytesRead;
            long expected = this.expectedLength;
            // Already past the limit: asks for zero bytes, and since the total is over, the check
            // below throws.
            if (soFar > expected) {
                byteCount = 0L;
            } else if (this.limitReads) {
                long remaining = expected - this.bytesRead;
                if (remaining == 0) {
                    return -1L;
                }
                // Example: expected 100, bytesRead 90, byteCount 8192 asks the delegate for only
                // 10.
                byteCount = Math.min(byteCount, remaining);
            }
            long read = super.read(sink, byteCount);
            if (read != -1) {
                this.bytesRead += read;
            }
            long total = this.bytesRead;
            // Example: expected 100, reads of 90 then -1 throw "expected 100 bytes but got 90".
            if ((total < expected && read == -1) || total > expected) {
                if (read > 0 && total > expected) {
                    // Keep only the bytes up to the expected length in the sink.
                    long size = sink.size;
                    // Example: sink size 50, total 110, expected 100 gives excess 10 and keepCount
                    // 40. The sink is emptied into copy and only its first 40 bytes are written
                    // back.
                    long excess = total - expected;
                    long keepCount = size - excess;
                    Buffer2 copy = new Buffer2();
                    copy.writeAll(sink);
                    sink.write(copy, keepCount);
                    copy.clear();
                    StringBuilder sb = new StringBuilder("expected ");
                    sb.append(expected);
                    sb.append(" bytes but got ");
                    sb.append(this.bytesRead);
                    throw new IOException(sb.toString());
                }
                StringBuilder sb2 = new StringBuilder("expected ");
                sb2.append(expected);
                sb2.append(" bytes but got ");
                sb2.append(this.bytesRead);
                throw new IOException(sb2.toString());
            }
            return read;
        } catch (Throwable thrown) {
            // Passes checked exceptions such as IOException out unchanged, without declaring them,
            // through an unchecked generic cast.
            throw rethrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
