/*
 * Builds a FileItem from a name and url in one call.
 */
package com.brinotia.android.media.zip.assemble.bean

class FileItemUtil {
    companion object {
        fun of(name : String, url : String) : FileItem {
            // Sets both fields and returns the same new instance.
            return FileItem().let {
                it.name = name
                it.url = url
                it
            }
        }
    }
}
