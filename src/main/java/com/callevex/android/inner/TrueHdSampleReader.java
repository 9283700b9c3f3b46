/*
 * Groups consecutive TrueHD samples into committed chunks of up to 16 samples once sync has been
 * found. checkSync peeks at the first bytes of the input, without consuming them, until those
 * bytes match the expected sync pattern. appendSample then accumulates samples, records the first
 * sample's time and size, and commits when 16 are pending; flushChunk commits whatever is pending.
 * Samples appended before sync is found are ignored.
 */
package com.callevex.android.inner;

public final class TrueHdSampleReader {
    public final byte[] headerBuffer = new byte[HEADER_SIZE];
    public int chunkSampleSize;
    public long chunkTimeUs;
    public int currentSampleSize;
    public int pendingSampleCount;
    public int pendingSize;
    public boolean syncFound;

    public void checkSync(PeekableInput input) {
        if (!syncFound) {
            input.peek(0, headerBuffer.length, headerBuffer);
            input.resetPeek();

            // Bytes 4 to 6 must equal the fixed pattern and byte 7 must be 0xBA or 0xBB; with 0xBB
            // the rate field is read from byte 9, with 0xBA from byte 8.
            boolean hasMlpSync = headerBuffer[4] == (byte) 0xF8 && headerBuffer[5] == 0x72 && headerBuffer[6] == 0x6F;
            int samplesPerFrame = 0;
            if (hasMlpSync) {
                int majorSyncInfoStart = (headerBuffer[7] & 0xFF);
                if (majorSyncInfoStart == 0xBA || majorSyncInfoStart == 0xBB) {
                    int byteIndex = majorSyncInfoStart == 0xBB ? 9 : 8;
                    // The three bits above the low nibble give a shift, and the mask drops any
                    // sign extension from the signed byte: for byte 0xA0, (0xA0 >> 4) & 7 is 2, so
                    // 40 << 2 gives 160.
                    int highFrameRateMultiplier = (headerBuffer[byteIndex] >> 4) & 0x07;
                    samplesPerFrame = 40 << highFrameRateMultiplier;
                }
            }

            // 40 << n is never 0 for n from 0 to 7, so sync is set whenever the pattern matches;
            // once it is set, later calls skip the peek.
            if (samplesPerFrame != 0) {
                this.syncFound = true;
            }
        }
    }

    public void appendSample(SampleQueueOutput trackOutput, long timeUs, int size, int dtsSize, int timeOffset, SampleCryptoData cryptoData) {
        // Checks that currentSampleSize does not exceed dtsSize plus timeOffset, reporting
        // failures with the contiguity message.
        StateChecks.check(TRUE_HD_DEPENDENCY_MSG, currentSampleSize <= dtsSize + timeOffset);
        if (syncFound) {
            pendingSampleCount++;
            // The first sample of a chunk fixes the chunk's time and size and restarts the byte
            // total.
            if (pendingSampleCount == 1) {
                chunkTimeUs = timeUs;
                chunkSampleSize = size;
                pendingSize = 0;
            }
            // pendingSize sums dtsSize over the chunk, so 100, 120 and 90 give 310, while
            // currentSampleSize keeps only the latest timeOffset.
            pendingSize += dtsSize;
            currentSampleSize = timeOffset;
            // Samples are written out in chunks of up to 16.
            if (pendingSampleCount >= 16) {
                flushChunk(trackOutput, cryptoData);
            }
        }
    }

    public void flushChunk(SampleQueueOutput trackOutput, SampleCryptoData cryptoData) {
        if (pendingSampleCount > 0) {
            // One sample is committed for the whole chunk, and resetting the count makes the next
            // append start a new chunk.
            trackOutput.commitSample(chunkTimeUs, chunkSampleSize, pendingSize, currentSampleSize, cryptoData);
            pendingSampleCount = 0;
        }
    }

    private static final String TRUE_HD_DEPENDENCY_MSG = "TrueHD chunk samples must be contiguous in the sample queue.";
    private static final int HEADER_SIZE = 10;
}
