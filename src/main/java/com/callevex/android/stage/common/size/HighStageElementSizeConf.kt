/*
 * Supplies the high-resolution size constants. Text size is 90 with a minimum of 45, each 1.5
 * times the middle values of 60 and 30. Stroke, shadow, gesture and rate values match the middle
 * config.
 */
package com.callevex.android.stage.common.size

/**
 * 高分辨率的字体大小是中等分辨率的1.5倍
 */
class HighStageElementSizeConf:AbstractStageElementSizeConf() {

    //文字大小
    override val TEXT_SIZE: Float = 90.0f
    //手势缩放的比例
    override val TEXT_SCALE_GESTURE_RATE: Float = 0.1f
    override val MIN_TEXT_SIZE: Float = 45.0f
    //文字描边
    override val TEXT_STROKE_SIZE: Float = 2.5f

    override val SHADOW_LAYER_RADIUS: Float = 2.0f
    override val SHADOW_LAYER_DX: Float = 2.0f
    override val SHADOW_LAYER_DY: Float = 2.0f
    override val SHADOW_LAYER_COLOR: Long = 0xFF000000

    override val TEXT_HEIGHT_RATE: Float = 1.0f
    override val TEXT_WIDTH_RATE: Float = 1.0f
    override val TEXT_LINE_SPACE_HEIGHT_RATE: Float = 0.2f

}
