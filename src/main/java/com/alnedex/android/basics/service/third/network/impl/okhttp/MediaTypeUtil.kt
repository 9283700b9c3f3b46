package com.alnedex.android.basics.service.third.network.impl.okhttp

import com.callevex.android.inner.HttpMediaType
import com.callevex.android.inner.HttpMediaTypeParser

object MediaTypeUtil {

    /**
     * Delegates straight to HttpMediaTypeParser; nothing is checked or cached here.
     */
    fun of(value: String): HttpMediaType{
        return HttpMediaTypeParser.parse(value)
    }
}
