/*
 * Creates an ExtrasMap pre-filled with another map's entries; the int constructor ignores its
 * argument and copies ExtrasDefaults.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class CopiedExtras extends ExtrasMap {
    public CopiedExtras(ExtrasMap initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.map.putAll(initialExtras.map);
    }

    public CopiedExtras(int ignored) {
        this(ExtrasDefaults.INSTANCE);
    }
}
