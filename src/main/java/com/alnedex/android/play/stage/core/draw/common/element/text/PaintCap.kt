/*
 * Integer codes for stroke cap styles: butt 0, round 1, square 2.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

object PaintCap {

    /**
     * paint.strokeCap = style
     */
    val BUTT = 0
    var ROUND = 1
        private set
    var SQUARE =2
        private set

}
