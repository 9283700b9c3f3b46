/*
 * Gradient settings: start and end colors, a tile mode code, and a gradient type that defaults to
 * -1.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

//渐变效果经
class WordArtTypeWithGradient{

    var startColor:String? =null//开始颜色
        var endColor: String?=null //结束颜色
        var tileMode : Int = 1 //复制模式
        var gradientType = -1

}
