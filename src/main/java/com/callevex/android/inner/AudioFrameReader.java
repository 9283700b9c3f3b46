/*
 * Splits an incoming byte stream into audio frames with a three-state machine: search for a sync
 * word, collect the four-byte header, then copy the frame body to the track output. sendHeaders
 * must run before sendMessage, since it creates the track output, and windowUpdate must set a
 * timestamp before the first frame completes. The state is kept across calls, so a frame split
 * between buffers resumes where it stopped; close returns it to the header search. The output
 * format is built from the first valid header and sent once, and each finished frame is reported
 * with a timestamp that then advances by one frame duration.
 */
package com.callevex.android.inner;

import androidx.annotation.NonNull;

import java.util.Objects;

public final class AudioFrameReader implements PlayerListener {

    /**
     * Marker for no timestamp yet; appendFrameData checks that timeUs differs from it before
     * emitting any sample, and close restores it.
     */
    private static final long TIME_UNSET = -9223372036854775807L;

    @NonNull
    public final String formatId;
    public final int streamIndex;

    /**
     * Null until sendHeaders runs, and sendMessage requires it to be set.
     */
    public SampleSink trackOutput;
    public String trackId;
    public final AudioFrameHeader headerParser;
    public final String codecConfig;

    /** 是否已向轨道输出发送格式。 */
    public boolean formatSent;

    /** 前一个字节是否为 0xFF。 */
    public boolean previousByteWasSync;

    // 第一个字节始终设置为 0XFF
    public final ByteReader headerScratch;

    /** 当前正在读取的帧状态。 */
    public int readState;

    /** 在当前状态下读取的字节数。 */
    public int bytesRead;

    /** 当前帧的时间戳（微秒）。 */
    public long timeUs;

    /**
     * Frame length from the header parser, counted from the first header byte: bytesRead is still
     * 4 when the body copy starts, so a frameSize of 417 copies 413 more bytes.
     */
    public int frameSize;
    /**
     * Computed only with the first valid header, so every later frame advances timeUs by the first
     * frame's duration.
     */
    public long frameDurationUs;

    public AudioFrameReader(
            @NonNull String formatId,
            int streamIndex,
            String codecConfig) {
        this.formatId = formatId;
        this.streamIndex = streamIndex;
        this.codecConfig = codecConfig;

        headerParser = new AudioFrameHeader();
        headerScratch = new ByteReader(4);
        headerScratch.data[0] = (byte) 0xFF;

        readState = READ_STATE_FIND_HEADER;

        timeUs = TIME_UNSET;
    }

    @Override
    public void windowUpdate(int id, long timeUs) {
        this.timeUs = timeUs;
    }

