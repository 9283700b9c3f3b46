/*
 * Supplies the middle-resolution size constants: text size 60 with a floor of 30, stroke 2.5, and
 * shadow radius and offsets of 2. Line spacing is 0.2 of the text size, which gives 12 at size 60.
 */
package com.callevex.android.stage.common.size

class MiddleStageElementSizeConf :AbstractStageElementSizeConf(){
    override val TEXT_SIZE: Float = 60.0f
    override val TEXT_SCALE_GESTURE_RATE: Float = 0.1f
    override val MIN_TEXT_SIZE: Float = 30.0f
    override val TEXT_STROKE_SIZE: Float = 2.5f
    override val SHADOW_LAYER_RADIUS: Float = 2.0f
    override val SHADOW_LAYER_DX: Float = 2.0f
    override val SHADOW_LAYER_DY: Float = 2.0f

    override val SHADOW_LAYER_COLOR: Long = 0xFF000000
    override val TEXT_HEIGHT_RATE: Float = 1.0f
    override val TEXT_WIDTH_RATE: Float = 1.0f
    override val TEXT_LINE_SPACE_HEIGHT_RATE: Float = 0.2f
}
