package com.callevex.android.inner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class AmfDecoder extends AnnotatedDescriptor {
    public long[] doubles;
    public long[] longs;
    public long timestamp;

    /**
     * Read value by type.
     *
     * @param type Type of value
     * @param in   Input byte buffer
     *
     * @return value
     */
    public static
    Serializable readValue(int type, ByteReader in) {
        // An unknown type gives null and consumes no further bytes. Type 1 is true only for the
        // byte value 1.
        switch (type) {
            case 0:
                return Double.longBitsToDouble(in.readLong());
            case 1:
                return in.readUnsignedByte() == 1;
            case 2:
                return readString(in);
            case 10:
                final int len = in.readInt();
                // Capacity is capped by the remaining bytes, so a huge declared length cannot
                // force a huge allocation. Example: len 1000000 with 20 bytes left gives capacity
                // 20. A negative len gives 0 and no loop runs.
                final ArrayList list = new ArrayList<>(initialCapacity(len, in));
                for (int i = 0; i < len; i++) {
                    final Serializable val = readValue(in.readUnsignedByte(), in);
                    // Null values are dropped, so the list can hold fewer than len entries and
                    // later indices shift.
                    if (val != null) {
                        list.add(val);
                    }
                }
                return list;
            case 3:
                final HashMap map = new HashMap<>();
                for (;;) {
                    // A key is read before each type byte, so the key preceding type 9 is read and
                    // discarded.
                    final String key = readString(in);
                    final int vt = in.readUnsignedByte();
                    // type 9 ends the object
                    if (vt == 9) {
                        break;
                    }
                    final Serializable val = readValue(vt, in);
                    if (val != null) {
                        map.put(key, val);
                    }
                }
                return map;
            case 8:
                return readMap(in);
            case 11:
                // The double is truncated to whole milliseconds. The two bytes after it are
                // skipped unread.
                Date date = new Date((long) Double.longBitsToDouble(in.readLong()));
                in.skip(2);
                return date;
            default:
                return null;
        }
    }

    /**
     * Read string.
     *
     * @param in   Input byte buffer
     *
     * @return String result
     */
    public static String readString(ByteReader in) {
        int size = in.readUnsignedShort();
        int offset = in.position;
        in.skip(size);
        // Decoded with the platform default charset. The length is an unsigned short, at most
        // 65535 bytes.
        return new String(in.data, offset, size);
    }

    /**
     * Read map.
     *
     * @param in  Input byte buffer
     *
     * @return Map result
     */
    public static HashMap readMap(ByteReader in) {
        int len = in.readInt();
        HashMap map = new HashMap(initialCapacity(len, in));
        for (int i = 0; i < len; i++) {
            // read key
            String key = readString(in);
            // read value
            int valueType = in.readUnsignedByte();
            Serializable val = readValue(valueType, in);
            if (val != null) {
                // add to map
                map.put(key, val);
            }
        }
        return map;
    }

    public AmfDecoder(Object object, int key) {
        super(object, key);
    }

    /**
     * Initial capacity for a container of the given declared length; every entry takes at
     * least one byte of the remaining input.
     */
    private static int initialCapacity(int len, ByteReader in) {
        // Never negative and never above len, matching the range used by the read loops.
        int remaining = in.data.length - in.position;
        return Math.max(0, Math.min(len, remaining));
    }
}
