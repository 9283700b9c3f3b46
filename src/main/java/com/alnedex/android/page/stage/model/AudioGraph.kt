/*
 * Holds a time value together with a list of bitmaps, both mutable.
 */
package com.alnedex.android.page.stage.model

import android.graphics.Bitmap

class AudioGraph(

    var time:Int,

    var bitmaps:List<Bitmap>

) {

}
