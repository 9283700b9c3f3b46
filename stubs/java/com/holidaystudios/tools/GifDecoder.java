// Stand-in for the libGDX GIF decoder snippet com.holidaystudios.tools.GifDecoder (never published):
// decodes the GIF with Glide's served gifdecoder and turns each frame into a libGDX texture region.
// Must run on the libGDX GL thread, as textures are made.
package com.holidaystudios.tools;

import android.graphics.Bitmap;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.IOException;
import java.io.InputStream;

public final class GifDecoder {
    /** Frame time used when the GIF gives none, in seconds. */
    private static final float DEFAULT_FRAME_SECONDS = 0.1f;

    private GifDecoder() {
    }

    /** All frames, shown for the GIF's mean frame delay each; the stream is read to its end and closed. */
    public static Animation<TextureRegion> loadGIFAnimation(Animation.PlayMode playMode, InputStream is) {
        StandardGifDecoder decoder = new StandardGifDecoder(new com.bumptech.glide.gifdecoder.GifDecoder.BitmapProvider() {
            @Override
            public Bitmap obtain(int width, int height, Bitmap.Config config) {
                return Bitmap.createBitmap(width, height, config);
            }

            @Override
            public void release(Bitmap bitmap) {
            }

            @Override
            public byte[] obtainByteArray(int size) {
                return new byte[size];
            }

            @Override
            public void release(byte[] bytes) {
            }

            @Override
            public int[] obtainIntArray(int size) {
                return new int[size];
            }

            @Override
            public void release(int[] array) {
            }
        });
        try {
            int status = decoder.read(is, 0);
            if (status != com.bumptech.glide.gifdecoder.GifDecoder.STATUS_OK || decoder.getFrameCount() == 0) {
                throw new GdxRuntimeException("cannot decode GIF, status " + status);
            }
            Array<TextureRegion> frames = new Array<>(decoder.getFrameCount());
            long delaySum = 0;
            for (int i = 0; i < decoder.getFrameCount(); i++) {
                decoder.advance();
                delaySum += decoder.getNextDelay();
                Bitmap bitmap = decoder.getNextFrame();
                if (bitmap == null) {
                    throw new GdxRuntimeException("cannot decode GIF frame " + i);
                }
                // Each frame becomes a Texture of its own. The published snippet instead packs all
                // frames into one sheet texture and cuts the regions out of it.
                frames.add(new TextureRegion(toTexture(bitmap)));
            }
            // This uses the mean of all frame delays, so with delays of 100, 100 and 400 ms each
            // frame lasts 0.2 s. The snippet takes the first frame's delay for every frame, so
            // timings differ from it whenever the delays vary.
            float frameSeconds = delaySum > 0 ? delaySum / 1000f / decoder.getFrameCount() : DEFAULT_FRAME_SECONDS;
            return new Animation<>(frameSeconds, frames, playMode);
        } finally {
            decoder.clear();
            try {
                is.close();
            } catch (IOException ignored) {
                // already read
            }
        }
    }

    private static Texture toTexture(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        pixmap.setBlending(Pixmap.Blending.None);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = argb[y * width + x];
                pixmap.drawPixel(x, y, (pixel << 8) | (pixel >>> 24));
            }
        }
        Texture texture = new Texture(pixmap);
        pixmap.dispose();
        return texture;
    }
}
