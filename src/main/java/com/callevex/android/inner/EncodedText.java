/*
 * Pairs raw string bytes with the FontNameRecord they came from and turns them into text.
 * decodeText reads the record's platform and encoding ids, picks a charset name from them and
 * decodes the bytes with it. When no charset is chosen or the runtime lacks it, the platform id in
 * hex is returned instead. equals and hashCode cover the record and every byte, and toString shows
 * the record next to the decoded text.
 */
package com.callevex.android.inner;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public class EncodedText {
    /**
     * Encoded bytes; decodeText wraps this array without copying it, and equals, hashCode and
     * decodeText all need it to be non-null.
     */
    public byte[] data;
    /**
     * Source of the platform and encoding ids; it must be set before any method runs, since each
     * one dereferences it.
     */
    public FontNameRecord record;

    public final String decodeText() {
        byte[] encodedData = data;
        FontNameRecord recordInfo = record;
        int platformId = recordInfo.platformId;
        int encodingId1 = recordInfo.encodingId;
        ByteBuffer encodedByteBuffer = ByteBuffer.wrap(encodedData);
        // Platform constant whose id matches the record; the first constant when none does
        int platform = 1;
        for (int candidate : ArrayFactoryKt.entries(6)) {
            if (platformId == PlatformIds.idOf(candidate)) {
                platform = candidate;
                break;
            }
        }
        int platformOrdinal = ArrayFactoryKt.ordinal(platform);
        // UTF-16BE stays in place when the platform resolves to ordinal 1, and for the Windows
        // cases that set no name.
        String charsetName = "UTF-16BE";
        Charset charset = null;
        // Only ordinals 2 and 4 go on to inspect the encoding id; any other ordinal besides 1
        // leaves no name, so the hex fallback applies.
        if (platformOrdinal != 1) {
            if (platformOrdinal == 2) {
                // Macintosh encodings: constant k stands for encoding id k - 2
                int encodingId = 1;
                for (int candidate : ArrayFactoryKt.entries(34)) {
                    if (candidate < 1 || candidate > 34) {
                        throw new NullPointerException();
                    }
                    // Example: encoding id 0 matches constant 2; when nothing matches, encodingId
                    // stays 1.
                    if (encodingId1 == candidate - 2) {
                        encodingId = candidate;
                        break;
                    }
                }
                // Ordinals with no case here, such as 10 to 21, set no name and lead to the hex
                // fallback.
                switch (ArrayFactoryKt.ordinal(encodingId)) {
                    case 1:
                        charsetName = "MacRoman";
                        break;
                    case 2:
                        charsetName = "Shift_JIS";
                        break;
                    case 3:
                        charsetName = "Big5";
                        break;
                    case 4:
                        charsetName = "EUC-KR";
                        break;
                    case 5:
                        charsetName = "MacArabic";
                        break;
                    case 6:
                        charsetName = "MacHebrew";
                        break;
                    case 7:
                        charsetName = "MacGreek";
                        break;
                    case 8:
                    case 24:
                    case 28:
                    case 30:
                        charsetName = "MacCyrillic";
                        break;
                    case 9:
                        charsetName = "MacSymbol";
                        break;
                    case 22:
                        charsetName = "MacThai";
                        break;
                    case 26:
                        charsetName = "EUC-CN";
                        break;
                    default:
                        charsetName = null;
                        break;
                }
            } else if (platformOrdinal == 4) {
                // Windows encodings: constants 1 to 8 stand for ids -1 to 6, constant 9 for id 10
                int platformToEncodings = 1;
                for (int candidate : ArrayFactoryKt.entries(9)) {
                    int candidateId;
                    if (candidate >= 1 && candidate <= 8) {
                        candidateId = candidate - 2;
                    } else if (candidate == 9) {
                        candidateId = 10;
                    } else {
                        throw new NullPointerException();
                    }
                    // Example: encoding id 10 matches constant 9 and id 1 matches constant 3; with
                    // no match the constant stays 1.
                    if (encodingId1 == candidateId) {
                        platformToEncodings = candidate;
                        break;
                    }
                }
                switch (ArrayFactoryKt.ordinal(platformToEncodings)) {
                    // Ordinals 1 and 2 keep the UTF-16BE default.
                    case 1:
                    case 2:
                        break;
                    case 3:
                        charsetName = "windows-932";
                        break;
                    case 4:
                        charsetName = "windows-936";
                        break;
                    case 5:
                        charsetName = "windows-950";
                        break;
                    case 6:
                        charsetName = "windows-949";
                        break;
                    case 7:
                        charsetName = "ms1361";
                        break;
                    case 8:
                        charsetName = "UCS-4";
                        break;
                    default:
                        charsetName = null;
                        break;
                }
            } else {
                charsetName = null;
            }
        }
        if (charsetName != null) {
            try {
                // A name the runtime does not support is swallowed here and leaves charset null.
                charset = Charset.forName(charsetName);
            } catch (UnsupportedCharsetException e) {
            }
        }
        if (charset == null) {
            // Without a charset the result is the platform id in hex, not the text; for example
            // platform id 10 yields "a".
            return Integer.toHexString(
                    platformId);
        }
        return charset.decode(encodedByteBuffer).toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof EncodedText)) {
            return false;
        }
        byte[] thisData = data;
        byte[] otherData = ((EncodedText) other).data;
        // Records are compared with their own equals before the byte arrays are checked element by
        // element.
        if (!record.equals(((EncodedText) other).record)) {
            return false;
        }

        if (thisData.length != otherData.length) {
            return false;
        }

        for (int i = 0; i < thisData.length; ++i) {
            if (thisData[i] != otherData[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        byte[] base = data;
        int result = record.hashCode();

        int j;
        // Bytes are taken in groups of four, and each is shifted left by 8 times its place in the
        // group before being mixed in; for example byte 0x01 at offset 1 of a group adds 256 in
        // that step.
        for (int i = 0; i < base.length; i += 4) {
            for (j = 0; j < 4; ++j) {
                if (i + j < base.length) {
                    result = 31 * result + ((base[i + j] & 0xFF) << 8 * j);
                }
            }
        }

        return result;
    }

    @Override
    public final String toString() {
        String recordText = String.valueOf(this.record);
        this.decodeText();
        // The text comes from decodeText, so a record with no usable charset shows its hex
        // platform id inside the quotes.
        return "[" + recordText + ", \"" + this.decodeText() + "\"]";
    }
}
