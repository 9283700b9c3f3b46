/*
 * Exposes one shared KeyOptions instance built once from five short names.
 */
package com.callevex.android.inner;

public abstract class MetadataKeys {
    public static final KeyOptions keys = KeyOptions.of("nm", "c", "o", "tr", "hd");
}
