/*
 * Holds bitmaps in a size-bounded cache where each entry costs its byte count, and the removal
 * callback recycles any non-null old bitmap.
 */
package com.callevex.android.inner;

import android.graphics.Bitmap;

public final class BitmapLruCache extends kb3 {
    public final Cache cache;

    public BitmapLruCache(Cache cache, int maxSize, Integer sizeHint) {
        super(maxSize);
        this.cache = cache;
        this.f = sizeHint;
    }

    @Override
    public final int c(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // The cost is the bitmap's pixel memory; for example, 400 row bytes times 300 rows weighs
        // 120000.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public final void a(Object key, Object oldValue, Object newValue) {
        if (oldValue != null) {
            ((Bitmap)oldValue).recycle();
        }
    }
}
