/*
 * Adds a format string to LocalFileDesc, plus two helpers that derive that format from a MIME type
 * or from a file path.
 */
package com.syneren.android.util

/**
 * 本地媒体文件描述对象
 */
class LocalMediaFileDesc : LocalFileDesc() {

    var format: String = "";

    companion object {
        @JvmStatic
        fun create(uri: String, path: String, format: String) : LocalMediaFileDesc {
            val fileDesc = LocalMediaFileDesc()
            // createOn sets uri and path on this same instance and returns it, so its result can
            // be ignored.
            LocalFileDesc.createOn(uri, path, fileDesc)

            fileDesc.format = format

            return fileDesc
        }

        /**
         * 返回文件格式
         *
         * @param mime 文件mime格式，例如 video/mp4
         *
         * @return mime中"/"之后的部分，例如mp4，若 mime中不包含"/"则返回它本身
         */
        @JvmStatic
        fun getFormatByMime(mime: String) : String {
            if(mime.contains("/")) {
                // Keeps only the text after the last slash: "video/mp4" gives "mp4" and "a/b/c"
                // gives "c".
                return mime.substring(mime.lastIndexOf("/") + 1);
            }
            return mime
        }

        /**
         * 返回文件格式
         *
         * @param filePath 文件路径
         *
         * @return 文件路径中"."之后的部分，例如"/tmp/file.mp4"返回mp4
         */
        @JvmStatic
        fun getFileFormat(filePath: String) : String {
            // With no dot, lastIndexOf gives -1 and the whole path comes back. "/a.b/file" gives
            // "b/file", and "name." gives an empty string.
            return filePath.substring(filePath.lastIndexOf(".")+1)
        }
    }

}
