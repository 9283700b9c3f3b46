/*
 * Immutable record of a non-null pack name, an items list stored as given, and a hasMore flag.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class PackageEntry {
    public final ArrayList items;
    public final String pack;
    public final boolean hasMore;

    public PackageEntry(String pack, ArrayList items, boolean hasMore) {
        Intrinsics.checkNotNullParameter(pack, "pack");
        this.items = items;
        this.pack = pack;
        this.hasMore = hasMore;
    }
}
