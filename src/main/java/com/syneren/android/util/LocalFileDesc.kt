/*
 * Mutable pair of a uri string and a file path, both empty by default. create builds a new
 * instance, while createOn fills one passed in, so subclasses can reuse it.
 */
package com.syneren.android.util

/**
 * 本地文件描述对象
 */
open class LocalFileDesc {

    var uri: String = "";

    var path: String = "";

    companion object {
        fun create(uri: String, path: String) : LocalFileDesc {
            return createOn(uri, path, LocalFileDesc())
        }

        /**
         * @return fileDesc
         */
        fun createOn(uri: String, path: String, fileDesc: LocalFileDesc) : LocalFileDesc {
            fileDesc.uri = uri

            fileDesc.path = path

            return fileDesc
        }
    }

}
