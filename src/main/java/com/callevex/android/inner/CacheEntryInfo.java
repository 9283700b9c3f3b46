/*
 * Mutable holder pairing a cache entry's name with a long timestamp.
 */
package com.callevex.android.inner;

public final class CacheEntryInfo {
    public String name;
    public long timestamp;
}
