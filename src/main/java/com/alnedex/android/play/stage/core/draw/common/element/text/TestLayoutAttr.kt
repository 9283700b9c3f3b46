/*
 * Pairs word-art attributes with the text size before word-art scaling.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

class TestLayoutAttr {

    var wordArtAttr : MutableList<WordArtAttr> = mutableListOf()

    /**
     * 最初的尺寸，未进行艺术字参数缩放之前的尺寸
     */
    var originSize = 0

}
