package com.alnedex.android.play.stage.core.draw.common.element.text

class WordArtBoarderAttr{

    var boardColor:String?=null     //边框颜色
    var boardCap:Int=PaintCap.ROUND   //  笔触样式
    var boardJoin : Int=PaintJoin.ROUND//设置转角的的样式
    /**
     * Default of 5.0f; the presets in WordArtAttr.obtainWordArtAttr set 3.0f.
     */
    var strokeWidthRatio = 5.0f     //画笔宽度的 5倍 1.0 是正常字体大小 .1 是正常字体的1/10
    var boardShadow : WordArtShadowAttr?=null      //阴影效果属性
    var blurMaskAttr : WordArtBlurMaskAttr ?=null   //模糊效果参数

}
