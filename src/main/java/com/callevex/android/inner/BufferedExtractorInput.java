/*
 * Buffered reader over a ByteReader that keeps consuming bytes apart from peeking at them.
 * Consumed bytes advance position, while peeked bytes stay in buffer, and bufferOffset marks how
 * far the peek has gone. Reads, full reads and skips first drain buffer from its start and then
 * call readSource for the rest. Peeks fill buffer past bufferOffset through advanceBuffered or c.
 * compactBuffer drops consumed bytes and moves the peek back to the read position, so any consume
 * discards a pending peek offset.
 */
package com.callevex.android.inner;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class BufferedExtractorInput implements v92 {

    static {
        MediaLibraryRegistry.registerLibrary("media3.extractor");
    }

    public final ByteReader dataSource;
    public final long streamLength;
    /**
     * Throwaway target for skipped bytes that are not kept, so one skip read copies at most 4096
     * bytes.
     */
    public final byte[] scratch;
    /**
     * Stream offset of the next byte to consume; peeks never move it, and it changes only after a
     * successful read or skip.
     */
    public long position;
    /**
     * Starts at 65536 bytes; entries 0 to bufferLength-1 hold data from position onward that was
     * peeked but not yet consumed.
     */
    public byte[] buffer;
    public int bufferOffset;
    public int bufferLength;

    public BufferedExtractorInput(ByteReader dataSource, long position, long streamLength) {
        this.dataSource = dataSource;
        this.position = position;
        this.streamLength = streamLength;
        this.buffer = new byte[65536];
        this.scratch = new byte[4096];
    }

    @Override
    public final void a(int offset, int length, byte[] target) {
        e(target, offset, length, false);
    }

    @Override
    public boolean b(byte[] buffer, int offset, int length, boolean allowEnd) {
        int bytesRead;
        if (this.bufferLength == 0) {
            bytesRead = 0;
        } else {
            bytesRead = Math.min(this.bufferLength, length);
            System.arraycopy(this.buffer, 0, buffer, offset, bytesRead);
            compactBuffer(bytesRead);
        }
        while (bytesRead < length) {
            bytesRead = readSource(buffer, offset, length, bytesRead, allowEnd);
            if (bytesRead == -1) break;
        }
        // A -1 can occur only when nothing was buffered and the stream ended at once with allowEnd
        // set; the method then returns false and leaves position unchanged.
        if (bytesRead != -1) {
            this.position += bytesRead;
        }
        return bytesRead != -1;
    }

    @Override
    public final int c(final int offset, final int length, final byte[] bufferToBeFilled) {
        this.ensureCapacity(length);
        var bufferLengthTmp = this.bufferLength - this.bufferOffset;
        if (bufferLengthTmp == 0) {
            // With nothing peeked ahead, one source read of up to length bytes is appended at
            // bufferOffset, and it may return fewer than length.
            bufferLengthTmp = this.readSource(this.buffer, this.bufferOffset, length, 0, true);
            if (bufferLengthTmp == -1) {
                return -1;
            }

            this.bufferLength += bufferLengthTmp;
        } else {
            bufferLengthTmp = Math.min(length, bufferLengthTmp);
        }

        System.arraycopy(this.buffer, this.bufferOffset, bufferToBeFilled, offset, bufferLengthTmp);
        this.bufferOffset += bufferLengthTmp;
        return bufferLengthTmp;
    }

    @Override
    public boolean d(int length, boolean allowEnd) {
        int bytesSkipped = Math.min(bufferLength, length);
        compactBuffer(bytesSkipped);
        while (bytesSkipped < length) {
            // The target offset -bytesSkipped plus bytesAlreadyRead makes every read land at
            // scratch[0], at most 4096 bytes at a time; skipping 10000 bytes asks for 4096, then
            // 4096, then 1808 if each read comes back full.
            bytesSkipped = readSource(scratch, -bytesSkipped, Math.min(length, bytesSkipped + scratch.length), bytesSkipped, allowEnd);
            if (bytesSkipped == -1) break;
        }
        if (bytesSkipped != -1) {
            this.position += bytesSkipped;
        }
        return bytesSkipped != -1;
    }

    @Override
    public boolean e(byte[] target, int offset, int length, boolean allowEnd) {
        if (!advanceBuffered(length, allowEnd)) {
            return false;
        }
        // advanceBuffered moved bufferOffset past the wanted bytes, so they start length bytes
        // before it.
        System.arraycopy(this.buffer, bufferOffset - length, target, offset, length);
        return true;
    }

    @Override
    public final long f() {
        // This is the peek position: with position 1000 and 20 bytes peeked, it is 1020.
        return this.position + (long) this.bufferOffset;
    }

    @Override
    public final void g(int numBytes) {
        advanceBuffered(numBytes, false);
    }

    @Override
    public final long getLength() {
        return streamLength;
    }

    @Override
    public final long getPosition() {
        return position;
    }

    @Override
    public int i(int maxFetchSize) {
        int bytesRead = Math.min(bufferLength, maxFetchSize);
        compactBuffer(bytesRead);
        if (bytesRead == 0) {
            bytesRead = readSource(scratch, 0, Math.min(maxFetchSize, scratch.length), 0, true);
        }
        if (bytesRead != -1) {
            position += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public void k() {
        // Buffered bytes are kept, but peeking restarts at the read position, so the next peek
        // sees them again.
        this.bufferOffset = 0;
    }

    @Override
    public final void l(int length) {
        d(length, false);
    }

    public final boolean advanceBuffered(int length, boolean allowEnd) {
        ensureCapacity(length);
        int bytesBuffered = bufferLength - bufferOffset;
        while (bytesBuffered < length) {
            bytesBuffered = readSource(buffer, bufferOffset, length, bytesBuffered, allowEnd);
            if (bytesBuffered == -1) return false;
            bufferLength = bufferOffset + bytesBuffered;
        }
        bufferOffset += length;
        return true;
    }

    public final void ensureCapacity(int length) {
        int requiredLength = bufferOffset + length;
        if (requiredLength > buffer.length) {
            // The new length comes from Constants.constrain over double the old length, with
            // bounds of required+65536 and required+524288; an array that is already large enough
            // is left as it is.
            int newLength = Constants.constrain(buffer.length * 2, 65536 + requiredLength, requiredLength + 524288);
            buffer = Arrays.copyOf(buffer, newLength);
        }
    }

    public final int readSource(byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEnd) {
        try {
            // Thread.interrupted clears the thread's interrupt flag, and the flag becomes an
            // InterruptedIOException before the call can block in the source.
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            int bytesRead = dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
            if (bytesRead == -1) {
                // A -1 means a clean end only when nothing was read in this call and allowEnd is
                // set; an end after partial data is an EOFException.
                if (bytesAlreadyRead == 0 && allowEnd) {
                    return -1;
                }
                throw new EOFException();
            }
            return bytesAlreadyRead + bytesRead;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Drops the consumed bytes and shrinks the buffer when it has grown far beyond what is held.
    public final void compactBuffer(int numBytesRead) {
        bufferLength -= numBytesRead;
        bufferOffset = 0;
        // For example, 100 held bytes in a 1,000,000 byte buffer fall under 475,712, so a new
        // 65,636 byte array replaces it.
        byte[] newBuffer = bufferLength < buffer.length - 524288 ? new byte[65536 + bufferLength] : buffer;
        System.arraycopy(buffer, numBytesRead, newBuffer, 0, bufferLength);
        buffer = newBuffer;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        int bytesRead;
        if (bufferLength == 0) {
            bytesRead = 0;
        } else {
            bytesRead = Math.min(bufferLength, length);
            System.arraycopy(buffer, 0, target, offset, bytesRead);
            compactBuffer(bytesRead);
        }
        // The source is read only when nothing was buffered, and only once, so the result can be
        // shorter than length.
        if (bytesRead == 0) {
            bytesRead = readSource(target, offset, length, 0, true);
        }
        if (bytesRead != -1) {
            position += bytesRead;
        }
        return bytesRead;
    }

    @Override
    public final void readFully(byte[] target, int offset, int length) {
        b(target, offset, length, false);
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
