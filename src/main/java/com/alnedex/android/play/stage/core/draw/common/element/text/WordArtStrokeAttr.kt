/*
 * Stroke settings: cap and join codes plus a paint style, stroke by default.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

class WordArtStrokeAttr{
    var strokeCap:Int=0   //  笔触样式
    var strokeJoin : Int=1//设置转角的的样式
    var strokeType : Int =PaintStyle.STROKE
}
