/*
 * Lets callers fetch a bitmap by name; the result may be null.
 */
package com.alnedex.android.play.stage.draw.resource

import android.graphics.Bitmap

interface OperateBitmapProvider {
    fun query(name: String): Bitmap?
}
