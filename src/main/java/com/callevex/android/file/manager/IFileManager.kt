package com.callevex.android.file.manager

import com.callevex.android.file.manager.callback.FileStatefulCallBack
import java.io.InputStream

/**
 * Async methods return a FileStatefulCallBack for attaching handlers, while the Sync variants
 * return the String result directly.
 */
interface IFileManager {

    /**
     *  添加文件到管理
     */
    fun addFile(type : String , format : String, inputStream: InputStream): FileStatefulCallBack

    /**
     *  添加文件到管理 [同步]
     */
    fun addFileSync(type : String , format : String, inputStream: InputStream): String?

    /**
     * 通过文件流 预请求
     */
    fun preloadByStreamSync(url : String, inputStream: InputStream): Boolean

    /**
     *  请求远程资源的 本地存储
     */
    fun requestForLocalPath(url : String): FileStatefulCallBack

    /**
     *  请求远程资源的 本地存储 [同步]
     */
    fun requestForLocalPathSync(url : String): String?

    /**
     *  请求远程资源的 本地存储  带后缀的结果
     */
    fun requestForLocalPathWithFormat(url : String): FileStatefulCallBack

    /**
     *  请求远程资源的 本地存储 [同步] 带后缀的结果
     */
    fun requestForLocalPathWithFormatSync(url : String): String?


    /**
     *  请求远程资源的 本地存储 [同步] 带后缀的结果
     */
    fun testForLocalPathWithFormatSync(url : String): String?

    /**
     * 是否有url资源的cache
     */
    fun hasCache(url: String): Boolean

    /**
     * 删除url对应的本地文件
     */
    fun removeUrlFile(url: String)

    /**
     * 删除文件
     */
    fun removeFile(path: String)

}
