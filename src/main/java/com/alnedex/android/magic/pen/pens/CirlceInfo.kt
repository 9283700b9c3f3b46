/*
 * Holds one circle's centre, radius and paint; paint must be set before the circle is drawn.
 */
package com.alnedex.android.magic.pen.pens

import android.graphics.Paint

open class CirlceInfo {
    lateinit var paint: Paint
    var cx  = 0f
    var cy = 0f
    var radius = 0f

}
