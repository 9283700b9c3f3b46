package com.callevex.android.inner

/**
 * Session event posted (with the material's JSON) when a material of a type-3 album is chosen for
 * the screen that opened the album.
 */
object AlbumType3Event {
    const val KEY_SELECTED = "album_type3_material_selected"
}
