/*
 * A container box whose entries are parsed lazily from its reader on first access and then cached
 * in entries. computeSize, hasContent and write all go through getEntries, so any of them can
 * trigger that parsing.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Iterator;

public final class SampleEntryBox extends ContainerBox {
    public ArrayList entries;

    public SampleEntryBox(TaskInput taskInput, int i) {
        super(taskInput, i);
    }

    @Override
    public final BoxBase createCopy(TaskInput taskInput) {
        return new SampleEntryBoxWriter(taskInput, type);
    }

    @Override
    public final int computeSize() {
        if (getEntries() == null) {
            return 0;
        }
        Iterator it = this.entries.iterator();
        // The total starts from 48 and adds an 8-byte header plus the padded size for each entry.
        // For example, sizes 10 and 8 give 48+8+10+2+8+8 = 84.
        int i = 48;
        boolean z = false;
        while (it.hasNext()) {
            MediaBox entry = (SampleEntry) it.next();
            i += 8;
            int size = entry.getSize();
            // Pad every entry to a multiple of four bytes.
            int padding = 4 - (Math.abs(size) % 4);
            if (padding == 4) {
                padding = 0;
            }
            // Any non-positive entry size makes the whole total negative, so sizes 10 and -8 give
            // -84.
            if (size <= 0) {
                z = true;
            }
            i += Math.abs(size) + padding;
        }
        return z ? -i : i;
    }

    @Override
    public final boolean hasContent() {
        return getEntries() != null;
    }

    @Override
    public final int write(TaskInput taskInput) {
        int size = getEntries().size();
        // The entry count is written at offset 8, the same place getEntries reads it from.
        getWriter().putInt(8, size);
        return getReader().writeTo(taskInput);
    }

    public final ArrayList getEntries() {
        if (this.entries == null) {
            TaskInput input = getReader();
            ArrayList arrayList = this.entries;
            if (arrayList == null) {
                this.entries = new ArrayList();
            } else {
                arrayList.clear();
            }
            if (input != null) {
                int entryCount = input.readInt(8);
                for (int i = 0; i < entryCount; i++) {
                    this.entries.add(SampleEntry.read(type, getReader().readInt(0), i));
                }
            }
            parsed = true;
        }
        return this.entries;
    }
}
