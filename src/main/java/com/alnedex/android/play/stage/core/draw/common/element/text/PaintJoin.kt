/*
 * Integer codes for stroke join styles: bevel 0, round 1, miter 2.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

object PaintJoin {

    /**
     * paint.strokeJoin = style
     */
    val BEVEL = 0
    var ROUND = 1
        private set
    var MITER = 2
        private set

}
