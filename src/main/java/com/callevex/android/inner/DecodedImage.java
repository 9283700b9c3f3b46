/*
 * Bundles a decoded Bitmap with a string-keyed metadata map and a row-bytes count, all three set
 * once in the constructor.
 */
package com.callevex.android.inner;

import android.graphics.Bitmap;

import java.util.Map;

public final class DecodedImage {

    public final Bitmap bitmap;
    public final Map<String, Object> metadata;
    public final int rowBytes;

    public DecodedImage(Bitmap bitmap, Map<String, Object> metadata, int rowBytes) {
        this.bitmap = bitmap;
        this.metadata = metadata;
        this.rowBytes = rowBytes;
    }
}
