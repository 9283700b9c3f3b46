/*
 * Builds full media URLs by joining a fixed host constant to a resource path.
 */
package com.alnedex.android.direct.service.bean.resource

object BeanResourceUrl {
    const val ONLINE_URL = "https://media.example"
    /**
     * Plain concatenation with no separator, so resPath needs its own leading slash.
     */
    fun fullUrl(resPath: String) = "${ONLINE_URL}${resPath}"
}