    @Override
    public void sendMessage(ByteReader data) {

        Objects.requireNonNull(trackOutput);

        // Each phase consumes what it can and returns, so one call may finish several frames or
        // stop mid-frame and resume on the next call.
        while (data.bytesRemaining() > 0) {
            switch (readState) {

                // 找到帧的开始
                case 0:
                    if (findHeader(data)) {
                        // The 0xFF and the byte just found are already in headerScratch at indexes
                        // 0 and 1, so the header continues at byte 2.
                        bytesRead = 2;
                        readState = 1;
                    }
                    break;

                // 读取帧头的 4 个字节
                case 1:
                    if (readHeaderRest(data)) {
                        readState = 2;
                    }
                    break;

                // 读取整帧数据
                case 2:
                    appendFrameData(data);
                    break;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void sendHeaders(AnimationSource output, IdGenerator idGenerator) {
        // An id is generated before it is read; the formatted form becomes the track id used in
        // the format, and the numeric form goes to createTrack.
        idGenerator.generateNewId2();
        idGenerator.checkIdGenerated();
        trackId = idGenerator.formattedId;

        idGenerator.checkIdGenerated();

        trackOutput = output.createTrack(idGenerator.currentId, 1);
    }

    @Override
    public void setFlowControl(boolean flowControlEnabled) {

    }

    @Override
    public void close() {
        // formatSent is left unchanged, so after close the format is not sent again.
        readState = 0;
        bytesRead = 0;
        previousByteWasSync = false;
        timeUs = TIME_UNSET;
    }

    private static final int READ_STATE_FIND_HEADER = 0;
    private static final int READ_STATE_READ_HEADER_REST = 1;
    private static final int READ_STATE_APPEND_SAMPLE_DATA = 2;

    private boolean findHeader(ByteReader source) {

        byte[] data = source.data;
        int offset = source.position;
        int limit = source.limit;

        for (int position = offset; position < limit; position++) {
            int nextByte = data[position] & 0xFF;
            boolean byteIsSync = nextByte == 0xFF;
            boolean headerFound = false;

            // 前一个字节为 0xFF 且当前字节高 3 位全为 1 时，
            // 视为找到帧同步字(11 个连续的 1)。
            if (previousByteWasSync && (nextByte & 0xE0) == 0xE0) {
                // This byte is 0b111xxxxx. It's (probably) the second byte of a sync word.
                headerFound = true;
            }

            // Recorded before the early return and kept across calls, so a 0xFF at the end of one
            // buffer pairs with a matching byte at the start of the next.
            previousByteWasSync = byteIsSync;
            if (headerFound) {
                // 找到第二个同步字节，跳过它
                source.setPosition(position + 1);
                // Cleared so the found byte, even if it is 0xFF, is not taken as the first half of
                // another sync word.
                previousByteWasSync = false;

                // 为下一阶段准备头数据
                headerScratch.data[1] = data[position];

                return true;
            }
        }

        source.setPosition(limit);
        return false;
    }

    private boolean readHeaderRest(ByteReader source) {
        // Copies only what is available: on entry 2 bytes are missing, so with 1 byte left it
        // copies 1, returns false and finishes on the next call.
        int bytesToRead = Math.min(source.bytesRemaining(), 4 - bytesRead);
        source.readBytes(bytesRead, bytesToRead, headerScratch.data);
        bytesRead += bytesToRead;
        if (bytesRead < 4) {
            // 还没读完所有 4 个信息头字节。
            return false;
        }

        headerScratch.setPosition(0);
        int headerValue = headerScratch.readInt();
        if (!headerParser.parseFrameHeader(headerValue)) {
            // 帧头无效，重新查找同步字。
            bytesRead = 0;
            readState = READ_STATE_FIND_HEADER;
            return false;
        }
        AudioFrameHeader parser = headerParser;

        // 找到有效帧头，记录帧长
        frameSize = parser.height;
        if (!formatSent) {
            // The multiplication is done in long; for example top 1152 and left 44100 give 26122
            // microseconds after integer division.
            frameDurationUs = parser.top * 1000000L / parser.left;
            Observable2 formatBuilder = new Observable2();
            formatBuilder.id = trackId;
            formatBuilder.sampleMimeType = MimeTypeHelper.normalize(codecConfig);
            formatBuilder.codecs = MimeTypeHelper.normalize((String) parser.image);
            formatBuilder.maxInputSize = 4096;
            formatBuilder.channelCount = parser.right;
            formatBuilder.sampleRate = parser.left;
            formatBuilder.label = formatId;
            formatBuilder.selectionFlags = streamIndex;

            ObservableWrapper boxData = new ObservableWrapper(formatBuilder);
            trackOutput.setFormat(boxData);

            formatSent = true;
        }

        // Rewinds so all four header bytes, including the fixed 0xFF at index 0, reach the output
        // ahead of the body.
        headerScratch.setPosition(0);
        trackOutput.appendBuffer(4, headerScratch);

        readState = READ_STATE_APPEND_SAMPLE_DATA; // 表头已解析；开始填写样本正文。
        return true;
    }

    private void appendFrameData(ByteReader source) {
        int bytesToRead = Math.min(source.bytesRemaining(), frameSize - bytesRead);
        trackOutput.appendBuffer(bytesToRead, source);
        bytesRead += bytesToRead;
        if (bytesRead < frameSize) {
            // 还没读完帧，晚点继续读
            return;
        }

        StateChecks.checkState(timeUs != TIME_UNSET);
        int sampleType = 1;

        trackOutput.sampleMetadata(timeUs, sampleType, frameSize, /* offset= */ 0, null);

        // 时间戳前移一帧的时长
        timeUs += frameDurationUs;

        bytesRead = 0;
        readState = READ_STATE_FIND_HEADER; // return to locating another header.
    }
}
