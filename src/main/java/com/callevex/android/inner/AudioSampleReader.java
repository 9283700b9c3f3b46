/*
 * Streams PCM audio bytes from an input into a track output, grouping them into samples of whole
 * frames and timing each sample from a start position plus the frames already emitted. The
 * constructor rejects a header whose block size differs from channels times bits per sample over
 * eight, then derives the buffer size and builds the format once. queueFrame publishes a seek map
 * and that format. seekTo resets the timing state. tryRender fills a pending buffer up to
 * bufferSize and flushes every whole frame it holds as one sample.
 */
package com.callevex.android.inner;

import java.math.RoundingMode;

public final class AudioSampleReader implements SeekableFrameSource {
    /**
     * Start time in microseconds for sample timestamps; seekTo sets it.
     */
    public long position;
    /**
     * Bytes already handed to the track output but not yet covered by sample metadata; after each
     * flush this is less than one block.
     */
    public int pendingBytes;
    /**
     * Frames emitted since the last seek; converted to microseconds to offset each sample time.
     */
    public long samplesWritten;
    public final AnimationSource extractorOutput;
    public final TrackOutput trackOutput;
    public final WavHeader header;
    public final int bufferSize;
    public final ObservableWrapper format;

    public AudioSampleReader(AnimationSource extractorOutput, TrackOutput trackOutput, WavHeader header, String mimeType, int encoding) throws ParserException {
        this.extractorOutput = extractorOutput;
        this.trackOutput = trackOutput;
        this.header = header;
        int numChannels = header.numChannels;
        int frameRateHz = header.frameRateHz;
        // Example: 2 channels at 16 bits give 2 * 16 / 8 = 4 bytes per frame.
        int bytesPerFrame = numChannels * header.bitsPerSample / Byte.SIZE;
        if (header.blockSize != bytesPerFrame) {
            throw ParserException.forMalformedInput(null, "Expected block size: " + bytesPerFrame + "; got: " + header.blockSize);
        } else {
            // At 44100 Hz and 4 bytes per frame this is 176400 bytes per second, so the bitrate is
            // 1411200.
            int bytesPerSecond = frameRateHz * bytesPerFrame;
            int bitrate = bytesPerSecond * Byte.SIZE;
            // Roughly a tenth of a second of audio per sample, but never less than one frame.
            this.bufferSize = Math.max(bytesPerFrame, bytesPerSecond / 10);
            Observable2 builder = new Observable2();
            builder.containerMimeType = MimeTypeUtil.normalize("audio/wav");
            builder.sampleMimeType = MimeTypeUtil.normalize(mimeType);
            builder.averageBitrate = bitrate;
            builder.peakBitrate = bitrate;
            // Continuing the example, 176400 / 10 = 17640 bytes. tryRender never lets pendingBytes
            // exceed bufferSize, so no emitted sample is larger than this value.
            builder.maxInputSize = this.bufferSize;
            builder.channelCount = numChannels;
            builder.sampleRate = frameRateHz;
            builder.pcmEncoding = encoding;
            this.format = new ObservableWrapper(builder);
        }
    }

    /**
     * Resets timing to the new start and forgets any partial data, so the next sample is timed
     * from timeUs with zero frames counted.
     */
    @Override
    public final void seekTo(long timeUs) {
        this.position = timeUs;
        this.pendingBytes = 0;
        this.samplesWritten = 0L;
    }

    @Override
    public final boolean tryRender(ExtractorOutput input, long bytesLeft) {
        // Reads until the buffer reaches bufferSize or bytesLeft is spent; end of input (-1)
        // forces bytesLeft to zero so the loop ends and the method reports done.
        while (bytesLeft > 0L) {
            int pending = this.pendingBytes;
            int target = this.bufferSize;
            if (pending >= target) {
                break;
            }

            // Asks for no more than fits in the buffer or remains in the range; the cast cannot
            // overflow because the minimum is at most target - pending, an int.
            int bytesToRead = (int) Math.min(target - pending, bytesLeft);
            int bytesRead = this.trackOutput.sampleDataFromStream(input, bytesToRead, true);
            if (bytesRead == -1) {
                bytesLeft = 0L;
                continue;
            }
            this.pendingBytes += bytesRead;
            bytesLeft -= (long) bytesRead;
        }

        int blockSize = this.header.blockSize;
        // Only whole frames are emitted and a trailing partial frame stays pending. Example: 17642
        // pending bytes with 4-byte blocks give 4410 frames of 17640 bytes, leaving 2.
        int frames = this.pendingBytes / blockSize;
        if (frames > 0) {
            long timeUs = this.position;
            long written = this.samplesWritten;
            long frameRate = this.header.frameRateHz;
            String info = Constants.INFO;
            // Timestamp comes from frame count, rounded down: 4410 frames at 44100 Hz add 100000
            // us to position.
            long sampleTimeUs = timeUs + Constants.scaleLargeValue(written, 1000000L, frameRate, RoundingMode.DOWN);
            int size = frames * blockSize;
            int remaining = this.pendingBytes - size;
            // Reports one sample of size bytes together with the leftover partial-frame length.
            // The counters then advance so the leftover starts the next sample.
            this.trackOutput.sampleMetadata(sampleTimeUs, 1, size, remaining, null);
            this.samplesWritten += (long) frames;
            this.pendingBytes = remaining;
        }

        // True once the range is used up or input ended; false means the buffer filled before
        // bytesLeft reached zero.
        return bytesLeft <= 0L;
    }

    /**
     * Builds a seek map over the given data range from the header, then hands the output that map,
     * the prepared format and the map's duration.
     */
    @Override
    public final void queueFrame(int startOffset, long endOffset) {
        WavSeekMap seekMap = new WavSeekMap(this.header, 1, startOffset, endOffset);
        this.extractorOutput.setSource(seekMap);
        TrackOutput output = this.trackOutput;
        output.setFormat(this.format);
        output.setDurationUs(seekMap.durationUs);
    }
}
