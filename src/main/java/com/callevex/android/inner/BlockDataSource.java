/*
 * Wraps an upstream DataSource2 and caps each run of payload at blockSize bytes. After each full
 * block, the next read first consumes a size byte and that many metadata bytes. Non-empty metadata
 * goes to the SampleWriter's output with a timestamp, and the countdown is then reset. The shared
 * state is remaining, plus the writer's started flag, which is set after the first metadata
 * emission. Transfer listeners, the URI and response headers are taken from the upstream.
 */
package com.callevex.android.inner;

import android.net.Uri;

import java.util.Map;

public final class BlockDataSource implements DataSource2 {
    public final int blockSize;
    /**
     * Payload bytes left before the next size byte. It starts at blockSize, so the stream opens
     * with payload rather than a size byte.
     */
    public int remaining;
    /**
     * One-byte scratch buffer that is reused for every size byte.
     */
    public final byte[] sizeBuffer;
    public final SampleWriter trackOutput;
    public final DataSource2 upstream;

    public BlockDataSource(DataSource2 dataSource, int blockSize, SampleWriter sampleWriter) {
        Checks.checkArgument(blockSize > 0);
        this.sizeBuffer = new byte[1];
        this.upstream = dataSource;
        this.blockSize = blockSize;
        this.trackOutput = sampleWriter;
        this.remaining = blockSize;
    }

    @Override
    public final void addTransferListener(MarkerInterface4 markerInterface4) {
        markerInterface4.getClass();
        this.upstream.addTransferListener(markerInterface4);
    }

    @Override
    public final void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Map getResponseHeaders() {
        return this.upstream.getResponseHeaders();
    }

    @Override
    public final Uri getUri() {
        return this.upstream.getUri();
    }

    @Override
    public final long open(ne1 dataSpec) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws DataReadException, SourceReadException, StreamReadException, BufferReadException, InputReadException, ChunkReadException {
        int left = this.remaining;
        DataSource2 dataSource2 = this.upstream;
        // Each block is preceded by one size byte (in units of 16) and that many bytes of metadata.
        if (left == 0) {
            if (dataSource2.read(this.sizeBuffer, 0, 1) == -1) {
                return -1;
            }
            // Example: a size byte of 3 gives 3 << 4 = 48 metadata bytes. Masking with 255 keeps
            // bytes of 128 and above positive, so 255 gives 4080 rather than a negative count.
            int metadataSize = (this.sizeBuffer[0] & 255) << 4;
            if (metadataSize != 0) {
                byte[] metadata = new byte[metadataSize];
                int position = 0;
                int read;
                // This loops because an upstream read may return fewer bytes than asked. End of
                // stream inside the metadata returns -1, and remaining is left at zero.
                for (int toRead = metadataSize; toRead > 0; toRead -= read) {
                    read = dataSource2.read(metadata, position, toRead);
                    if (read == -1) {
                        return -1;
                    }
                    position += read;
                }
                // Strip trailing zero bytes.
                while (metadataSize > 0 && metadata[metadataSize - 1] == 0) {
                    metadataSize--;
                }
                if (metadataSize > 0) {
                    ByteCursor parsableByteArray = new ByteCursor(metadata, metadataSize);
                    SampleWriter sampleWriter = this.trackOutput;
                    boolean started = sampleWriter.started;
                    long startTimeUs = sampleWriter.startTimeUs;
                    // Before the first emission the timestamp is startTimeUs. After that it is the
                    // player position, but never less than startTimeUs.
                    long max = !started ? startTimeUs : Math.max(sampleWriter.player.getPositionUs(true), startTimeUs);
                    int sampleSize = parsableByteArray.bytesLeft();
                    uq7 output = sampleWriter.output;
                    output.getClass();
                    output.g(sampleSize, parsableByteArray);
                    output.c(max, 1, sampleSize, 0, null);
                    sampleWriter.started = true;
                }
            }
            // The countdown is reset even when the metadata was empty or all zeros, so such a
            // header only separates blocks.
            this.remaining = this.blockSize;
        }
        // Capping the read at remaining keeps a single read from crossing into the next header, so
        // a read may return fewer bytes than length.
        int min = Math.min(this.remaining, length);
        int read = dataSource2.read(buffer, offset, min);
        // On -1, remaining is left unchanged, so the count is not corrupted at end of stream.
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }
}
