/*
 * Holds state for one of two unrelated uses, picked by the constructor, in Object-typed fields
 * that each constructor fills with different kinds of values. The int-array constructor derives
 * minimum-based states and a WindowedIndex from two parallel arrays. The asset constructor stores
 * a callback, an executor, an asset path, a file and a version byte array chosen by SDK level.
 * openFileStream and notifyResult cast those fields back to FontLoadCallback and Executor.
 */
package com.callevex.android.inner;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class FontLoader {

    public boolean loaded;

    public final Object executor;

    public Object name;

    public Object assetPath;

    public final Object fallback;

    public final Object cacheKey;

    public Object ranges;

    public Object limit;

    public FontLoader(int[] primary, int[] secondary, RangeOwner owner) {
        this.executor = owner;
        this.name = primary;
        // Both states are derived from the smallest positive primary value.
        int minPrimary = minNonZero(primary);
        this.cacheKey = MatrixUtils.stateOf(minPrimary);
        this.ranges = secondary;
        int minSecondary = minValueForMin(primary, secondary);
        this.fallback = MatrixUtils.stateOf(minSecondary);
        Integer first = ArrayFiller.firstOrNull(primary);
        this.limit = new WindowedIndex(first != null ? first.intValue() : 0, 90, 200);
    }

    /**
     * Any value of 0 or below makes the result 0 at once, and an empty array also gives 0.
     * Example: [5,3,9] gives 3, while [5,0,2] gives 0.
     */
    public static int minNonZero(int[] values) {
        int min = Integer.MAX_VALUE;
        for (int value : values) {
            if (value <= 0) {
                return 0;
            }
            if (min > value) {
                min = value;
            }
        }
        return min != Integer.MAX_VALUE ? min : 0;
    }

    /**
     * Takes the smallest other[i] over every i where values[i] equals minNonZero(values). Example:
     * values [5,3,3] and others [10,7,4] give 4. values must be at least as long as others, or
     * indexing throws.
     */
    public static int minValueForMin(int[] values, int[] others) {
        int minValue = minNonZero(values);
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < others.length; i++) {
            if (values[i] == minValue) {
                min = Math.min(min, others[i]);
            }
        }
        return min != Integer.MAX_VALUE ? min : 0;
    }

    public FontLoader(AssetManager assetManager, Executor executor, FontLoadCallback fontLoadCallback, String assetPath, File file) {
        this.loaded = false;
        this.executor = executor;
        this.name = fontLoadCallback;
        this.assetPath = assetPath;
        this.fallback = file;
        int sdk = Build.VERSION.SDK_INT;
        byte[] version;
        // SDK 31 and up share one table, 28 to 30 share another, and 26 and 27 each have their
        // own; below 26 the key is null.
        if (sdk >= 31) {
            version = OffsetUtils.VERSION_API_31;
        } else {
            switch (sdk) {
                case 26:
                    version = OffsetUtils.VERSION_API_26;
                    break;
                case 27:
                    version = OffsetUtils.VERSION_API_27;
                    break;
                case 28:
                case 29:
                case 30:
                    version = OffsetUtils.VERSION_API_28;
                    break;
                default:
                    version = null;
                    break;
            }
        }
        this.cacheKey = version;
    }

    public FileInputStream openFileStream(AssetManager assetManager, String fileName) throws IOException {
        try {
            // openFd fails with FileNotFoundException for compressed assets. Only that case,
            // detected from the message text, triggers onError, but every FileNotFoundException
            // returns null; other IOExceptions propagate.
            return assetManager.openFd(fileName).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            if (message != null && message.contains("compressed")) {
                ((FontLoadCallback) this.name).onError();
            }
            return null;
        }
    }

    /**
     * The result is posted to the executor, not delivered on the caller's thread.
     */
    public void notifyResult(int what, Serializable obj) {
        ((Executor) this.executor).execute(new ResultDispatchTask(this, what, obj, 8));
    }
}
