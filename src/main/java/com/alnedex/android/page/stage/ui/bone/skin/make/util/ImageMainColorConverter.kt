/*
 * Hands the bitmap and main-color string to ImagePeelingUtil.peeling and returns that call's
 * bitmap unchanged.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make.util

import android.graphics.Bitmap

import com.alnedex.android.basics.ui.util.ImagePeelingUtil

object ImageMainColorConverter {

    fun convert(sourceBitmap: Bitmap, mainColor: String): Bitmap {

        var bitmap = ImagePeelingUtil.peeling(sourceBitmap, mainColor)

        return bitmap
    }
}
