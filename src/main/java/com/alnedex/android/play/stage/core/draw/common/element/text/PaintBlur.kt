package com.alnedex.android.play.stage.core.draw.common.element.text

/**
 * Int codes for paint blur modes, alongside the other Paint* code objects.
 */
object PaintBlur {

    /**
     * solid ： just solid the drawing
     */
    val SOLID = 0

    /**
     * normal ： just draw with blur of stroke width => normal
     */
    val NORMAL = 1

    /**
     * inner ： inner draw
     */
    val INNER = 2

    /**
     * outer ： outer draw
     */
    val OUTER = 3
}
