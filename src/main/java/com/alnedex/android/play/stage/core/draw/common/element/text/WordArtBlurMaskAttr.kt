package com.alnedex.android.play.stage.core.draw.common.element.text

/**
 * 发光/模糊效果参数: blurType is a PaintBlur value, radius the BlurMaskFilter radius.
 */
class WordArtBlurMaskAttr {

    var blurType: Int = PaintBlur.NORMAL   //模糊类型
    var radius: Float = 0.0f               //模糊半径

}
