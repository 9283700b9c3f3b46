package com.alnedex.android.basics.service.third.network.impl.okhttp

import com.callevex.android.inner.HttpMediaType
import com.callevex.android.inner.HttpRequestBody
import com.callevex.android.inner.HttpRequestBodyFactory

object RequestBodyUtil {
    /**
     * Builds a request body of the given media type from the full byte array.
     */
    fun of(mediaType: HttpMediaType, content: ByteArray): HttpRequestBody{
        // offset 0, remaining arguments left at their defaults (mask 6)
        return HttpRequestBodyFactory.create(HttpRequestBody.Companion, content, mediaType, 0, 6)
    }
}
