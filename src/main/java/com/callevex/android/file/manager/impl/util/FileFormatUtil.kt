/*
 * Returns the text after the last dot of a path, URI or URL; all four methods follow that rule,
 * and getFormatByFile first takes the absolute path.
 */
package com.callevex.android.file.manager.impl.util

import java.io.File

class FileFormatUtil {
    companion object {
        fun getFormatByFile(file: File): String {
            val path = file.absolutePath
            // With no dot, lastIndexOf gives -1, so the whole path is returned; /a.b/c yields
            // "b/c", and a trailing dot yields an empty string.
            val startIndex = path.lastIndexOf('.') + 1
            val format = path.substring(startIndex)
            return format
        }

        fun getFormatByFilePath(path: String): String {
            val startIndex = path.lastIndexOf('.')
            val format = path.substring(startIndex + 1)
            return format
        }

        fun getFormatByUri(uri: String): String {
            val startIndex = uri.lastIndexOf('.')
            val format = uri.substring(startIndex + 1)
            return format
        }

        fun getFormatByUrl(url: String): String {
            val startIndex = url.lastIndexOf('.')
            val format = url.substring(startIndex + 1)
            return format
        }
    }
}
