/*
 * Presents the payload of an HTTP/2 header block that spans several frames as one continuous byte
 * source. read() hands out bytes from the current frame. When a frame runs out, it skips that
 * frame's padding and returns -1 if the END_HEADERS flag (0x4) was set. Otherwise it parses the
 * next frame header and requires a CONTINUATION frame on the same stream. The frame fields are
 * public mutable state that read() updates between frames.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FrameReader implements ReadableSource {
    public FrameReader(BufferedReadable bufferedSource) {
        CoreUtils.checkParamNotNull(bufferedSource, "source");
        this.source = bufferedSource;
    }

    @Override
    public void close() {}

    @Override
    public long read(Buffer2 buffer, long j) {
        try {
            CoreUtils.checkParamNotNull(buffer, "sink");
            while (true) {
                int i = this.bytesLeftInWindow;
                BufferedReadable in = this.source;
                if (i == 0) {
                    in.skip((long) this.paddingRemaining);
                    this.paddingRemaining = 0;
                    if ((this.flags & 4) != 0) {
                        return -1;
                    }
                    int i2 = this.streamId;
                    // The frame header is a 24-bit length, one type byte, one flags byte, then a
                    // 32-bit stream id.
                    int r = IoUtils.readInt24(in);
                    this.frameLength = r;
                    this.bytesLeftInWindow = r;
                    int readByte = in.readByte() & 255;
                    int readByte2 = in.readByte() & 255;
                    this.flags = readByte2;
                    Logger logger = FrameParser.logger;
                    if (logger.isLoggable(Level.FINE)) {
                        ByteSequence preface = FrameLog.PREFACE;
                        logger.fine(FrameLog.describe(i2, this.frameLength, readByte, readByte2, true));
                    }
                    // The mask clears the reserved top bit, leaving a 31-bit stream id.
                    int readInt = in.readInt() & Integer.MAX_VALUE;
                    this.streamId = readInt;
                    // Type 9 is CONTINUATION; any other type, or a changed stream id, ends the
                    // read with an IOException.
                    if (readByte != 9) {
                        throw new IOException(readByte + " != TYPE_CONTINUATION");
                    } else if (readInt != i2) {
                        throw new IOException("TYPE_CONTINUATION streamId changed");
                    }
                } else {
                    // Reads at most the bytes left in this frame, so a request for 100 bytes with
                    // 30 left returns at most 30.
                    long read = in.read(buffer, Math.min(j, (long) i));
                    if (read == -1) {
                        return -1;
                    }
                    this.bytesLeftInWindow -= (int) read;
                    return read;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public TimeoutPolicy timeout() {
        return this.source.timeout();
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final BufferedReadable source;
    public int frameLength;
    public int bytesLeftInWindow;
    public int streamId;
    public int paddingRemaining;
    public int flags;
}
