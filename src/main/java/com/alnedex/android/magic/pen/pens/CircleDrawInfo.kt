/*
 * Drawing entry made of circles, each drawn with its own centre, radius and paint in list order;
 * an empty list draws nothing.
 */
package com.alnedex.android.magic.pen.pens

import android.graphics.Canvas
import com.alnedex.android.magic.pen.sketch.DrawingInfo

open class CircleDrawInfo:DrawingInfo() {

    val circleList:MutableList<CirlceInfo> = ArrayList()

    override fun draw(canvas: Canvas) {
        for( i in 0..circleList.size-1) {
            var circle = circleList[i]
            canvas.drawCircle(circle.cx,circle.cy,circle.radius,circle.paint)
        }
    }
}
