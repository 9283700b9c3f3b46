/*
 * Holds a version number and a TreeMap of table entries keyed by integer, looks entries up by key
 * and renders them as a text summary. The static initializer assembles two fixed orderings of
 * table tags and sets MAX_BLOCK_SIZE.
 */
package com.callevex.android.inner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.TreeMap;
import java.util.logging.Logger;

public final class DigestInfo {

    /**
     * Packs two 16-bit halves; toString prints the upper half, a dot, then the lower half.
     */
    public final int version;

    /**
     * Left null by the constructor, so it must be assigned before getEntry or toString, which both
     * dereference it.
     */
    public TreeMap entries;

    public DigestInfo(int version) {
        this.version = version;
    }

    /**
     * The int key is boxed to an Integer for the TreeMap lookup. An absent key yields null, and a
     * stored value of another type fails the cast.
     */
    public final TypedTable getEntry(int i) {
        return (TypedTable) this.entries.get(i);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("digest = ");
        builder.append("\n[");
        // Example: version 0x00020001 shifts to 2 and masks to 1, printing 2.1.
        builder.append(((this.version >> 16) & 0xffff) + "." + (this.version & 0xffff));
        builder.append(", ");
        builder.append(entries.size());
        builder.append("]\n");
        // Values come out in ascending key order because entries is a TreeMap, and each one is
        // cast to FontTable.
        for (FontTable table : (Collection<FontTable>) entries.values()) {
            builder.append("\t");
            builder.append(table);
            builder.append("\n");
        }
        return builder.toString();
    }


    public static final Logger LOGGER = Logger.getLogger(DigestInfo.class.getCanonicalName());


    public static final int MAX_BLOCK_SIZE;

    static {
        // Both orderings begin with head, hhea, maxp and OS_2. The compact eight then continue
        // with name, cmap, post and CFF, while the full twenty put cmap ninth and place name and
        // post after KERN.
        Integer[] fullOrdering = new Integer[20];
        Integer[] compactOrdering = new Integer[8];
        int head = TableTag.HEAD;
        compactOrdering[0] = head;
        int hhea = TableTag.HHEA;
        compactOrdering[1] = hhea;
        int maxp = TableTag.MAXP;
        compactOrdering[2] = maxp;
        int os2 = TableTag.OS_2;
        compactOrdering[3] = os2;
        int name = TableTag.NAME;
        compactOrdering[4] = name;
        int cmap = TableTag.CMAP;
        compactOrdering[5] = cmap;
        int post = TableTag.POST;
        compactOrdering[6] = post;
        compactOrdering[7] = TableTag.CFF;
        ArrayList compactList = new ArrayList<>(8);
        Collections.addAll(compactList, compactOrdering);
        Collections.unmodifiableList(compactList);
        fullOrdering[0] = head;
        fullOrdering[1] = hhea;
        fullOrdering[2] = maxp;
        fullOrdering[3] = os2;
        fullOrdering[4] = TableTag.HMTX;
        fullOrdering[5] = TableTag.LTSH;
        fullOrdering[6] = TableTag.VDMX;
        fullOrdering[7] = TableTag.HDMX;
        fullOrdering[8] = cmap;
        fullOrdering[9] = TableTag.FPGM;
        fullOrdering[10] = TableTag.PREP;
        fullOrdering[11] = TableTag.CVT;
        fullOrdering[12] = TableTag.LOCA;
        fullOrdering[13] = TableTag.GLYF;
        fullOrdering[14] = TableTag.KERN;
        fullOrdering[15] = name;
        fullOrdering[16] = post;
        fullOrdering[17] = TableTag.GASP;
        fullOrdering[18] = TableTag.PCLT;
        fullOrdering[19] = TableTag.DSIG;
        ArrayList fullList = new ArrayList<>(20);
        Collections.addAll(fullList, fullOrdering);
        Collections.unmodifiableList(fullList);
        MAX_BLOCK_SIZE = 65536;
    }


}
