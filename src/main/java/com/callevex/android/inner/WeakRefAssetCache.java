/*
 * Maps each AssetKey to a WeakAssetEntry registered with one shared ReferenceQueue, so cached
 * assets can still be garbage-collected. get returns null for an absent or collected entry. put
 * first removes the keys whose entries the queue has reported, then stores the new entry. Purging
 * happens only in put, and release does nothing.
 */
package com.callevex.android.inner;

import com.jme3.asset.AssetKey;

import java.lang.ref.ReferenceQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Asset cache that uses weak references to store assets.
 */
public class WeakRefAssetCache implements AssetCache {

    public static final Logger logger = Logger.getLogger(WeakRefAssetCache.class.getName());

    /**
     * Collected entries are enqueued here and stay in the map until the next put polls them.
     */
    public final ReferenceQueue referenceQueue = new ReferenceQueue();
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    @Override
    public final void clear() {
        cache.clear();
    }

    @Override
    public final Object get(AssetKey key) {
        WeakAssetEntry entry = (WeakAssetEntry) cache.get(key);
        // The entry can exist while its asset has already been collected, and that case also
        // yields null.
        return entry != null ? entry.get() : null;
    }

    @Override
    public final void put(AssetKey key, Object obj) {
        // Purge the weak references that have been enqueued.
        WeakAssetEntry enqueued;
        int puged = 0;
        while ((enqueued = (WeakAssetEntry) referenceQueue.poll()) != null) {
            // Remove the key from the table.
            if (cache.remove(enqueued.key) != null) {
                puged++;
            }
        }
        // puged counts only removals that found a mapping, so the FINE log runs only when at least
        // one key was actually dropped.
        if (puged >= 1) {
            logger.log(Level.FINE, "WeakRefAssetCache: {0} assets were purged from the cache.", puged);
        }
        // Store object.
        cache.put(key, new WeakAssetEntry(key, obj, referenceQueue));
    }

    @Override
    public final void release(Object obj) {
    }
}
