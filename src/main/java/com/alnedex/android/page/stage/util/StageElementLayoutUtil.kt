/*
 * Places a stage element at a rectangle's top-left corner and shrinks it until it fits, keeping
 * its width-to-height ratio; an element already smaller than the rectangle keeps its size.
 */
package com.alnedex.android.page.stage.util

import com.alnedex.android.play.stage.core.common.element.StageElement

object StageElementLayoutUtil {

    fun adjustElementToRect(stageElement: StageElement, l: Int, t: Int, r: Int, b: Int) {
        val rectWidth = r - l
        val rectHeight = b - t
        // 移动到矩形左上角
        stageElement.left = l.toFloat()
        stageElement.top = t.toFloat()

        // 宽度调整
        if (stageElement.displayWidth > rectWidth) {
            // Example: a 200x100 element in a 100x100 rectangle gets scale 0.5 and becomes 100x50,
            // so the height step below then changes nothing.
            val scale = rectWidth / stageElement.displayWidth
            stageElement.displayHeight *= scale
            stageElement.displayWidth = rectWidth.toFloat()
        }
        //高度调整
        if (stageElement.displayHeight > rectHeight) {
            val scale = rectHeight / stageElement.displayHeight
            stageElement.displayWidth *= scale
            stageElement.displayHeight = rectHeight.toFloat()
        }
    }
}
