/*
 * Contract through which subtitle styling is read and changed: typeface file path, text color,
 * background, per-word art attributes and text size, each as a query and update pair, plus a clear
 * for word art.
 */
package com.alnedex.android.play.stage.core.draw.common.element.subtitle

import com.alnedex.android.play.stage.core.draw.common.element.text.TextBackground
import com.alnedex.android.play.stage.core.draw.common.element.text.WordArtAttr

interface SubtitleDrawProxy {

    /**
     * 字体文件路径
     */
    fun queryTypefaceFile():String

    /**
     * 修改字体文件路径
     */
    fun updateTypeface(typefacePath:String)

    /**
     * 查询字体颜色
     */
    fun queryTextColor():Int

    /**
     * Takes the color as a String, while queryTextColor returns an Int.
     */
    fun updateTextColor(color:String)

    /**
     * 查询文字背景设置
     */
    fun queryTextBackground():TextBackground?

    /**
     * 更新文字背景属性
     */
    fun updateTextBackground(textBackground: TextBackground?)


    /**
     * 查询艺术字属性列表
     */
    fun queryWordArtAttr(): List<WordArtAttr>

    /**
     * 更新指定字的艺术属性
     */
    fun updateWordArtAttr(textId:Int, wordArtAttrList:List<WordArtAttr>)

    /**
     * 清除所有艺术字属性
     */
    fun clearWordArtAttr()

    fun queryTextSize():Float

    fun updateTextSize(textSize:Float)
}
