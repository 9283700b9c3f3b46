/*
 * Keeps a list of sized entries and an index map from each entry's count key to its position,
 * start offset and length. Offsets are running sums of the spans. updateSize changes one entry's
 * length and shifts the offsets of entries at or after it, and the total size is computed lazily
 * on first use.
 */
package com.callevex.android.inner;

import kotlin.LazyKt;
import java.util.ArrayList;

public final class IndexedItemList {
    public final ArrayList items;
    public final IndexMap offsetMap;
    public final ArrayList ranges;
    public final LazyValue sizeLazy;
    public final int startIndex;
    public int version;

    public IndexedItemList(ArrayList items, int startIndex) {
        this.items = items;
        this.startIndex = startIndex;
        if (startIndex < 0) {
            CollectionsUtil.fail("Invalid start index");
            throw null;
        }
        this.ranges = new ArrayList();
        IndexMap indexMap = new IndexMap();
        int size = items.size();
        int offset = 0;
        for (int index = 0; index < size; index++) {
            SizedEntry entry = (SizedEntry) this.items.get(index);
            int count = entry.count;
            int span = entry.span;
            // Example: spans 3, 5 and 2 give offsets 0, 3 and 8.
            indexMap.put(count, new OffsetEntry(index, offset, span));
            offset += span;
        }
        this.offsetMap = indexMap;
        this.sizeLazy = LazyKt.lazy(new LazyTotalSize(this, 0));
    }

    /**
     * Returns false when the key is unknown and true otherwise. A zero delta stores the length and
     * moves no other entry.
     */
    public final boolean updateSize(int key, int newLength) {
        IndexMap indexMap = this.offsetMap;
        OffsetEntry offsetEntry = (OffsetEntry) indexMap.get(key);
        if (offsetEntry == null) {
            return false;
        }
        int startOffset = offsetEntry.offset;
        int delta = newLength - offsetEntry.length;
        offsetEntry.length = newLength;
        if (delta == 0) {
            return true;
        }
        // Walk the map's control bytes and shift every entry that starts at or after the resized one.
        Object[] values = indexMap.values;
        long[] controls = indexMap.controls;
        int lastGroup = controls.length - 2;
        if (lastGroup < 0) {
            return true;
        }
        int group = 0;
        while (true) {
            long control = controls[group];
            // A control byte below 128 marks a live slot in values. Each long packs 8 such bytes,
            // and a group is scanned slot by slot, lowest byte first.
            if ((((~control) << 7) & control & (-9187201950435737472L)) != -9187201950435737472L) {
                int shift = 8;
                // slotCount is 8 for every group before lastGroup and 7 for lastGroup, because the
                // shifted sign bit is 1 only when group equals lastGroup.
                int slotCount = 8 - ((~(group - lastGroup)) >>> 31);
                for (int slot = 0; slot < slotCount; slot++) {
                    if ((255 & control) < 128) {
                        OffsetEntry other = (OffsetEntry) values[(group << 3) + slot];
                        // Example: resizing the entry at offset 3 from length 5 to 7 gives a delta
                        // of 2, so the entry at 8 moves to 10. Other entries at the same offset
                        // shift too, while a result below 0 is not stored.
                        if (other.offset >= startOffset && !other.equals(offsetEntry)) {
                            int shifted = other.offset + delta;
                            if (shifted >= 0) {
                                other.offset = shifted;
                            }
                        }
                    }
                    control >>= shift;
                }
                if (slotCount != 8) {
                    return true;
                }
            }
            if (group == lastGroup) {
                return true;
            }
            group++;
        }
    }
}
