/*
 * Output buffer that carries a decoded Bitmap. reset clears the bitmap and the inherited metadata
 * so the buffer can be reused, and release hands the buffer back to its ImageDecoder.
 */
package com.callevex.android.inner;

import android.graphics.Bitmap;

public final class BitmapDecodeBuffer extends DecodeBuffer {
    public Bitmap bitmap;
    public final ImageDecoder decoder;

    public BitmapDecodeBuffer(ImageDecoder imageDecoder) {
        this.decoder = imageDecoder;
    }

    @Override
    public final void reset() {
        this.bitmap = null;
        this.flags = 0;
        this.timestampUs = 0L;
        this.endOfStream = false;
    }

    @Override
    public final void release() {
        this.decoder.recycleOutputBuffer(this);
    }
}
