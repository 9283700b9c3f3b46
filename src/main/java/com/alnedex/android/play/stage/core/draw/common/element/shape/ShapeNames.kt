/*
 * String keys naming drawable shapes: one for line, and a filled plus an outline variant each for
 * circle, triangle and rectangle.
 */
package com.alnedex.android.play.stage.core.draw.common.element.shape

object ShapeNames {

    //line
    const val LINE = "line"

    //circle
    const val FILL_CIRCLE = "fill_circle"
    const val CIRCLE = "circle"

    //triangle
    const val FILL_TRIANGLE = "fill_triangle"
    const val TRIANGLE = "triangle"

    //rectangle
    const val FILL_RECTANGLE = "fill_rectangle"
    const val RECTANGLE = "rectangle"
}
