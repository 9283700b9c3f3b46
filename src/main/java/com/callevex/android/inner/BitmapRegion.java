/*
 * Holds a bitmap with a source rect and a destination rect; the constructor keeps the references
 * it is given and does not copy them.
 */
package com.callevex.android.inner;

import android.graphics.Bitmap;
import android.graphics.Rect;

public final class BitmapRegion {
    public final Bitmap bitmap;
    public final Rect src;
    public final Rect dst;

    public BitmapRegion(Bitmap bitmap, Rect src, Rect dst) {
        this.bitmap = bitmap;
        this.src = src;
        this.dst = dst;
    }
}
