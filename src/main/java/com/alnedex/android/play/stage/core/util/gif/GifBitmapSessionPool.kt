/*
 * Process-wide cache of GIF sessions keyed by url, with no eviction. Putting a url that is already
 * present replaces its session.
 */
package com.alnedex.android.play.stage.core.util.gif

class GifBitmapSessionPool {

    companion object {

        private val poolMap = mutableMapOf<String, GifBitmapSession>()

        fun get(url: String): GifBitmapSession? {
            return poolMap.get(url)
        }

        fun put(url: String, session: GifBitmapSession) {
            poolMap.put(url, session)
        }
    }

}
