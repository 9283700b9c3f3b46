/*
 * Parses an AVC decoder configuration record from a ByteCursor into an immutable set of fields.
 * parse skips four leading bytes, reads the NAL length-field size, then copies two length-prefixed
 * groups of units into byte arrays, each led by StartCodes.prefix. When the first group is
 * non-empty, its first unit goes to SpsParser for dimensions, crop, pixel ratio and a codec
 * string; otherwise those values keep their defaults and codecs stays null. Reads that run past
 * the data surface as MediaParseException.
 */
package com.callevex.android.inner;

import java.util.ArrayList;

public final class AvcDecoderConfig {
    /**
     * Raw list of byte[] units in the order they were read, both groups together.
     */
    public final ArrayList initializationData;
    public final int nalUnitLengthFieldLength;
    public final int width;
    public final int height;
    public final int pixelWidth;
    public final int pixelHeight;
    public final int cropLeft;
    public final int cropRight;
    public final int cropTop;
    public final int cropBottom;
    public final float pixelWidthHeightRatio;
    public final String codecs;

    public AvcDecoderConfig(ArrayList initializationData, int nalUnitLengthFieldLength, int width, int height,
                            int pixelWidth, int pixelHeight, int cropLeft, int cropRight,
                            int cropTop, int cropBottom,
                            float pixelWidthHeightRatio, String codecs) {
        this.initializationData = initializationData;
        this.nalUnitLengthFieldLength = nalUnitLengthFieldLength;
        this.width = width;
        this.height = height;
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
        this.cropLeft = cropLeft;
        this.cropRight = cropRight;
        this.cropTop = cropTop;
        this.cropBottom = cropBottom;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.codecs = codecs;
    }

    public static AvcDecoderConfig parse(ByteCursor byteCursor) throws MediaParseException {
        try {
            byteCursor.skip(4);
            // Only the low two bits count, so the size is 1, 2 or 4; e.g. a byte 0xFF gives (0xFF
            // & 3) + 1 = 4, and low bits 2 give 3, which is rejected. The IllegalStateException is
            // not an ArrayIndexOutOfBoundsException, so it escapes the catch below unwrapped.
            int lengthFieldLength = (byteCursor.readUnsignedByte() & 3) + 1;
            if (lengthFieldLength == 3) {
                throw new IllegalStateException();
            }
            ArrayList arrayList = new ArrayList();
            // each unit is stored with a 4-byte start prefix in front of its payload
            int firstCount = byteCursor.readUnsignedByte() & 31;
            // The count is the low five bits of its byte, so at most 31 units; each is a 16-bit
            // length then that many bytes, and skip moves the cursor past the payload before it is
            // copied from the saved offset.
            for (int i = 0; i < firstCount; i++) {
                int unitLength = byteCursor.readUnsignedShort();
                int offset = byteCursor.position;
                byteCursor.skip(unitLength);
                byte[] data = byteCursor.data;
                byte[] prefix = StartCodes.prefix;
                byte[] unit = new byte[unitLength + 4];
                System.arraycopy(prefix, 0, unit, 0, 4);
                System.arraycopy(data, offset, unit, 4, unitLength);
                arrayList.add(unit);
            }
            // Unlike the first count, this one uses the whole byte, up to 255 units; they go into
            // the same list after the first group, so index 0 is a first-group unit only when
            // firstCount > 0.
            int secondCount = byteCursor.readUnsignedByte();
            for (int i = 0; i < secondCount; i++) {
                int unitLength = byteCursor.readUnsignedShort();
                int offset = byteCursor.position;
                byteCursor.skip(unitLength);
                byte[] data = byteCursor.data;
                byte[] prefix = StartCodes.prefix;
                byte[] unit = new byte[unitLength + 4];
                System.arraycopy(prefix, 0, unit, 0, 4);
                System.arraycopy(data, offset, unit, 4, unitLength);
                arrayList.add(unit);
            }
            // Defaults returned when the first group is empty: -1 for sizes and crops except
            // cropBottom, which starts at 16, a ratio of 1.0 and a null codecs string.
            String str = null;
            int height = -1;
            int pixelWidth = -1;
            int width = -1;
            int cropRight = -1;
            int cropTop = -1;
            int cropBottom = 16;
            int cropLeft = -1;
            int pixelHeight = -1;
            float f = 1.0f;
            if (firstCount > 0) {
                byte[] firstUnit = (byte[]) arrayList.get(0);
                byte[] firstUnitData = (byte[]) arrayList.get(0);
                // Parsing starts at offset 4 so SpsParser sees the payload without the prepended
                // prefix, and runs to the end of the array.
                SpsInfo spsInfo = SpsParser.parse(4, firstUnit.length, firstUnitData);
                width = spsInfo.width;
                height = spsInfo.height;
                pixelWidth = spsInfo.pixelWidthBase + 8;
                pixelHeight = spsInfo.pixelHeightBase + 8;
                cropLeft = spsInfo.cropLeft;
                cropRight = spsInfo.cropRight;
                cropTop = spsInfo.cropTop;
                cropBottom = spsInfo.cropBottom;
                f = spsInfo.pixelWidthHeightRatio;
                int codecByte1 = spsInfo.codecByte1;
                int codecByte2 = spsInfo.codecByte2;
                int codecByte3 = spsInfo.codecByte3;
                byte[] prefix = StartCodes.prefix;
                // Each of the three bytes becomes two uppercase hex digits, e.g. 100, 0 and 31
                // give avc1.64001F.
                str = String.format("avc1.%02X%02X%02X", Integer.valueOf(codecByte1), Integer.valueOf(codecByte2), Integer.valueOf(codecByte3));
            }
            return new AvcDecoderConfig(arrayList, lengthFieldLength, width, height, pixelWidth, pixelHeight, cropLeft, cropRight, cropTop, cropBottom, f, str);
        } catch (ArrayIndexOutOfBoundsException e) {
            // The cause is kept, so the failing index stays visible in the wrapped malformed-input
            // error.
            throw MediaParseException.malformed(e, "Error parsing AVC config");
        }
    }
}
