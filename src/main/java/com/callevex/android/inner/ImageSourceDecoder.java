/*
 * Turns an in-memory image source into a result, with mode selecting how data is read: 0 reads it
 * as a Bitmap, 1 as a ByteBuffer, and any other value as a Drawable. Bitmap and Drawable inputs
 * produce an ry1 around a drawable, and byte buffers produce an ay6 around a yx6 source. Every
 * result is tagged je1.MEMORY. The l45 request supplies the Context for resources and, when a
 * drawable must be rasterized, the values passed to ck1.H.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImageSourceDecoder implements wa2 {
    public final int mode;
    public final Object data;
    public final l45 request;

    public ImageSourceDecoder(Object data, l45 request, int mode) {
        this.mode = mode;
        this.data = data;
        this.request = request;
    }

    @Override
    public final Object a(ba1 continuation) {
        int mode = this.mode;
        Object data = this.data;
        l45 request = this.request;
        switch (mode) {
            case 0:
                Bitmap bitmap = (Bitmap) data;
                Context context = request.a;
                Resources resources = context.getResources();
                Drawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                return new ry1(bitmapDrawable, false, je1.MEMORY);
            case 1:
                ByteBuffer byteBuffer = (ByteBuffer) data;
                hi0 buffer;
                // Copies the bytes into a new hi0. The finally block then rewinds the caller's
                // ByteBuffer to position 0, even when the copy throws, so the buffer stays
                // readable.
                try {
                    buffer = new hi0();
                    buffer.write(byteBuffer);
                } finally {
                    ((Buffer) byteBuffer).position(0);
                }
                Context context2 = request.a;
                yx6 source = new yx6(buffer, null);
                return new ay6(source, null, je1.MEMORY);
            default:
                Drawable drawable = (Drawable) data;
                Bitmap.Config[] configArr = h.a;
                // Only VectorDrawable and o78 instances are rasterized into a BitmapDrawable. The
                // same flag goes to ry1, so the result records whether a conversion happened.
                boolean convert = (drawable instanceof VectorDrawable) || (drawable instanceof o78);
                if (convert) {
                    Bitmap converted = ck1.H(drawable, request.b, request.d, request.e, request.f);
                    Context context3 = request.a;
                    Resources resources2 = context3.getResources();
                    drawable = new BitmapDrawable(resources2, converted);
                }
                return new ry1(drawable, convert, je1.MEMORY);
        }
    }
}
