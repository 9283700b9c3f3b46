package com.callevex.android.inner

/**
 * Session event posted (with the material's JSON) when a material of a type-4 album is chosen for
 * the screen that opened the album.
 */
object AlbumType4Event {
    const val KEY_SELECTED = "album_type4_material_selected"
}
