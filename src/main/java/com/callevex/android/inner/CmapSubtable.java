/*
 * Maps character codes to glyph ids from a table read through the inherited data buffer. Both the
 * lookup and the code iterator are chosen by the subtable kind.
 */
package com.callevex.android.inner;

import java.util.Iterator;

public final class CmapSubtable extends CharMap {
    // 0: byte-encoded table, 1: empty table, otherwise: high-byte mapping through sub-headers.
    public final int subtableKind;

    public CmapSubtable(TaskInput input, int i, ProcessEventId classContext, int subtableKind) {
        super(i, classContext, input);
        this.subtableKind = subtableKind;
    }

    @Override
    public final int getGlyphId(int i) {
        switch (this.subtableKind) {
            case 0:
                // Codes outside 0 to 255 map to glyph 0; any other code reads the byte at its own
                // value plus 6.
                if (i < 0 || i > 255) {
                    return 0;
                }
                return this.data.readUnsignedByte(i + 6);
            case 1:
                return 0;
            default:
                int glyph = 0;
                if (i > 65535) {
                    return 0;
                }
                int highByte = (i >> 8) & 255;
                int lowByte = i & 255;
                // The high byte picks a two-byte key from the list starting at offset 6; a zero
                // key puts the code under the first sub-header, with its high byte then compared
                // as the low byte.
                int offset = offsetOf(highByte);
                if (offset == 0) {
                    lowByte = highByte;
                    highByte = 0;
                }
                int firstCodeOffset = offsetOf(highByte) + 6;
                TaskInput data = this.data;
                int firstCode = data.readUnsignedShort(firstCodeOffset);
                int entryCount = data.readUnsignedShort(offsetOf(highByte) + 8);
                if (lowByte < firstCode || lowByte >= firstCode + entryCount) {
                    return 0;
                }
                // The slot lies at offset + 6 + 2 * (lowByte - firstCode) plus the range offset
                // read at +12; with firstCode 32 and lowByte 37 it is slot index 5, 10 bytes in.
                int glyphIndex = data.readUnsignedShort(offset + 6 + ((lowByte - firstCode) * 2) + data.readUnsignedShort(offsetOf(highByte) + 12));
                if (glyphIndex == 0) {
                    return glyph;
                }
                // A nonzero index is shifted by the signed delta at +10 and wrapped to 16 bits, so
                // index 10 with delta -3 gives 7.
                return (data.readShort(offsetOf(highByte) + 10) + glyphIndex) % 65536;
        }
    }

    public int offsetOf(int i) {
        return this.data.readUnsignedShort((i * 2) + 6);
    }

    @Override
    public final Iterator iterator() {
        switch (this.subtableKind) {
            case 0:
                CodeIterator byteIterator = new CodeIterator(1);
                byteIterator.position = 0;
                return byteIterator;
            case 1:
                return null;
            default:
                CodeIterator highByteIterator = new CodeIterator(0);
                highByteIterator.position = 0;
                return highByteIterator;
        }
    }
}
