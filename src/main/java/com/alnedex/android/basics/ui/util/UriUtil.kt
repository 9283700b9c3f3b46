/*
 * Converts Android resource IDs and content URIs into other forms, using the app-wide context or a
 * caller-supplied one.
 */
package com.alnedex.android.basics.ui.util

import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import com.alnedex.android.basics.appcompat.context.ContextHolder

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class UriUtil {

    companion object {

        private val logger: Logger = LoggerFactory.getLogger(UriUtil::class.java)

        fun drawableToUri(
            resID: Int
        ): Uri {
            val resources = ContextHolder.getAppContext().resources
            val uri = Uri.parse(
                ContentResolver.SCHEME_ANDROID_RESOURCE + "://"
                        + resources.getResourcePackageName(resID)
                        + "/" + resources.getResourceTypeName(resID) + "/"
                        + resources.getResourceEntryName(resID)
            )
            return uri
        }

        fun parseUriToFilePath(context: Context, uri: String): String {
            val uri: Uri = Uri.parse(uri)
            val proj: Array<String> = arrayOf(MediaStore.Images.Media.DATA)
            // Asks the content resolver for only the MediaStore DATA column of the given URI.
            val cursor: Cursor? = context.contentResolver.query(uri, proj, null, null, null)
            // Stays empty and is returned as-is when the query yields a null cursor.
            var path = ""
            // The cursor is closed inside this block, after the value is read or the read fails.
            cursor?.run {
                try {
                    //移动到第一行
                    cursor.moveToFirst()
                    //根据列索引获取值
                    path = cursor.getString(cursor.getColumnIndex(proj[0]))
                } finally {
                    //关闭cursor
                    cursor.close()
                }
            }
            return path
        }

    }

}
