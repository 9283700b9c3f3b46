/*
 * Decides whether a bitmap may be cached. hasFreeSpace rations a directory listing behind a shared
 * lock and remembers whether fewer than 800 entries exist. isOversized flags images wider and
 * taller than 100 pixels.
 */
package com.callevex.android.inner;

import android.os.SystemClock;

public final class CacheThrottle implements BitmapPolicy {
    public static final CacheThrottleCompanion Companion = new CacheThrottleCompanion();

    @Override
    public boolean hasFreeSpace() {
        boolean hasCapacity;
        synchronized (FileCountTracker.lock) {
            // Recount the directory entries at most every 30 calls or every 30 seconds
            if (FileCountTracker.checksSinceCount++ >= 30 || SystemClock.uptimeMillis() > FileCountTracker.lastCountTime + 30000) {
                FileCountTracker.checksSinceCount = 0;
                FileCountTracker.lastCountTime = SystemClock.uptimeMillis();
                String[] files = FileCountTracker.directory.list();
                // A null listing counts as empty, so it reports capacity.
                FileCountTracker.hasCapacity = (files == null ? new String[0] : files).length < 800;
            }
            hasCapacity = FileCountTracker.hasCapacity;
        }
        return hasCapacity;
    }

    @Override
    public boolean isOversized(DimensionSize size) {
        int wd = (size.width instanceof PixelDimension) ? ((PixelDimension) size.width).px : Integer.MAX_VALUE;
        int hd = (size.height instanceof PixelDimension) ? ((PixelDimension) size.height).px : Integer.MAX_VALUE;
        // Non-pixel sides count as unbounded. A 200x50 image is not oversized because its height
        // fails the check.
        return wd > 100 && hd > 100;
    }
}
