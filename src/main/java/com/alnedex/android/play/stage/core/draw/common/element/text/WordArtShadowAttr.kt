/*
 * Shadow settings for text: a color, radius and x and y offsets, all unset or zero by default.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

class WordArtShadowAttr{

    var shadowColor:String  ?=null   //阴影颜色
    var shadowRadius:Float = 0.0f   //阴影半径
    var shadowDy : Float = 0.0f      //阴影在y轴的偏移位置
    var shadowDx : Float = 0.0f      // 阴影在x轴的偏移位置

}
