/*
 * Declares one read contract that turns a resource description into a stream, which may be null or
 * throw IOException.
 */
package com.callevex.android.play.resources.reader

import com.callevex.android.play.resources.bean.BaseResource

import java.io.IOException
import java.io.InputStream

/**
 * 主要用于读取以下几种类的资源
 * 1. 本地assets资源
 * 2. sd卡静态资源文件
 * 3. 网络资源
 * 其中代码中事先打包在apk中的res目录中的资源无需通过这个接口读取
 */
interface PlayResourceReader {

    @Throws(IOException::class)
    fun read(baseResource: BaseResource) : InputStream?

}
