/*
 * Static graphics helpers that trim a Path to a fraction of its length, close a Closeable while
 * dropping checked exceptions, read the system display density and resize a bitmap. Path trimming
 * draws a PathMeasure and two scratch Paths from shared static ValueHolder fields instead of
 * allocating them on each call.
 */
package com.callevex.android.inner;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

public abstract class GraphicsUtils {
    public static final Matrix identityMatrix = new Matrix();
    public static final ValueHolder measureHolder = new ValueHolder(7);
    public static final ValueHolder tempPathHolder = new ValueHolder(8);
    public static final ValueHolder segmentPathHolder = new ValueHolder(9);
    public static final ValueHolder spareHolder = new ValueHolder(10);
    /**
     * Evaluates to about 0.7071.
     */
    public static final float SQRT2_OVER_2 = ((float) (Math.sqrt(2.0d) / 2.0d));

    // Cuts the path down to the part between trimStart and trimEnd (fractions of its length), shifted by trimOffset.
public static void trimPath(Path target, float trimStart, float trimEnd, float trimOffset) {
        PathMeasure measure = (PathMeasure) measureHolder.get();
        Path path = (Path) tempPathHolder.get();
        Path path2 = (Path) segmentPathHolder.get();
        measure.setPath(target, false);
        float length = measure.getLength();
        // When trimStart is 1 and trimEnd is 0, the path is left as it is.
        if (trimStart != 1.0f || trimEnd != 0.0f) {
            // Returns early for paths shorter than 1 and for spans that cover the whole path,
            // where trimEnd minus trimStart is within 0.01 of 1.
            if (length < 1.0f || Math.abs((trimEnd - trimStart) - 1.0f) < 0.01d) {
                return;
            }
            float startLength = trimStart * length;
            float endLength = trimEnd * length;
            float min = Math.min(startLength, endLength);
            float max = Math.max(startLength, endLength);
            float offsetLength = length * trimOffset;
            float start = min + offsetLength;
            float end = max + offsetLength;
            // When both ends lie past the length they are wrapped together; with length 100, start
            // 0.2, end 0.6 and offset 0.9, the ends 110 and 150 become 10 and 50.
            if (start >= length && end >= length) {
                start = MathUtils.floorMod(start, length);
                end = MathUtils.floorMod(end, length);
            }
            if (start < 0.0f) {
                start = MathUtils.floorMod(start, length);
            }
            if (end < 0.0f) {
                end = MathUtils.floorMod(end, length);
            }
            if (start != end) {
                // When wrapping puts start at or after end, start is moved below zero so the
                // segment crosses the origin; with length 100, start 80 and end 30, start becomes
                // -20.
                if (start >= end) {
                    start -= length;
                }
                path.reset();
                measure.getSegment(start, end, path, true);
                // The two branches add the wrapped remainder: 0 up to end % length when end
                // overshoots, or start + length up to length when start is negative, such as 80 to
                // 100 in the example above.
                if (end > length) {
                    path2.reset();
                    measure.getSegment(0.0f, end % length, path2, true);
                    path.addPath(path2);
                } else if (start < 0.0f) {
                    path2.reset();
                    measure.getSegment(start + length, length, path2, true);
                    path.addPath(path2);
                }
                target.set(path);
                return;
            }
            // Equal start and end leave nothing to draw, so the target is emptied.
            target.reset();
        }
    }

/**
 * Runtime exceptions from close are rethrown; checked exceptions such as IOException are dropped.
 */
public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception unused) {
        }
    }

/**
 * Reads the system Resources, not those of an app context.
 */
public static float getDisplayDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

/**
 * Returns the same bitmap when the size already matches; otherwise the input is recycled, so
 * callers must use only the returned bitmap.
 */
public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        bitmap.recycle();
        return scaled;
    }
}
