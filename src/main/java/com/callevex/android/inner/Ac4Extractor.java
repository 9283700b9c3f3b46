/*
 * Reads a raw AC-4 audio stream. sniff looks past any leading ID3 tags and then requires four AC-4
 * sync frames in a row. init connects the shared Ac4Reader to the output and installs a seek map.
 * read pushes chunks of up to 16384 bytes into that reader. The hasStarted flag links read and
 * seek: seek clears the flag and resets the reader, so the next read starts timing again at zero.
 */
package com.callevex.android.inner;

public final class Ac4Extractor implements Extractor {
    /**
     * One reader is used for every read call, so its timing and parse state carry over from chunk
     * to chunk until seek resets it.
     */
    public final Ac4Reader ac4Reader = new Ac4Reader(null, 0, "audio/ac4", 1);
    public boolean hasStarted;
    /**
     * Reused scratch buffer. Each read overwrites it starting at index 0, so consume must be done
     * with the bytes before the next read.
     */
    public final ByteReader readBuffer = new ByteReader(16384);

    @Override // com.callevex.android.inner.Extractor
    public final void init(AnimationSource animationSource) {
        IdGenerator idGenerator = new IdGenerator(0, 1);
        this.ac4Reader.attach(animationSource, idGenerator);
        animationSource.reset();
        // The seek map is built with Long.MIN_VALUE + 1 as its only argument.
        animationSource.setSource(new UnknownSeekMap(-9223372036854775807L));
    }

    @Override // com.callevex.android.inner.Extractor
    public final int read(ExtractorOutput extractorOutput, PositionHolder positionHolder) throws UnsupportedFormatException, TruncatedInputException, EndOfInputException, ParserException, BadSyncException, SeekFailedException {
        ByteReader byteReader = this.readBuffer;

        // Returns -1 only when the input reports its end. Any other count, including a short read,
        // returns 0. The limit is set to the bytes actually read, so the reader never sees stale
        // bytes left over from an earlier chunk.
        int i = extractorOutput.read(byteReader.data, 0, 16384);
        if (i == -1) {
            return -1;
        }
        byteReader.setPosition(0);
        byteReader.setLimit(i);

        // The first chunk after construction or after seek sets the reader's timeUs to 0.
        if (!this.hasStarted) {
            this.ac4Reader.timeUs = 0;
            this.hasStarted = true;
        }
        this.ac4Reader.consume(byteReader);
        return 0;
    }

    @Override // com.callevex.android.inner.Extractor
    public final boolean sniff(ExtractorOutput extractorOutput) {
        ByteReader scratch = new ByteReader(10);
        int i = 0;
        // skip leading ID3 tags
        while (true) {
            BufferedExtractorInput bufferedExtractorInput = (BufferedExtractorInput) extractorOutput;
            bufferedExtractorInput.readFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            // The loop continues while the first three bytes match the tag marker. For each tag it
            // skips three more header bytes and reads a 4-byte synchsafe size, and i grows by that
            // size plus the 10-byte header. Example: one tag with size 100 leaves i = 110, the
            // offset of the first byte after the tags.
            if (scratch.readInt24() != 4801587) {
                break;
            }
            scratch.skipBytes(3);
            int readSynchSafeInt = scratch.readSynchSafeInt();
            i += readSynchSafeInt + 10;
            bufferedExtractorInput.advanceBuffered(readSynchSafeInt, false);
        }
        BufferedExtractorInput bufferedExtractorInput2 = (BufferedExtractorInput) extractorOutput;
        // Rewinds the peek position and moves it to the first byte after the tags before the frame
        // scan starts.
        bufferedExtractorInput2.position = 0;
        bufferedExtractorInput2.advanceBuffered(i, false);
        int i2 = i;
        int i3 = 0;
        while (true) {
            bufferedExtractorInput2.readFully(scratch.data, 0, 7, false);
            scratch.setPosition(0);
            int readUnsignedShort = scratch.readUnsignedShort();
            // 44096 and 44097 are the AC-4 sync words
            if (readUnsignedShort != 44096 && readUnsignedShort != 44097) {
                bufferedExtractorInput2.position = 0;
                i2++;
                if (i2 - i >= 8192) {
                    return false;
                }
                bufferedExtractorInput2.advanceBuffered(i2, false);
                i3 = 0;
            } else {
                i3++;
                // i3 counts sync words found in a row. The fourth consecutive match returns true.
                if (i3 < 4) {
                    byte[] frame = scratch.data;
                    int i4 = -1;
                    if (frame.length >= 7) {
                        // The frame size is read big-endian from bytes 2 and 3, with a 4-byte
                        // header. The value 0xFFFF instead means a 24-bit size in bytes 4 to 6
                        // with a 7-byte header. Sync word 44097 adds 2 more bytes. Example: size
                        // 1000 with 44096 gives a total of 1004.
                        int i5 = (frame[3] & 0xff) | ((frame[2] & 0xff) << 8);
                        int i6 = 4;
                        if (i5 == 65535) {
                            i6 = 7;
                            i5 = (frame[6] & 0xff) | ((frame[5] & 0xff) << 8) | ((frame[4] & 0xff) << 16);
                        }
                        if (readUnsignedShort == 44097) {
                            i6 += 2;
                        }
                        i4 = i6 + i5;
                    }
                    if (i4 != -1) {
                        // The 7 header bytes have already been read into scratch, so only the rest
                        // of the frame is skipped.
                        bufferedExtractorInput2.advanceBuffered(i4 - 7, false);
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            }
        }
    }

    @Override // com.callevex.android.inner.Extractor
    public final void release() {
    }

    @Override // com.callevex.android.inner.Extractor
    public final void seek(long j, long j2) {
        // Both positions are ignored. Seeking only clears the start flag and resets the reader.
        this.hasStarted = false;
        this.ac4Reader.reset();
    }
}
