/*
 * Describes one styled text look: optional border, stroke, emboss, shadow and glow parts, plus a
 * fill color, a width ratio and a start offset. The companion builds a fixed list of three sample
 * looks.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

//艺术字(包含 阴影属性、边框属性、描边属性、发光属性、浮雕属性)
class WordArtAttr {
    var boarderAttr :WordArtBoarderAttr?= null   //边框属性
    var strokeAttr :WordArtStrokeAttr?= null      //字体描边属性
    var emMaskFilter : WordArtEmBossMaskAttr?= null  //浮雕效果属性
    var shadowAttr : WordArtShadowAttr ?=null       //阴影效果属性
    var blurMaskAttr : WordArtBlurMaskAttr ?=null   //发光属性
    var color = "#FFFFFF"                //字体颜色
    var strokeWidthRatio  = 1.0f                  //画笔宽度的 比率 1.0 是正常字体大小 .1 是正常字体的1/10
    /**
     * Start offsets are whole numbers and default to 0, which leaves the start point unshifted.
     */
    var startXOffset=0
    var startYOffset=0

    companion object {
        /**
         * Makes fresh objects on each call, so a caller may edit its list without touching another
         * caller's copy. Index 0 and 1 are bordered looks with a border width ratio of 3.0 instead
         * of the default 5.0, and only index 0 gets a glow. Index 2 sets only its fill color,
         * ratio and offsets.
         */
        fun obtainWordArtAttr(): List<WordArtAttr> {
            val wordArtAttrList = arrayListOf<WordArtAttr>()
            val wordArtAttr = WordArtAttr()
            val wordArtBoarderAttr = WordArtBoarderAttr()
            wordArtBoarderAttr.boardColor = "#F7AB9C"
            wordArtBoarderAttr.boardCap = PaintCap.BUTT
            wordArtBoarderAttr.boardJoin = PaintJoin.ROUND
            wordArtBoarderAttr.strokeWidthRatio = 3.0f

            wordArtAttr.boarderAttr = wordArtBoarderAttr
            val wordArtBlurMaskAttr = WordArtBlurMaskAttr()
            wordArtBlurMaskAttr.blurType = PaintBlur.SOLID
            wordArtBlurMaskAttr.radius = 800f
            // The glow is stored on the border object, so this look's own blurMaskAttr stays null.
            wordArtBoarderAttr.blurMaskAttr = wordArtBlurMaskAttr

            wordArtAttrList.add(wordArtAttr)

            val wordArtAttr1 = WordArtAttr()
            val wordArtBoarderAttr1 = WordArtBoarderAttr()
            wordArtBoarderAttr1.boardColor = "#F6AE42"
            wordArtBoarderAttr1.boardCap = PaintCap.BUTT
            wordArtBoarderAttr1.boardJoin = PaintJoin.ROUND
            wordArtBoarderAttr1.strokeWidthRatio = 3.0f
            wordArtAttr1.boarderAttr = wordArtBoarderAttr1
            wordArtAttrList.add(wordArtAttr1)

            val wordArtAttr2 = WordArtAttr()
            val wordArtStrokeAttr= WordArtStrokeAttr()
            wordArtStrokeAttr.strokeCap = PaintCap.BUTT
            wordArtStrokeAttr.strokeJoin = PaintJoin.ROUND
            wordArtAttr2.color = "#F03B25"
            wordArtAttr2.startXOffset = 0
            wordArtAttr2.startYOffset = 0
            wordArtAttr2.strokeWidthRatio = 1.0f

            wordArtAttrList.add(wordArtAttr2)

            return wordArtAttrList
        }
    }


}
