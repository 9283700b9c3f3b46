/*
 * Decodes encoded image bytes with Android's BitmapFactory and repacks the pixels into a
 * ByteBuffer wrapped in a jME Image in sRGB. The bitmap's actual config picks the jME format and
 * bytes per pixel. ARGB_8888 pixels are reordered through an int array before being written; other
 * configs are copied as they are. The bitmap is recycled before the Image is returned.
 */
package com.brinotia.pieces.template.player.three.dimen.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.jme3.texture.Image;
import com.jme3.texture.image.ColorSpace;
import com.jme3.util.BufferUtils;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

public class AndroidBufferImageLoader {
    /**
     * Swaps the red and blue bytes while keeping alpha and green, e.g. 0xFF112233 becomes
     * 0xFF332211. Each element is read before its own slot is written, so the input and output may
     * be the same array.
     */
    private static void convertARGBtoABGR(int[] data, int offset, int[] out, int outOffset, int length) {
        for (int i = 0; i < length; i++) {
            int color = data[offset + i];
            int a = ((0xff000000 & color));
            int b = ((0x000000ff & color) << 16);
            int g = ((0x0000ff00 & color));
            int r = ((0x00ff0000 & color) >> 16);
            out[outOffset + i] = (a) | b | g | r;
        }
    }


    /**
     * Scratch storage handed to the decoder on every call of this instance.
     */
    private final byte[] tempData = new byte[16 * 1024];

    public Object load(byte[] data) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferQualityOverSpeed = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inTempStorage = tempData;
        options.inScaled = false;
        options.inDither = false;
        options.inInputShareable = true;
        options.inPurgeable = true;
        options.inSampleSize = 1;
        options.inPremultiplied = false;

        // decodeByteArray returns null for data it cannot decode, and the switch below then throws
        // NullPointerException.
        Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        Image.Format fmt;
        int stride;
        switch (bm.getConfig()) {
            case ALPHA_8:
                stride = 1;
                fmt = Image.Format.Alpha8;
                break;
            case ARGB_8888:
                stride = 4;
                fmt = Image.Format.RGBA8;
                break;
            case RGB_565:
                stride = 2;
                fmt = Image.Format.RGB565;
                break;
            default:
                throw new UnsupportedOperationException("Unrecognized Android bitmap format: "
                        + bm.getConfig());
        }

        int w = bm.getWidth();
        int h = bm.getHeight();

        // Byte count for the pixel data, e.g. a 100 by 50 RGB_565 bitmap needs 100*50*2 = 10000
        // bytes.
        int imageSize = bm.getWidth() * bm.getHeight() * stride;
        ByteBuffer buffer = BufferUtils.createByteBuffer(imageSize);

        if (fmt == Image.Format.RGBA8) {
            int[] nativeData = new int[w * h];
            bm.getPixels(nativeData, 0, w, 0, 0, w, h);

            // Convert to correct format: ARGB -> ABGR
            convertARGBtoABGR(nativeData, 0, nativeData, 0, nativeData.length);

            // Copy the resulting integers into a ByteBuffer 4 times larger
            buffer.asIntBuffer().put(nativeData);
            ((Buffer) buffer).position(imageSize);
        } else {
            bm.copyPixelsToBuffer(buffer);
        }

        ((Buffer) buffer).flip();

        // Done only after the pixels are copied into buffer, which the Image keeps.
        bm.recycle();

        Image image = new Image(fmt, w, h, buffer, ColorSpace.sRGB);

        return image;
    }
}
