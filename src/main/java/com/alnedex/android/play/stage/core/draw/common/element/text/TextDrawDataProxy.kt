/*
 * Contract for a timed-text drawing element's data: it exposes the timed text content and layout
 * limits (max width, max lines, size ratio, minimum size), plus the same style query and update
 * pairs as SubtitleDrawProxy.
 */
package com.alnedex.android.play.stage.core.draw.common.element.text

interface TextDrawDataProxy {

    /**
     * 获取获取时间轴文字绘制内容
     */
    fun queryTimedTextContent(): TimedTextContent

    /**
     * 更新时间轴文字绘制内容数据
     */
    fun updateTimedTextContent(timedTextContent: TimedTextContent)

    /**
     * 设置文本内容的最大宽度
     */
    fun queryMaxWidth():Float

    /**
     * 指定最大显示多少行
     */
    fun queryMaxShowLines(): Int

    /**
     * 缩放字体大小的比例值
     */
    fun queryTextSizeRatio():Float

    /**
     * Minimum text size is an Int, unlike the Float returned by queryTextSize.
     */
    fun queryMinTextSize():Int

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
     * Color is set as a String but queried as an Int.
     */
    fun updateTextColor(color:String)

    /**
     * 查询文字背景设置
     */
    fun queryTextBackground():TextBackground?

    /**
     * 更新文字背景属性
     * 返回true,表示数据需要更新，false表示数据没有改变，不需要更新
     */
    fun updateTextBackground(textBackground: TextBackground?):Boolean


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

    /**
     * Text size is read and written as a Float.
     */
    fun queryTextSize():Float

    fun updateTextSize(newTextSize:Float)

}
