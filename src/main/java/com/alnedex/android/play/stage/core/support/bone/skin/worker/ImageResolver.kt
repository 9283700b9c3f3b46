package com.alnedex.android.play.stage.core.support.bone.skin.worker

import android.graphics.Bitmap

/**
 * Resolves the bitmap for an image url.
 */
interface ImageResolver {

    /**
     * @param url url of the image to resolve.
     * @return the bitmap to draw, or `null` if none is available.
     */
    fun resolve(url: String): Bitmap?
}
