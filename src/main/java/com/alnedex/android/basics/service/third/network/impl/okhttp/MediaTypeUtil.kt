package com.alnedex.android.basics.service.third.network.impl.okhttp

import okhttp3.MediaType as HttpMediaType
import okhttp3.MediaType.Companion.toMediaType

object MediaTypeUtil {

    /**
     * Delegates straight to OkHttp's parser; nothing is checked or cached here.
     */
    fun of(value: String): HttpMediaType{
        return value.toMediaType()
    }
}
