package com.callevex.android.stage.common.size

/**
 * 文字的尺寸全部按照720 * 1280为基准
 * 使用中按照实际视频分辨率进行相应的缩放
 */
abstract class AbstractStageElementSizeConf {

    //文字大小
    abstract val TEXT_SIZE: Float
    //手势缩放的比例
    abstract val TEXT_SCALE_GESTURE_RATE: Float
    /**
     * Lower bound for gesture scaling; half of TEXT_SIZE in both configs.
     */
    abstract val MIN_TEXT_SIZE: Float
    //文字描边
    abstract val TEXT_STROKE_SIZE: Float

    abstract val SHADOW_LAYER_RADIUS: Float
    abstract val SHADOW_LAYER_DX: Float
    abstract val SHADOW_LAYER_DY: Float
    /**
     * Long because the ARGB literal 0xFF000000 is beyond Int range.
     */
    abstract val SHADOW_LAYER_COLOR: Long

    //文字高度 = rate * bgHeight
    abstract val TEXT_HEIGHT_RATE: Float
    //文字宽度 = rate * bgWidth
    abstract val TEXT_WIDTH_RATE: Float
    //文字行间宽度 = rate * textSize
    abstract val TEXT_LINE_SPACE_HEIGHT_RATE: Float
}
