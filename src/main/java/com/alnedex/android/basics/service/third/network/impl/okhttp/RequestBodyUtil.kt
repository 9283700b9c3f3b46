package com.alnedex.android.basics.service.third.network.impl.okhttp

import okhttp3.MediaType as HttpMediaType
import okhttp3.RequestBody as HttpRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object RequestBodyUtil {
    /**
     * Builds a request body of the given media type from the full byte array.
     */
    fun of(mediaType: HttpMediaType, content: ByteArray): HttpRequestBody{
        // offset 0, byte count left at its default (the whole array)
        return content.toRequestBody(mediaType, 0)
    }
}
