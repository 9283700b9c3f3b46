/*
 * Abstraction for fetching a URL's content as an InputStream.
 */
package com.alnedex.android.play.stage.core.http

import java.io.InputStream

interface HttpTool {

    @Throws
    fun get(url: String): InputStream

}
