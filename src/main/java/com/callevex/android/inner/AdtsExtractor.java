package com.callevex.android.inner;

import java.util.Objects;

/**
 * Feeds ADTS audio to AdtsStreamReader in chunks of up to 2048 bytes. The seek map it sends is
 * unseekable.
 */
public final class AdtsExtractor implements StreamExtractor {
    public final AdtsStreamReader adtsReader;
    public final BitReader bitReader;
    public boolean firstFrameWritten;
    public long firstFramePosition = -1;
    public ExtractorSink output;
    public final ByteReader packetBuffer;
    public final ByteReader scratch;
    public boolean seekMapSent;
    public long timeUs;

    public AdtsExtractor(int flags) {
        this.adtsReader = new AdtsStreamReader(0, null, true, "audio/mp4a-latm");
        this.packetBuffer = new ByteReader(2048);
        ByteReader byteReader = new ByteReader(10);
        this.scratch = byteReader;
        byte[] bArr = byteReader.data;
        // The bit reader shares the 10-byte scratch array, so header bytes peeked into scratch can
        // be read bit by bit without copying.
        this.bitReader = new BitReader(bArr, bArr.length);
    }

    @Override
    public final void init(ExtractorSink output) {
        this.output = output;
        IdGenerator trackIdGenerator = new IdGenerator(0, 1);
        this.adtsReader.createTracks(output, trackIdGenerator);
        output.reset();
    }

    @Override
    public final int read(StreamInput input, SeekPositionHolder outputPosition) throws ExtractorReadException, SourceReadException, DataReadException, LoadException, StreamParseException, BufferReadException, MalformedDataException {
        boolean endOfInput;
        Objects.requireNonNull(this.output);
        input.getLength();
        ByteReader byteReader = this.packetBuffer;
        int read = input.read(byteReader.data, 0, 2048);
        if (read == -1) {
            endOfInput = true;
        } else {
            endOfInput = false;
        }
        // The seek map is sent exactly once, even when the first read already hits end of input.
        if (!this.seekMapSent) {
            this.output.setSource(new UnseekableMap(-9223372036854775807L));
            this.seekMapSent = true;
        }
        if (endOfInput) {
            return -1;
        }
        byteReader.setPosition(0);
        byteReader.setLimit(read);
        // The stored start time reaches the reader only on the first chunk after construction or a
        // seek.
        if (!this.firstFrameWritten) {
            this.adtsReader.timeUs = this.timeUs;
            this.firstFrameWritten = true;
        }
        this.adtsReader.consume(byteReader);
        return 0;
    }

    // Skips leading ID3 tags, then looks for consecutive ADTS sync words.
    @Override
    public final boolean sniff(StreamInput input) {
        int startPosition = 0;
        while (true) {
            ByteReader byteReader = this.scratch;
            input.peek(0, 10, byteReader.data);
            byteReader.setPosition(0);
            // 4801587 is the "ID3" tag header
            if (byteReader.readUnsignedInt24() != 4801587) {
                input.resetPeekPosition();
                input.advancePeekPosition(startPosition);
                if (this.firstFramePosition == -1) {
                    this.firstFramePosition = startPosition;
                }
                int currentPosition = startPosition;
                int validFrames = 0;
                int totalSize = 0;
                do {
                    byte[] bArr = byteReader.data;
                    BufferedExtractorInput bufferedInput = (BufferedExtractorInput) input;
                    bufferedInput.peekFully(bArr, 0, 2, false);
                    byteReader.setPosition(0);
                    // Mask 0xFFF6 keeps the 12 sync bits and the 2 layer bits. Matching 0xFFF0
                    // needs all sync bits set and layer 0.
                    if ((byteReader.readUnsignedShort() & 65526) == 65520) {
                        // Accepts only after four consecutive sync words whose earlier frames
                        // total more than 188 bytes.
                        if (++validFrames >= 4 && totalSize > 188) {
                            return true;
                        }
                        bufferedInput.peekFully(byteReader.data, 0, 4, false);
                        // Six header bytes are now peeked. Skipping 14 bits of the last four
                        // reaches the 13-bit frame length, which includes the header.
                        this.bitReader.skipBits(14);
                        int frameSize = this.bitReader.readBits(13);
                        // A length of 6 or less cannot cover its own header, so the candidate is
                        // dropped. Otherwise the rest of the frame is skipped.
                        if (frameSize > 6) {
                            bufferedInput.advanceBuffered(frameSize - 6, false);
                            totalSize += frameSize;
                            continue;
                        }
                        // Restarts the search one byte further on, counted from the peek start.
                        currentPosition++;
                        bufferedInput.bufferOffset = 0;
                        bufferedInput.advanceBuffered(currentPosition, false);
                    } else {
                        currentPosition++;
                        bufferedInput.bufferOffset = 0;
                        bufferedInput.advanceBuffered(currentPosition, false);
                    }
                    validFrames = 0;
                    totalSize = 0;
                } while (currentPosition - startPosition < 8192);
                return false;
            }
            byteReader.skipBytes(3);
            // ID3 sizes are syncsafe, 7 bits per byte, and exclude the 10-byte header. Size bytes
            // 00 00 02 01 give 257, so the next tag starts 267 bytes later.
            int tagLength = byteReader.readSynchSafeInt();
            startPosition += tagLength + 10;
            input.advancePeekPosition(tagLength);
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        this.firstFrameWritten = false;
        this.adtsReader.seek();
        this.timeUs = timeUs;
    }

    @Override
    public final void release() {
    }
}
