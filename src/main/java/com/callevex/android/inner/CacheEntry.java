/*
 * An entry type extending BaseEntry that carries one mutable EntryValue.
 */
package com.callevex.android.inner;

public final class CacheEntry
extends BaseEntry
implements Marker7 {
    public EntryValue value;
}
