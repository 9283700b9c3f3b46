/*
 * Resolves a picked image's uri to a filesystem path. File uris and uris with no scheme give their
 * own path. Content uris are read from the DATA column of a content-resolver query. Every other
 * case gives null.
 */
package com.alnedex.android.style.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * File helpers for picked images.
 */
public class FileUtil {

    /**
     * The file path behind a file:// or content:// uri; null when the provider does not expose one.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.ImageColumns.DATA};
            // Try-with-resources closes the cursor even on the early return. A null cursor, an
            // empty result or a missing column (index -1) all fall through to the final null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        return cursor.getString(index);
                    }
                }
            }
        }
        return null;
    }
}
