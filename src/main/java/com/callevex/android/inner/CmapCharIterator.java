/*
 * Walks a table of integer ranges and yields every value in each range, group after group, as
 * boxed integers. hasNext places cursor on the next value and sets peeked, and next returns cursor
 * and clears peeked. The kind chosen at construction only decides where each group's start and end
 * are read. Kind 0 uses m on the table's a field at positions derived from the group count. Any
 * other kind uses l at fixed records 12 positions apart. Both kinds cast the table to rl0, whose f
 * field gives the number of groups.
 */
package com.callevex.android.inner;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class CmapCharIterator implements Iterator {
    public final int kind;
    public final ll0 table;

    /**
     * Set when hasNext has already placed cursor on a value that next has not returned yet, so
     * repeated hasNext calls do not advance.
     */
    public boolean peeked;
    /**
     * A value of -1 means the current group's bounds are not read yet; hasNext then reads them and
     * yields the start first.
     */
    public int rangeStart;
    /**
     * Inclusive: the cursor keeps stepping while it is below this value, so the end value itself
     * is yielded.
     */
    public int rangeEnd;
    public int groupIndex;
    public int cursor;

    public CmapCharIterator(ll0 table, int kind) {
        this.kind = kind;
        this.table = table;
        this.groupIndex = 0;
        this.rangeStart = -1;
    }

    @Override
    public boolean hasNext() {
        switch (this.kind) {
            case 0:
                rl0 holder = (rl0) this.table;
                hq8 bb = holder.a;
                int count = holder.f;

                if (!peeked) {
                    // Advance through the groups until a character is available.
                    while (groupIndex < count) {
                        if (rangeStart < 0) {
                            holder.c(groupIndex);

                            // Initialize the range.
                            int offset = 2 * count + 16;
                            rangeStart = bb.m(offset + 2 * groupIndex);
                            holder.c(groupIndex);
                            rangeEnd = bb.m(2 * groupIndex + 14);
                            cursor = rangeStart;
                            peeked = true;
                            return peeked;
                        }
                        // A group with start 65 and end 67 yields 65, 66 and 67, then falls
                        // through to the next group. If the start exceeds the end, only the start
                        // is yielded.
                        if (cursor < rangeEnd) {
                            cursor++;
                            peeked = true;
                            return peeked;
                        }
                        groupIndex++;
                        rangeStart = -1;
                    }
                }
                // Once every group is used, peeked stays false, so hasNext keeps returning false.
                return peeked;

            default:
                rl0 holder4 = (rl0) this.table;
                hq8 bb4 = holder4.a;
                if (!peeked) {
                    while (groupIndex < holder4.f) {
                        if (rangeStart < 0) {
                            // Other kinds read 12-position records from 8208, with the end four
                            // positions after the start. Group 2 reads its start at 8232 and its
                            // end at 8236.
                            rangeStart = bb4.l(8208 + groupIndex * 12);
                            rangeEnd = bb4.l(8212 + groupIndex * 12);
                            cursor = rangeStart;
                            peeked = true;
                            return peeked;
                        }
                        if (cursor < rangeEnd) {
                            cursor++;
                            peeked = true;
                            return peeked;
                        }
                        groupIndex++;
                        rangeStart = -1;
                    }
                }
                return peeked;
        }
    }

    @Override
    public Object next() {
        switch (this.kind) {
            case 0:
                // Calling hasNext here lets next work without a prior hasNext call. Clearing
                // peeked lets the following hasNext step forward.
                if (!peeked && !hasNext()) {
                    throw new NoSuchElementException("No more characters to iterate.");
                }
                peeked = false;
                return cursor;

            default:
                if (!peeked && !hasNext()) {
                    throw new NoSuchElementException("No more characters to iterate.");
                }
                peeked = false;
                return cursor;
        }
    }

    @Override
    public void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Unable to remove a character from cmap.");
            default:
                throw new UnsupportedOperationException("Unable to remove a character from cmap.");
        }
    }
}
