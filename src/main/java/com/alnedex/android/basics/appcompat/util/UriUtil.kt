/*
 * Resolves a content Uri to a filesystem path by querying the DATA column of its first row.
 */
package com.alnedex.android.basics.appcompat.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

class UriUtil {
    companion object {
        fun toPath(context: Context,uri: Uri): String {
            // An empty string is returned when the query gives no cursor, no rows, or the column
            // read throws.
            var path = ""
            val cursor = context.contentResolver.query(uri, null, null, null, null)
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                cursor.close()
            }
            return path
        }
    }
}
