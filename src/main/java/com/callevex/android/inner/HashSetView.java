/*
 * Presents a ResultSink hash table as a mutable java.util.Set. Single-element calls, clear,
 * iteration and size pass straight to the sink, while addAll, removeAll and retainAll work
 * directly on its metadata words, elements array and size. Each metadata byte describes one slot,
 * and eight bytes are scanned at once with word-wide bit tricks. addAll and removeAll report a
 * change by comparing the size before and after, so adding present elements or removing absent
 * ones returns false.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.markers.KMappedMarker;

import kotlin.jvm.internal.Intrinsics;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class HashSetView implements SetMarker, Set, KMappedMarker {
    public final ResultSink backingMap;
    /**
     * The same sink as backingMap; contains, isEmpty and size read through this alias.
     */
    public final ResultSink elementSet;

    @Override
    public final Object[] toArray() {
        return CollectionToArrayKt.toArray(this);
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return CollectionToArrayKt.toArray(this, array);
    }

    public HashSetView(ResultSink backingMap) {
        this.backingMap = backingMap;
        this.elementSet = backingMap;
    }

    @Override
    public final boolean add(Object element) {
        return this.backingMap.add(element);
    }

    @Override
    public final boolean addAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        ResultSink backingMap = this.backingMap;
        int oldSize = backingMap.size;
        for (Object element : elements) {
            int index = backingMap.findInsertIndex(element);
            backingMap.elements[index] = element;
        }
        return oldSize != backingMap.size;
    }

    @Override
    public final void clear() {
        this.backingMap.clear();
    }

    @Override
    public final boolean contains(Object element) {
        return this.elementSet.contains(element);
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        for (Object element : elements) {
            if (!this.elementSet.contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean isEmpty() {
        return this.elementSet.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new ElementIterator(this.backingMap);
    }

    @Override
    public final boolean remove(Object element) {
        return this.backingMap.remove(element);
    }

    @Override
    public final boolean removeAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        ResultSink backingMap = this.backingMap;
        int oldSize = backingMap.size;
        Iterator iterator = elements.iterator();
        outer:
        while (iterator.hasNext()) {
            int probeIndex = 0;
            Object element = iterator.next();
            // A null element hashes as 0.
            int hashCode = element != null ? element.hashCode() : 0;
            // Scramble the hash and split it into a probe start and a 7-bit tag.
            int scrambled = hashCode * -862048943;
            int hash = scrambled ^ scrambled << 16;
            int tag = hash & 0x7f;
            // capacity is used directly as a bit mask, so every slot index and probe offset wraps
            // with & mask.
            int mask = backingMap.capacity;
            int probeOffset = hash >>> 7 & mask;
            while (true) {
                long[] metadata = backingMap.metadata;
                // Loads the eight metadata bytes that start at probeOffset: slotIndex picks the
                // long and bitOffset the byte shift, so probeOffset 11 gives slotIndex 1 and
                // bitOffset 24.
                int slotIndex = probeOffset >> 3;
                int bitOffset = (probeOffset & 7) << 3;
                long low = metadata[slotIndex] >>> bitOffset;
                // Bytes past the word's end come from the next long. When bitOffset is 0 the sign
                // trick gives a zero mask, because Java would otherwise shift that long by 64,
                // which leaves it unchanged.
                long group = -(long) bitOffset >> 63 & metadata[slotIndex + 1] << 64 - bitOffset | low;
                // XOR with the tag repeated in every byte turns matching bytes into zero, and the
                // next step sets the high bit of each zero byte; a stray hit is rejected by the
                // equality check below.
                long tagBits = tag * 72340172838076673L ^ group;
                long matches = ~tagBits & tagBits - 72340172838076673L & 0x8080808080808080L;
                while (true) {
                    int index;
                    if (matches != 0L) {
                        // The lowest set bit, divided by 8, is the byte's position in the group;
                        // adding probeOffset and masking gives the slot.
                        index = (Long.numberOfTrailingZeros(matches) >> 3) + probeOffset & mask;
                        if (!Intrinsics.areEqual(backingMap.elements[index], element)) {
                            matches &= matches - 1L;
                            continue;
                        }
                    } else {
                        // An empty slot in the group ends the probe sequence.
                        if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                            // No empty slot yet, so the stride grows by 8 each round and the
                            // offset moves +8, then +16, then +24, and so on.
                            probeIndex += 8;
                            probeOffset = probeOffset + probeIndex & mask;
                            break;
                        }
                        // The element is absent and nothing is removed; either way the loop moves
                        // on to the next argument element.
                        index = -1;
                    }
                    if (index >= 0) {
                        backingMap.removeElementAt(index);
                    }
                    continue outer;
                }
            }
        }
        return oldSize != backingMap.size;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        ResultSink backingMap = this.backingMap;
        long[] metadata = backingMap.metadata;
        int lastIndex = metadata.length - 2;
        if (lastIndex >= 0) {
            int groupIndex = 0;
            boolean changed = false;
            while (true) {
                long slot = metadata[groupIndex];
                // Skip groups in which every slot is empty or deleted.
                if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                    // Eight slots per word, except the final scanned word: when groupIndex equals
                    // lastIndex, ~0 >>> 31 is 1, so only 7 are checked.
                    int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                    for (int j = 0; j < slotCount; j++) {
                        // A low byte with its high bit clear marks a slot that holds an element.
                        if ((0xffL & slot) < 128L) {
                            int index = (groupIndex << 3) + j;
                            if (!elements.contains(backingMap.elements[index])) {
                                backingMap.removeElementAt(index);
                                changed = true;
                            }
                        }
                        slot >>= 8;
                    }
                    if (slotCount != 8) {
                        return changed;
                    }
                }
                if (groupIndex == lastIndex) {
                    return changed;
                }
                groupIndex++;
            }
        }
        // With fewer than two metadata words there is nothing to scan.
        return false;
    }

    @Override
    public final int size() {
        return this.elementSet.size;
    }
}
