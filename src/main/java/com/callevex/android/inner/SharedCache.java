/*
 * Process-wide, lazily created holder of one CacheMap.
 */
package com.callevex.android.inner;

public final class SharedCache extends OffsetUtils {
    public static volatile SharedCache instance;
    public final CacheMap cache = new CacheMap();

    /**
     * Double-checked locking; the volatile instance lets unlocked reads see a fully built object.
     */
    public static SharedCache getInstance() {
        if (instance != null) {
            return instance;
        }

        synchronized (SharedCache.class) {
            if (instance == null) {
                instance = new SharedCache();
            }
        }
        return instance;
    }
}
