/*
 * Process-wide map from URL to decoded GIF session; put replaces an existing entry, and no entry
 * is ever removed.
 */
package com.alnedex.android.play.stage.draw.util.gif

class GifBitmapSessionPool {
    companion object{
        private val poolMap : MutableMap<String,GifBitmapSession> = LinkedHashMap()
        fun get(url : String): GifBitmapSession? {
            return poolMap[url]
        }

        fun put(url : String, session : GifBitmapSession) {
            poolMap[url] = session
        }
    }


}
