/*
 * Tracks one key of an LruDiskCache. It holds two clean file paths and two ".tmp" dirty paths
 * derived from the key, two recorded lengths, and flags for readability, errors and a current
 * editor. newSnapshot returns a CacheSnapshot only when the entry is readable, has no editor and
 * no errors, and every clean file still exists in the cache's file system.
 */
package com.callevex.android.inner;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskCacheEntry {
    public final LruDiskCache cache;
    public final String key;

    public final long[] lengths;
    public final ArrayList cleanFiles;
    public final ArrayList dirtyFiles;
    public boolean readable;
    public boolean hasErrors;

    public CacheEditor currentEditor;
    public int successCount;

    public DiskCacheEntry(LruDiskCache cache, String key) {
        this.cache = cache;
        this.key = key;
        this.lengths = new long[2];
        this.cleanFiles = new ArrayList(2);
        this.dirtyFiles = new ArrayList(2);
        // One builder is reset to "key." on each pass. For key "abc" this yields clean paths
        // "abc.0" and "abc.1" and dirty paths "abc.0.tmp" and "abc.1.tmp".
        StringBuilder sb = new StringBuilder(key);
        sb.append('.');
        int length = sb.length();
        for (int i = 0; i < 2; i++) {
            sb.append(i);
            this.cleanFiles.add(cache.directory.resolve(sb.toString()));
            sb.append(".tmp");
            this.dirtyFiles.add(cache.directory.resolve(sb.toString()));
            sb.setLength(length);
        }
    }

    public final CacheSnapshot newSnapshot() {
        LruDiskCache owner;
        if (!this.readable || this.currentEditor != null || this.hasErrors) {
            return null;
        }
        ArrayList arrayList = this.cleanFiles;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            owner = this.cache;
            if (i >= size) {
                break;
            }
            // A missing clean file removes the whole entry from the cache, ignoring any
            // IOException, and no snapshot is returned.
            if (!owner.fileSystem.exists((CachePath) arrayList.get(i))) {
                try {
                    owner.removeEntry(this);
                } catch (IOException ignored) {
                }
                return null;
            }
            i++;
        }
        this.successCount++;
        return new CacheSnapshot(owner, this);
    }
}
