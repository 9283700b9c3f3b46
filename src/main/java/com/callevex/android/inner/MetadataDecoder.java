/*
 * Turns a raw metadata payload into a DecodedMetadata holding a title, a URL and a full copy of
 * the bytes. The bytes are decoded as UTF-8, with ISO-8859-1 as the fallback, and the text is
 * scanned for key='value'; pairs. Only the values whose normalized keys are streamtitle and
 * streamurl are kept. Each instance owns its two decoders and resets them after use, and the
 * buffer is rewound so its bytes can then be copied from the start.
 */
package com.callevex.android.inner;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MetadataDecoder extends CollectionToArrayKt {
    /**
     * Flag 32 is Pattern.DOTALL, so a value may span line breaks; the lazy groups end each pair at
     * the first "';". For "a='1';b='2';" the matches are (a, 1) and then (b, 2).
     */
    public static final Pattern metadataPattern = Pattern.compile("(.+?)='(.*?)';", 32);
    public final CharsetDecoder latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();
    public final CharsetDecoder utf8Decoder = StandardCharsets.UTF_8.newDecoder();

    @Override // com.callevex.android.inner.CollectionToArrayKt
    public final DecodedMetadata decode(PacketHeader packetHeader, ByteBuffer byteBuffer) {
        // UTF-8 is tried first; the local variable tracks which decoder was used last, so the
        // cleanup below resets the right one.
        CharsetDecoder charsetDecoder = this.utf8Decoder;
        String str;
        try {
            str = charsetDecoder.decode(byteBuffer).toString();
        } catch (CharacterCodingException unused) {
            // Fall back to ISO-8859-1 when the payload is not valid UTF-8
            charsetDecoder.reset();
            ((Buffer) byteBuffer).rewind();
            charsetDecoder = this.latin1Decoder;
            try {
                str = charsetDecoder.decode(byteBuffer).toString();
            } catch (CharacterCodingException unused2) {
                // If the fallback decode also fails, str stays null and the result carries only
                // the raw bytes.
                str = null;
            } catch (Throwable th) {
                charsetDecoder.reset();
                ((Buffer) byteBuffer).rewind();
                throw th;
            }
        } catch (Throwable th2) {
            // On any other error the decoder and buffer are still restored before the error is
            // rethrown.
            charsetDecoder.reset();
            ((Buffer) byteBuffer).rewind();
            throw th2;
        }
        // Decoding moved the buffer position to its limit; the rewind resets it to 0 so the copy
        // below reads every byte, and the reset readies the decoder for the next payload.
        charsetDecoder.reset();
        ((Buffer) byteBuffer).rewind();
        // The array is sized by the limit, which matches the bytes left after the rewind.
        byte[] bytes = new byte[byteBuffer.limit()];
        byteBuffer.get(bytes);
        if (str == null) {
            return new DecodedMetadata(new RawSourceEntry(null, null, bytes));
        }
        Matcher matcher = metadataPattern.matcher(str);
        int i = 0;
        String title = null;
        String url = null;
        // Each search resumes at the end of the previous match, so pairs are read left to right
        // without overlap.
        while (matcher.find(i)) {
            String group = matcher.group(1);
            String value = matcher.group(2);
            if (group != null) {
                String key = ContentRenderer.normalizeKey(group);
                key.getClass();
                // When a key appears more than once, the last value wins.
                if (!key.equals("streamurl")) {
                    if (key.equals("streamtitle")) {
                        title = value;
                    }
                } else {
                    url = value;
                }
            }
            i = matcher.end();
        }
        return new DecodedMetadata(new RawSourceEntry(title, url, bytes));
    }
}
