/*
 * Chooses the resource kind from the prefix of a URL or path string and hands off to
 * PlayResourceResolver. The format is either passed in or taken from the text after the last dot.
 */
package com.callevex.android.play.resources

import com.callevex.android.play.resources.bean.BaseResource

import java.io.File
import java.net.URI

class PlayResourceResolverHelper {

    companion object {
        fun resolveSimple(url:String):BaseResource? {
            return resolveSimpleAutoFormat(url)
        }

        private fun resolveSimpleAutoFormat(url:String):BaseResource? {
            val format:String
            if (url.contains(".")) {
                // For example, "/sdcard/a.png" has its last dot at index 9, so index is 10 and the
                // format is "png".
                val index = url.lastIndexOf(".")+1
                format = url.substring(index)
            }else{
                // A string with no dot at all is treated as an image.
                format = "img"
            }
            return resolveSimpleWithFormat(url,format)
        }

        fun resolveSimpleWithFormat(url:String, format:String):BaseResource? {
            val res:BaseResource?
            if (url.startsWith("http")) {
                res = PlayResourceResolver.createNetworkResource(url,format)
            }else if(url.startsWith("file:///android_asset/")) {
                // strip the "file:///android_asset/" prefix to get the asset path
                val newPath = url.substring(22)
                res = PlayResourceResolver.createInternalFileResource(newPath,format)
            } else if (url.startsWith("/")) {
                res = PlayResourceResolver.createFileResource(url,format)
            } else if (url.startsWith("file:")) {
                // A file: URI is turned into an absolute path, so it goes through the same
                // existence check as a plain path.
                val uri = URI(url)
                val file = File(uri)
                val path = file.absolutePath
                res = PlayResourceResolver.createFileResource(path,format)
            } else {
                // Anything left over becomes an object resource holding the string unchanged.
                res = PlayResourceResolver.createObjectResource(url,format)
            }
            return res
        }

    }

}
