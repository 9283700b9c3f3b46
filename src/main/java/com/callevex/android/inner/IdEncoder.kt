package com.callevex.android.inner

/**
 * The "what is paid for" object id sent with a VIP or purchase page: an album id as "ablum::<id>".
 */
object IdEncoder {
    @JvmStatic
    fun fromAlbum(albumId: String): String = "ablum::$albumId"

    @JvmStatic
    fun encode(albumId: String): String = fromAlbum(albumId)
}
