package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class PackageEntry {
    public final ArrayList items;
    public final String packageName;
    public final boolean enabled;

    /**
     * pack must not be null. The items list is kept by reference.
     */
    public PackageEntry(String str, ArrayList arrayList, boolean z) {
        Intrinsics.checkNotNullParameter(str, "pack");
        this.items = arrayList;
        this.packageName = str;
        this.enabled = z;
    }
}
