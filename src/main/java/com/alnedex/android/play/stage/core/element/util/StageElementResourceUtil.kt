/*
 * Normalizes a resource location into a URI string for loading.
 */
package com.alnedex.android.play.stage.core.element.util

import com.callevex.android.inner.FileUris
import java.io.File
import java.net.URI

class StageElementResourceUtil {


    companion object {

        fun getUriStringByUrl(sourceUrl: String): String? {
            //file://  ---> content://
            var realUrl: String?
            if (sourceUrl.startsWith("http") || sourceUrl.startsWith("content")) {
                realUrl = sourceUrl
            } else if (sourceUrl.startsWith("file:")) {
                // URI.create throws on malformed input, and File(URI) throws if the URI is not an
                // absolute hierarchical file URI. A file that does not exist yields null.
                val file = File(URI.create(sourceUrl))
                val uri = if (file.exists()) FileUris.toUri(file) else null
                realUrl = uri?.toString()
            } else {
                // Any other input, including bare paths, is returned unchanged.
                realUrl = sourceUrl
            }
            return realUrl
        }


    }



}
