/*
 * Holds shared default constants for drawing text: base and minimum size, width and height rates,
 * line spacing, scale-gesture step, stroke width and drop shadow.
 */
package com.alnedex.android.play.stage.draw.common.text

object GlobalTextDefaultStyle {

    const val TEXT_SIZE = 60F
    const val TEXT_HEIGHT_RATE = 1.0F
    const val TEXT_WIDTH_RATE = 1.0F
    const val MIN_TEXT_SIZE = 30F

    const val TEXT_LINE_SPACE_HEIGHT_RATE = 0.2F
    const val TEXT_SCALE_GESTURE_RATE = 0.1F

    //描边
    const val TEXT_STROKE_SIZE=2.5F


    //文字阴影效果
    const val SHADOW_LAYER_RADIUS = 2f
    const val SHADOW_LAYER_DX = 2f
    const val SHADOW_LAYER_DY = 2f
    const val SHADOW_LAYER_COLOR = 0XFF000000.toInt()

}
