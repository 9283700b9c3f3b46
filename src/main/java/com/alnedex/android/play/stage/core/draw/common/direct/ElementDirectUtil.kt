/*
 * Reads and writes an element's direct value, with constants 0 for right and 1 for left;
 * changeDirect stores any Int without checking it against them.
 */
package com.alnedex.android.play.stage.core.draw.common.direct

import com.alnedex.android.play.stage.core.draw.common.DrawableElement

object ElementDirectUtil {

    const val DIRECT_RIGHT = 0
    const val DIRECT_LEFT = 1

    fun changeDirect(drawableElement: DrawableElement, direct: Int) {
        drawableElement.direct = direct
    }

    fun getDirect(drawableElement: DrawableElement): Int {
        return drawableElement.direct
    }
}
