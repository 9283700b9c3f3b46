/*
 * Mutable name and url pair for one file, both empty by default.
 */
package com.brinotia.android.media.zip.assemble.bean

class FileItem {
    var name : String = ""
    var url : String = ""
}
