/*
 * Static helpers for three separate jobs: pulling a trade token out of a result string, reading a
 * video's stored size, and reading ZIP headers. readCentralDirectoryEntry turns one central
 * directory record into a Keyed entry, and buildDirectoryTree indexes a list of such entries by
 * path, adding every missing ancestor directory. Both header readers pass their extra-field bytes
 * through readExtraFields. Each reader must be called with the ZipSource positioned at its
 * record's signature, because it checks that signature first and throws IOException otherwise.
 */
package com.callevex.android.inner;

import kotlin.collections.CollectionsKt;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public abstract class ArchiveUtils {
    /**
     * Returns null for null or empty input, or when no token is found. Only ';'-separated segments
     * shaped like result={...} are searched, and their bodies are split on '&'. A later matching
     * segment overwrites an earlier token. For example, "a=1;result={x=2&trade_token=abc}" yields
     * abc through the unquoted branch.
     */
    public static String parseTradeToken(String res) {
        String token = null;
        if (TextUtils.isEmpty(res)) {
            return null;
        } else {
            String[] array = res.split(";");
            for (int i = 0; i < array.length; i++) {
                if (array[i].startsWith("result={") && array[i].endsWith("}")) {
                    String result = array[i].substring("result={".length(), array[i].length() - 1);
                    String[] resArray = result.split("&");
                    for (int j = 0; j < resArray.length; j++) {
                        // The quoted form is tested first because trade_token="abc" would also
                        // match the unquoted prefix and keep its quotes.
                        if (resArray[j].startsWith("trade_token=\"") && resArray[j].endsWith("\"")) {
                            token = ErrorLogger.innerSubstring("\"".length(), "trade_token=\"".length(), resArray[j]);
                            break;
                        } else if (resArray[j].startsWith("trade_token=")) {
                            token = resArray[j].substring("trade_token=".length());
                            break;
                        }
                    }
                }
            }
        }
        return token;
    }

    /**
     * Returns a path-to-node map that starts with the root "/" node and holds every entry, visited
     * in MultiKeyComparator(2) order. A later entry whose path is already present replaces that
     * node and does no parent linking.
     */
    public static final LinkedHashMap buildDirectoryTree(ArrayList keyedArrayList) {
        EntryPath rootEntryName = PathParser.parse("/");
        Keyed root = new Keyed(rootEntryName);
        KeyValuePair[] pairs = new KeyValuePair[]{new KeyValuePair(rootEntryName, root)};
        LinkedHashMap cache = MapUtils.toLinkedMap(pairs);
        Iterator iterator = ((List) CollectionsKt.sorted(keyedArrayList, new MultiKeyComparator(2))).iterator();
        while (iterator.hasNext()) {
            Keyed entry = (Keyed) iterator.next();
            Keyed put = (Keyed) cache.put(entry.path, entry);
            if (put == null) {
                // Create any missing parent directories and link each child to its parent
                while (true) {
                    EntryPath path = entry.path;
                    EntryPath oldCurrent = path.parent();
                    if (oldCurrent == null) {
                        break;
                    }
                    // A parent already in the map gets the path as a child and ends the walk.
                    // Otherwise a directory node is created and becomes the next child. For
                    // /a/b/c.txt with only the root present, /a/b and /a are created, and the
                    // chain is linked root to /a, /a to /a/b, and /a/b to /a/b/c.txt.
                    Keyed existing = (Keyed) cache.get(oldCurrent);
                    if (existing != null) {
                        existing.children.add(path);
                        break;
                    }
                    Keyed node = new Keyed(oldCurrent);
                    cache.put(oldCurrent, node);
                    node.children.add(path);
                    entry = node;
                }
            }
        }
        return cache;
    }

    /**
     * The result is lowercase and signed: 33639248 gives 0x2014b50, and -1 gives 0x-1.
     */
    public static final String toHexString(int i) {
        CharClassifier.checkRadix(16);
        String hexString = java.lang.Integer.toString(i, 16);
        return "0x".concat(hexString);
    }

    /**
     * A missing width falls back to 720 and a missing height to 1080. Rotation is read but not
     * applied, so a rotated clip reports its stored size. A present but non-numeric width, height
     * or duration throws NumberFormatException.
     */
    public static VideoSize readVideoDimensions(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
        mmr.setDataSource(path);
        int width = 720, height = 1080;
        VideoSize response = new VideoSize();

        String countString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        if (countString == null) {
            countString = String.valueOf(width);
        }
        String heightString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        if (heightString == null) {
            heightString = String.valueOf(height);
        }
        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        // The value is discarded; a missing duration is skipped.
        String durationString = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (durationString != null) {
            Long.valueOf(durationString);
        }
        response.width = Integer.parseInt(countString);
        response.height = Integer.parseInt(heightString);
        return response;
        } finally {
            // Failures from release are swallowed so they cannot mask the returned result or the
            // original exception.
            try {
                mmr.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads one record from its signature through its comment. It rejects with IOException any
     * entry with general purpose bit 0 (encryption) set, any name containing NUL, and any
     * saturated 32-bit field that has no ZIP64 extra field.
     */
    public static final Keyed readCentralDirectoryEntry(ZipSource source) throws IOException {
        Long lastModifiedAt;
        int sig = source.readIntLittleEndian();
        if (sig != 33639248) {
            throw new IOException("bad zip: expected " + toHexString(33639248) + " but was " + toHexString(sig));
        }
        // Skips the two 2-byte version fields.
        source.skip(4);
        short flags = source.readShortLittleEndian();
        if ((flags & 1) != 0) {
            throw new IOException("unsupported zip: general purpose bit flag=" + toHexString(flags & 0xffff));
        }
        // Two-byte fields arrive as signed shorts and are masked with 0xffff to get their unsigned
        // value, so a stored 0x8000 reads as 32768, not -32768.
        int compressionMethod = source.readShortLittleEndian() & 0xffff;
        int time = source.readShortLittleEndian();
        int tmp = time & '\uffff';
        short date = source.readShortLittleEndian();
        int val = date;
        int dt = val & '\uffff';
        if (tmp == -1) {
            lastModifiedAt = null;
        } else {
            // MS-DOS packed date and time fields
            Calendar calendar = new GregorianCalendar();
            // Field 14 is Calendar.MILLISECOND. Zeroing it keeps the current instant's
            // milliseconds out of the result.
            calendar.set(14, 0);
            // The year is date bits 9-15 plus 1980, the month is bits 5-8 made 0-based, and the
            // day is bits 0-4, all in the default time zone. Time 28079 gives hour 28079>>11 = 13,
            // minute (bits 5-10) = 45 and seconds 15 × 2 = 30, so only even seconds can be stored.
            calendar.set(((dt >> 9) & 127) + 1980, ((dt >> 5) & 15) - 1, dt & 31, tmp >> 11, (tmp >> 5) & 63, ((tmp & 31) << 1));
            lastModifiedAt = calendar.getTime().getTime();
        }
        // The CRC-32 is read and discarded.
        source.readIntLittleEndian();
        LongHolder compressedSize = new LongHolder();
        // Each 32-bit value is widened and masked with 4294967295L so that values above 2^31 stay
        // positive.
        compressedSize.value = ((long) source.readIntLittleEndian()) & 4294967295L;
        LongHolder size = new LongHolder();
        size.value = ((long) source.readIntLittleEndian()) & 4294967295L;
        int nameSize = source.readShortLittleEndian() & 0xffff;
        int extraSize = source.readShortLittleEndian() & 0xffff;
        int commentSize = source.readShortLittleEndian() & 0xffff;
        // Skips the disk number, internal attributes and external attributes (2 + 2 + 4 bytes) to
        // reach the offset.
        source.skip(8);
        LongHolder offset = new LongHolder();
        offset.value = ((long) source.readIntLittleEndian()) & 4294967295L;
        String name = source.readString(nameSize);
        if (StringUtils2.containsChar(name, (char) 0)) {
            throw new IOException("bad zip: filename contains 0x00");
        }
        long requiredZip64ExtraSize = 0;
        // Each field saturated at 0xFFFFFFFF needs 8 ZIP64 bytes, so having both sizes and the
        // offset saturated requires 24.
        if (size.value == 4294967295L) {
            requiredZip64ExtraSize += 8;
        }
        if (compressedSize.value == 4294967295L) {
            requiredZip64ExtraSize += 8;
        }
        if (offset.value == 4294967295L) {
            requiredZip64ExtraSize += 8;
        }
        BooleanHolder zip64Found = new BooleanHolder();

        // The size holders, the offset holder and the required byte count are shared with the
        // handler. zip64Found is checked only after this call returns.
        readExtraFields(source, extraSize, new Zip64FieldHandler(zip64Found, requiredZip64ExtraSize, size, source, compressedSize, offset));
        if (requiredZip64ExtraSize > 0 && !zip64Found.value) {
            throw new IOException("bad zip: zip64 extra required but absent");
        } else {
            String comment = source.readString(commentSize);
            EntryPath qualifiedPath = PathParser.parse("/").resolve(name);
            boolean isDirectory = StringUtils3.hasSuffix(name, "/", false);
            Keyed response = new Keyed(qualifiedPath, isDirectory, comment, compressedSize.value, size.value, compressionMethod, lastModifiedAt, offset.value);
            return response;
        }
    }

    /**
     * Each field is a 2-byte id, a 2-byte data size and then the data, and the handler gets the id
     * and size. Fewer than 4 bytes left for a header, or data longer than what remains, throws
     * IOException.
     */
    public static final void readExtraFields(ZipSource source, int length, TwoArgInvoker handler) throws IOException {
        Buffer2 buffer = source.buffer;
        for (long remaining = (long) length; remaining != 0; ) {
            if (remaining < 4) {
                throw new IOException("bad zip: truncated header in extra field");
            } else {
                int headerId = source.readShortLittleEndian() & '\uffff';
                long dataSize = ((long) source.readShortLittleEndian()) & '\uffff';
                long limit = remaining - 4;
                if (limit < dataSize) {
                    throw new IOException("bad zip: truncated value in extra field");
                } else {
                    source.require(dataSize);
                    long oldPos = buffer.size;
                    handler.invoke(headerId, dataSize);
                    long newPos = buffer.size;
                    // Bytes of this field that the handler left unread
                    long byteCount = (newPos + dataSize) - oldPos;
                    // A 24-byte field whose handler reads 16 leaves 8 bytes to skip. A handler
                    // that reads past its field makes the count negative and throws, so it cannot
                    // eat into the next header.
                    if (byteCount < 0) {
                        throw new IOException(UtilHelper.appendInt(headerId, "unsupported zip: too many bytes processed for "));
                    } else if (byteCount > 0) {
                        buffer.skip(byteCount);
                    }
                }
                // Each field uses its 4-byte header plus its data, so a length of 28 holding one
                // 24-byte field ends the loop at 0.
                remaining = limit - dataSize;
            }
        }
    }

    /**
     * Returns null when basicMetadata is null. Otherwise it returns a new FileInfo with the
     * created, modified and accessed times handed through ExtraFieldAction, where the modified
     * time starts out as basicMetadata's value. Any Throwable, including IOException, is rethrown
     * unchanged even though none is declared.
     */
    public static final FileInfo readLocalHeader(ZipSource source, FileInfo basicMetadata) {
        try {
            ValueHolder5 modifiedAt = new ValueHolder5();
            modifiedAt.value = basicMetadata != null ? (Long) basicMetadata.modifiedAt : null;
            ValueHolder5 accessedAt = new ValueHolder5();
            ValueHolder5 createdAt = new ValueHolder5();
            int sig = source.readIntLittleEndian();
            if (sig != 67324752) {
                throw new IOException("bad zip: expected " + toHexString(67324752) + " but was " + toHexString(sig));
            } else {
                source.skip(2);
                short flags = source.readShortLittleEndian();
                if ((flags & 1) != 0) {
                    throw new IOException("unsupported zip: general purpose bit flag=" + toHexString(flags & 0xffff));
                } else {
                    // Skips the compression method, time, date, CRC-32 and both sizes: 2 + 2 + 2 +
                    // 4 + 4 + 4 = 18 bytes.
                    source.skip(18);
                    long nameSize = ((long) source.readShortLittleEndian()) & '\uffff';
                    int extraSize = source.readShortLittleEndian() & 0xffff;
                    source.skip(nameSize);
                    // The name is skipped in both cases. With no metadata, the extra field is
                    // skipped as well, so the source ends at the same point either way.
                    if (basicMetadata == null) {
                        source.skip((long) extraSize);
                        return null;
                    } else {
                        readExtraFields(source, extraSize, new ExtraFieldAction(source, modifiedAt, accessedAt, createdAt));
                        FileInfo metadata = new FileInfo(basicMetadata.regularFile, basicMetadata.directory, null, (Long) basicMetadata.size, (Long) createdAt.value, (Long) modifiedAt.value, (Long) accessedAt.value);
                        return metadata;
                    }
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
