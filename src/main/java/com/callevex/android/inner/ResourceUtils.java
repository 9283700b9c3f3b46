/*
 * Static helpers for resources and views. They decode a Base64 image into a density-scaled
 * drawable, locate a zip archive's central directory from its end record, search a view's children
 * for an id, and read string resources through ResourceHelper.
 */
package com.callevex.android.inner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.ZipException;

public abstract class ResourceUtils {
    public static BitmapDrawable createBitmapDrawable(Context context, String imgBase64) {
        ByteArrayInputStream byteArrayInputStream = null;
        BitmapDrawable bitmapDrawable;
        try {
            byteArrayInputStream = new ByteArrayInputStream(Base642.decode(imgBase64));
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The image is treated as drawn for 480 dpi and scaled to the device density; on a 240
            // dpi screen a 100-pixel-wide image decodes 50 pixels wide.
            options.inDensity = 480;
            options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
            Bitmap bitmap = BitmapFactory.decodeStream(byteArrayInputStream, null, options);
            bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        } catch (Throwable unused) {
            if (byteArrayInputStream != null) {
                try {
                    byteArrayInputStream.close();
                } catch (Throwable unused2) {
                }
            }
            return null;
        }
        try {
            byteArrayInputStream.close();
        } catch (Throwable unused) {
        }
        return bitmapDrawable;
    }

    /**
     * Scans backwards from the end of the file for the zip End Of Central Directory record
     * and reads the central directory size and offset from it.
     */
    public static CentralDirectoryInfo findCentralDirectory(RandomAccessFile randomAccessFile) throws IOException {
        long minPosition;
        // The end record is at least 22 bytes, so the last place it can start is the length minus
        // 22; for a 100-byte file the scan begins at 78.
        long length = randomAccessFile.length() - 22;
        if (length < 0) {
            throw new ZipException("File too short to be a zip file: " + randomAccessFile.length());
        }
        // A zip comment can add up to 65535 bytes after the 22-byte record, so the scan stops at
        // the length minus 65558 or at the file start.
        long length2 = randomAccessFile.length() - 65558;
        if (length2 >= 0) {
            minPosition = length2;
        } else {
            minPosition = 0;
        }
        // The signature is byte-reversed because zip stores it little-endian while readInt reads
        // big-endian.
        int signature = Integer.reverseBytes(101010256);
        do {
            randomAccessFile.seek(length);
            if (randomAccessFile.readInt() == signature) {
                // Skips the four two-byte disk and entry-count fields to reach the directory size
                // and offset.
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                randomAccessFile.skipBytes(2);
                CentralDirectoryInfo info = new CentralDirectoryInfo(0);
                // Masking with 4294967295L keeps the unsigned 32-bit value, so values above 2 GB
                // stay positive.
                info.size = Integer.reverseBytes(randomAccessFile.readInt()) & 4294967295L;
                info.offset = Integer.reverseBytes(randomAccessFile.readInt()) & 4294967295L;
                return info;
            }
            length--;
        } while (length >= minPosition);
        throw new ZipException("End Of Central Directory signature not found");
    }

    public static View findChildViewById(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        // Only the children's subtrees are searched, in child order, so the view itself never
        // matches and the first child holding the id wins.
        for (int i = 0; i < childCount; i++) {
            View match = viewGroup.getChildAt(i).findViewById(id);
            if (match != null) {
                return match;
            }
        }
        return null;
    }

    /**
     * Same search as findChildViewById, typed for the binding classes.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewInGroup(View view, int id) {
        return (T) findChildViewById(view, id);
    }

    public static String getString(int resId) {
        return ResourceHelper.getString(resId);
    }

    public static String getString2(int resId) {
        return ResourceHelper.getString(resId);
    }
}
