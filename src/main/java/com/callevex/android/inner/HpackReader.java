/*
 * Decodes HPACK header-block parts from a FrameReader: prefix-coded integers, literal or
 * Huffman-coded strings, and the dynamic header table. The table fills dynamicTable from the end
 * toward index 0. tableHead points at the next free slot, so the newest entry sits at tableHead +
 * 1 and the oldest at the last index. insertEntry evicts the oldest entries to keep dynamicSize
 * within maxSize. getName resolves an index against the static table first, then the dynamic one.
 */
package com.callevex.android.inner;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;

public final class HpackReader {
    public HpackReader(FrameReader source) {
        this.source = CoreUtils.buffer(source);
        this.maxSize = 4096;
        this.history = new ArrayList();
        // Starts with 8 empty slots and tableHead 7, meaning no entries; 4096 bytes is the HPACK
        // default table size.
        this.dynamicTable = new HeaderEntry[8];
        this.tableHead = 7;
    }

    /**
     * Drops the oldest entries until at least i bytes are freed, then slides the survivors to the
     * end of the array. Example: sizes 100 at index 7, 50 at 6 and 30 at 5, with tableHead 4.
     * Evicting 120 drops indexes 7 and 6, moves index 5 to 7, sets tableHead to 6 and returns 2.
     */
    public final int evictEntries(int i) {
        int length;
        if (i <= 0) {
            return 0;
        }
        int length2 = this.dynamicTable.length - 1;
        int i4 = 0;
        while (true) {
            length = this.tableHead;
            if (length2 < length || i <= 0) {
                break;
            }
            HeaderEntry entry = this.dynamicTable[length2];
            CoreUtils.checkNotNull(entry);
            int i5 = entry.entrySize;
            i -= i5;
            this.dynamicSize -= i5;
            this.entryCount--;
            i4++;
            length2--;
        }
        HeaderEntry[] entries = this.dynamicTable;
        int i6 = length + 1;
        System.arraycopy(entries, i6, entries, i6 + i4, this.entryCount);
        this.tableHead += i4;
        return i4;
    }

    public final ByteSequence getName(int i) throws IOException {
        if (i >= 0) {
            HeaderEntry[] staticEntries = StaticHeaderTable.ENTRIES;
            if (i <= staticEntries.length - 1) {
                return staticEntries[i].name;
            }
        }
        // Dynamic indexes follow the static ones: with tableHead 6, the first index past the
        // static table maps to slot 7, the newest entry.
        int length = (this.tableHead + 1) + (i - StaticHeaderTable.ENTRIES.length);
        if (length >= 0) {
            HeaderEntry[] entries = this.dynamicTable;
            if (length < entries.length) {
                HeaderEntry entry = entries[length];
                CoreUtils.checkNotNull(entry);
                return entry.name;
            }
        }
        throw new IOException("Header index too large " + (i + 1));
    }

    public final void insertEntry(HeaderEntry entry) {
        this.history.add(entry);
        int i = entry.entrySize;
        int i2 = this.maxSize;
        // An entry larger than maxSize empties the whole table and is not stored, though it is
        // still added to history.
        if (i > i2) {
            ArrayFiller.fillWithNull(this.dynamicTable);
            this.tableHead = this.dynamicTable.length - 1;
            this.entryCount = 0;
            this.dynamicSize = 0;
            return;
        }
        evictEntries((this.dynamicSize + i) - i2);
        int i3 = this.entryCount + 1;
        HeaderEntry[] entries = this.dynamicTable;
        // When the array is full it doubles and the old entries move to its upper half. For 8
        // slots, the new array has 16, entries land in 8..15 and tableHead becomes 7.
        if (i3 > entries.length) {
            HeaderEntry[] grown = new HeaderEntry[entries.length * 2];
            System.arraycopy(entries, 0, grown, entries.length, entries.length);
            this.tableHead = this.dynamicTable.length - 1;
            this.dynamicTable = grown;
        }
        int i4 = this.tableHead;
        this.tableHead = i4 - 1;
        this.dynamicTable[i4] = entry;
        this.entryCount++;
        this.dynamicSize += i;
    }

    public final ByteSequence readByteString() throws EOFException {
        SourceBuffer in = this.source;
        byte readByte = in.readByte();
        byte[] bArr = IoUtils.EMPTY_BYTES;
        // The high bit of the first byte flags Huffman coding; the low 7 bits begin the byte
        // length.
        boolean z = (readByte & 128) == 128;
        long readPrefixInt = readPrefixInt(readByte & 255, 127);
        if (z) {
            Buffer2 buffer2 = new Buffer2();
            int[] iArr = HuffmanCodec.CODES;
            CoreUtils.checkParamNotNull(in, "source");
            HuffmanNode root = HuffmanCodec.ROOT;
            long j = 0;
            HuffmanNode node = root;
            int i = 0;
            int i2 = 0;
            while (j < readPrefixInt) {
                byte readByte2 = in.readByte();
                byte[] bArr2 = IoUtils.EMPTY_BYTES;
                // Bits collect in i, with i2 counting the unread ones. Each lookup takes the top 8
                // unread bits; a leaf consumes only its code length, while an inner node consumes
                // all 8.
                i = (i << 8) | (readByte2 & 255);
                i2 += 8;
                while (i2 >= 8) {
                    HuffmanNode[] children = (HuffmanNode[]) node.children;
                    CoreUtils.checkNotNull(children);
                    node = children[(i >>> (i2 - 8)) & 255];
                    CoreUtils.checkNotNull(node);
                    if ((HuffmanNode[]) node.children == null) {
                        buffer2.appendByte(node.symbol);
                        i2 -= node.bitCount;
                        node = root;
                    } else {
                        i2 -= 8;
                    }
                }
                j++;
            }
            // Leftover bits are left-aligned into a lookup byte, so 3 bits shift left by 5.
            // Decoding stops at a non-leaf or at a code longer than what remains, and those bits
            // are treated as padding.
            while (i2 > 0) {
                HuffmanNode[] children = (HuffmanNode[]) node.children;
                CoreUtils.checkNotNull(children);
                HuffmanNode leaf = children[(i << (8 - i2)) & 255];
                CoreUtils.checkNotNull(leaf);
                int i3 = leaf.bitCount;
                if ((HuffmanNode[]) leaf.children != null || i3 > i2) {
                    break;
                }
                buffer2.appendByte(leaf.symbol);
                i2 -= i3;
                node = root;
            }
            return buffer2.readBytes(buffer2.byteCount);
        }
        return in.readBytes(readPrefixInt);
    }

    /**
     * Reads an HPACK integer whose first-byte prefix is masked by i2. Example with mask 31 for
     * 1337: the prefix is 31, byte 154 adds 26 to make 57, and byte 10 has no high bit, so the
     * result is (10 << 7) + 57 = 1337.
     */
    public final int readPrefixInt(int i, int i2) throws EOFException {
        int i3 = i & i2;
        if (i3 < i2) {
            return i3;
        }
        int i4 = 0;
        while (true) {
            byte readByte = this.source.readByte();
            byte[] bArr = IoUtils.EMPTY_BYTES;
            int i5 = readByte & 255;
            if ((readByte & 128) == 0) {
                return (i5 << i4) + i2;
            }
            i2 += (readByte & Byte.MAX_VALUE) << i4;
            i4 += 7;
        }
    }

    public int dynamicSize;
    public int entryCount;
    public HeaderEntry[] dynamicTable;
    public final ArrayList history;
    public int maxSize;
    public final SourceBuffer source;
    public int tableHead;
}
