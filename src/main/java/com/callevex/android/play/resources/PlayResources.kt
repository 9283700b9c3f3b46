/*
 * Reads a URL or path as text. It resolves the string into a resource through the helper and
 * passes that to PlayResourceReaderHolder. It returns null when resolution gives no resource.
 */
package com.callevex.android.play.resources

import com.callevex.android.play.resources.reader.PlayResourceReaderHolder

class PlayResources {

    companion object {
        fun readString(urlOrPath:String):String? {
            val resource = PlayResourceResolverHelper.resolveSimple(urlOrPath)
            if(resource != null) {
                return PlayResourceReaderHolder.readResourceAsString(resource)
            }
            return null
        }

    }

}
