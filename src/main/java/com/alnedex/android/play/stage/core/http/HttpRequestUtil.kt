/*
 * Holds one replaceable HttpTool shared across the process. Until changeHttpTool is called, every
 * get returns an empty stream and performs no request.
 */
package com.alnedex.android.play.stage.core.http

import java.io.ByteArrayInputStream
import java.io.InputStream

class HttpRequestUtil {

    companion object {

        private var httpTool: HttpTool = object : HttpTool{
            override fun get(url: String): InputStream {
                return ByteArrayInputStream(ByteArray(0))
            }
        }

        fun getHttpTool(): HttpTool{
            return HttpRequestUtil.httpTool
        }

        fun changeHttpTool(httpTool: HttpTool){
            HttpRequestUtil.httpTool = httpTool
        }

    }

}
