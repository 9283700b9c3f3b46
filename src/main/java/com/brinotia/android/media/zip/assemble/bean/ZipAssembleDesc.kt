/*
 * Holds the list of files that make up one zip.
 */
package com.brinotia.android.media.zip.assemble.bean

/**
 * 压缩包的描述
 */
class ZipAssembleDesc {
    /**
     * Starts empty.
     */
    var file_list : List<FileItem> = mutableListOf()
}
