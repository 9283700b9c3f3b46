package com.alnedex.android.direct.service.bean.media.video

/**
 * Type codes are plain Ints, so callers may pass values outside these two.
 */
object VideoEndFilm {

    /**VideoEndFilm type - none*/
    const val TYPE_NONE = 0
    /**VideoEndFilm type - normal*/
    const val TYPE_NORMAL = 1

}
