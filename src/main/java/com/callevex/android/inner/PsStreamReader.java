/*
 * Holds reader state: a byte buffer, a timestamp shifter built with 0, and first, last and
 * duration timestamps. Those timestamps start at the sentinel that parseScrTimestamp returns on
 * failure. The static helpers decode a big-endian int and a 33-bit timestamp, and writePackHeader
 * appends the pack start code, marks the header written and rewinds the input.
 */
package com.callevex.android.inner;

public final class PsStreamReader {
    public boolean headerWritten;
    public final ByteCursor packetBuffer;
    public boolean seenStartCode;
    public boolean seenEndCode;
    public final TimestampShifter timestampAdjuster;
    public long firstTimestampUs = -9223372036854775807L;
    public long lastTimestampUs = -9223372036854775807L;
    public long durationUs = -9223372036854775807L;
    public final int variant;

    public PsStreamReader(int variant) {
        this.variant = variant;
        switch (variant) {
            case 1:
                this.timestampAdjuster = new TimestampShifter(0L);
                this.packetBuffer = new ByteCursor();
                return;
            default:
                this.timestampAdjuster = new TimestampShifter(0L);
                this.packetBuffer = new ByteCursor();
                return;
        }
    }

    public static int readBigEndianInt(int offset, byte[] bytes) {
        // Each byte is masked with 255 before shifting so negative bytes do not sign-extend. Bytes
        // 01 02 03 04 give 0x01020304.
        return (bytes[offset + 3] & 255) | ((bytes[offset] & 255) << 24) | ((bytes[offset + 1] & 255) << 16) | ((bytes[offset + 2] & 255) << 8);
    }

    // Reads a 33-bit timestamp from the next 9 bytes without moving the cursor.
    public static long parseScrTimestamp(ByteCursor byteCursor) {
        int startPosition = byteCursor.position;
        if (byteCursor.bytesLeft() < 9) {
            return -9223372036854775807L;
        }
        byte[] header = new byte[9];
        byteCursor.readBytes(0, 9, header);
        byteCursor.setPosition(startPosition);
        // Fixed bits in bytes 0, 2, 4, 5 and 8 must match before decoding, otherwise the sentinel
        // is returned.
        if ((header[0] & 196) == 68 && (header[2] & 4) == 4) {
            byte markerByte = header[4];
            if ((markerByte & 4) == 4 && (header[5] & 1) == 1 && (header[8] & 3) == 3) {
                // The 33 bits are spliced from seven fields. The top 3 bits come from byte 0,
                // followed by 2, 8, 5, 2, 8 and 5 bits from bytes 0, 1, 2, 2, 3 and 4.
                return ((header[0] & 56L) >> 3 << 30) | ((header[0] & 3L) << 28) | ((header[1] & 255L) << 20) | ((header[2] & 248L) >> 3 << 15) | ((header[2] & 3L) << 13) | ((header[3] & 255L) << 5) | ((header[4] & 248L) >> 3);
            }
        }
        return -9223372036854775807L;
    }

    public final void writePackHeader(MediaInput input) {
        switch (this.variant) {
            case 0: {
                byte[] startCode = Constants.PACK_START_CODE;
                ByteCursor buffer = this.packetBuffer;
                buffer.getClass();
                buffer.appendBytes(startCode.length, startCode);
                this.headerWritten = true;
                input.rewind();
                return;
            }
            default: {
                byte[] startCode = Constants.PACK_START_CODE;
                ByteCursor buffer = this.packetBuffer;
                buffer.getClass();
                buffer.appendBytes(startCode.length, startCode);
                this.headerWritten = true;
                input.rewind();
                return;
            }
        }
    }
}
