package com.alnedex.android.play.stage.core.draw.common.element.text

/**
 * Unlike PaintCap and PaintJoin, these codes are var with public setters.
 */
object PaintStyle {

    /**
     * just STROKE the path
     */
    var STROKE = 0

    /**
     * just FILL the path
     */
    var FILL = 1

    /**
     * FILL and STROKE the path, stroke on fill
     */
    var FILL_STROKE = 2

}
