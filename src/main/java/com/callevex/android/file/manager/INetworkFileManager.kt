/*
 * Contract for opening a remote url as an input stream.
 */
package com.callevex.android.file.manager

import java.io.InputStream

interface INetworkFileManager {

    /**
     *  打开文件 返回流
     */
    fun openUrl(url: String) : InputStream


}
