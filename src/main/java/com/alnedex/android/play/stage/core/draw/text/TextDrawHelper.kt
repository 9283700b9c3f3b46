/*
 * Works out which text of an element to show and draws it with its background on a Canvas. Every
 * call reads text entries that carry times from the data proxy. A time lookup, a real-time
 * default, or an edit picks one entry. onChangeDrawRealtimeText then cuts that entry to the
 * allowed number of lines, and drawing and text-size changes use the result. install must run
 * first, in Canvas mode, because until then the canvas helper is null and the draw and change
 * calls do nothing.
 */
package com.alnedex.android.play.stage.core.draw.text

import android.graphics.Canvas
import android.graphics.Paint

import com.alnedex.android.play.stage.core.draw.AbstractElementDrawHelper
import com.alnedex.android.play.stage.core.common.time.TimeSpecialValues
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.element.text.TextBackground
import com.alnedex.android.play.stage.core.draw.common.element.text.TextDrawDataProxy
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedText
import com.alnedex.android.play.stage.core.draw.common.paint.PaintArgUtil
import com.alnedex.android.play.stage.draw.text.TextCanvasDrawHelper
import com.callevex.android.stage.draw.gdx.graphics.GdxCanvas
import com.callevex.android.stage.draw.gdx.graphics.GdxPaint

class TextDrawHelper(
    private val drawableElement: DrawableElement,
    private val textDrawDataProxy: TextDrawDataProxy
) : AbstractElementDrawHelper() {

    var textCanvasDrawHelper: TextCanvasDrawHelper? = null


    /**
     * Full text of the chosen entry. The next field holds the same text after the line limit is
     * applied, and that is what gets drawn.
     */
    var realtimeDrawText = ""
    var realtimeDrawShowText = ""
    /**
     * Position of the chosen entry in the timed list, or -1 when no entry is chosen.
     */
    var realtimeDrawTextIndex = -1

    fun changeText(currentText:String){
        if(PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)){
            textCanvasDrawHelper?.onChangeText(currentText)
        }
    }

    /**
     * Returns the canvas helper's own install result, started with the first entry's line-limited
     * text or an empty string. It returns false outside Canvas mode.
     */
    fun install(): Boolean {
        if(PaintArgUtil.isModeOn(PaintArgUtil.PAINT_MODE_CANVAS)){
            textCanvasDrawHelper = TextCanvasDrawHelper(drawableElement,textDrawDataProxy)
            return textCanvasDrawHelper?.run {
                val contents: List<TimedText> = textDrawDataProxy.queryTimedTextContent().timed_text_list
                if(contents.isEmpty()){
                    install("")
                }else {
                    onChangeDrawRealtimeText(contents.first().text)
                    install(realtimeDrawShowText)
                }
            } ?: false
        }
        return false
    }

    override fun drawAtTimeByCanvas(
        canvas: Canvas,
        paint: Paint,
        relativeTime: Int
    ) {
        textCanvasDrawHelper?.run {
            onPrepareDrawAtTime(relativeTime)
            // At a time with no matching entry the shown text is empty, so neither background nor
            // text is drawn.
            if(realtimeDrawShowText.isNotEmpty()){
                drawBackground(canvas,paint)
                drawText(canvas,paint,realtimeDrawShowText)
            }
        }
    }

    /**
     * 这里根据时间，刷新部分文本信息
     */
    fun onPrepareDrawAtTime(relativeTime: Int) {
        val timedDatas = textDrawDataProxy.queryTimedTextContent().timed_text_list
        var realtimeDrawText = ""
        realtimeDrawTextIndex = -1
        // The first entry in list order that has started and not yet ended wins. A forever end
        // time never expires. For example, with [0,1000) and [500,forever] at time 700, index 0 is
        // picked. With no match the text is empty and the index is -1.
        for (i in timedDatas.indices) {
            val data = timedDatas[i]
            if (data.startTime <= relativeTime && data.endTime == TimeSpecialValues.END_TIME_FOREVER) {
                realtimeDrawText = data.text
                realtimeDrawTextIndex = i
                break
            } else if (data.startTime <= relativeTime && data.endTime > relativeTime) {
                realtimeDrawText = data.text
                realtimeDrawTextIndex = i
                break
            }
        }
        onChangeDrawRealtimeText(realtimeDrawText)
    }

    /**
     * Real-time mode always shows the first entry, whatever the time.
     */
    fun prepareDrawRealtime() {
        val timedDatas = textDrawDataProxy.queryTimedTextContent().timed_text_list
        if (timedDatas.isEmpty()) {
            realtimeDrawTextIndex = -1
            onChangeDrawRealtimeText("")
        } else {
            realtimeDrawTextIndex = 0
            onChangeDrawRealtimeText(timedDatas.first().text)
        }
    }

    override fun drawRealTimeByCanvas(canvas: Canvas, paint: Paint) {
        // Unlike the at-time path, this draws the background even when the shown text is empty.
        textCanvasDrawHelper?.run {
            drawBackground(canvas,paint)
            drawText(canvas,paint,realtimeDrawShowText)
        }
    }

    /**
     * Gdx drawing of text is not available here.
     */
    override fun drawAtTimeByGdx(
        canvas: GdxCanvas,
        paint: GdxPaint,
        relativeTime: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun drawRealTimeByGdx(canvas: GdxCanvas, paint: GdxPaint) {
        TODO("Not yet implemented")
    }




    /**
     * Passes the currently shown, possibly line-limited, text along with the drag distance.
     */
    fun acceptTextSizeChange(distanceX:Float) {
        textCanvasDrawHelper?.onChangeTextSize(distanceX,realtimeDrawShowText)
    }

    fun acceptTextSizeChangeByScale(scaleFactor: Float){
        textCanvasDrawHelper?.onChangeTextSizeByScale(scaleFactor,realtimeDrawShowText)
    }

    fun changeTextTypeface(typefacePath:String) {
        textCanvasDrawHelper?.onChangeTextTypeface()
    }

    fun changeTextColor(color:String){
        textCanvasDrawHelper?.onChangeTextColor()
    }

    /**
     * Re-reads the entry at the chosen index after the content changes. It does nothing when no
     * entry is chosen or the index is now out of range.
     */
    fun onUpdateTimedTextContent() {
        if(realtimeDrawTextIndex >= 0){
            var timedText = textDrawDataProxy.queryTimedTextContent().timed_text_list.getOrNull (realtimeDrawTextIndex)
            if(timedText != null){
                onChangeDrawRealtimeText(timedText.text)
                textCanvasDrawHelper?.onChangeText(realtimeDrawShowText)
            }
        }
    }

    /**
     * Returns false when install has not built a canvas helper, and otherwise the result of its
     * installBackground.
     */
    fun updateTextBackground(textBackground: TextBackground?): Boolean {
        if(textCanvasDrawHelper == null) return false
        return textCanvasDrawHelper?.run {
            installBackground()
        }?:false
    }

    fun scale(){
    }

    /**
     * Always updates both text fields together, so the drawn text matches the chosen entry.
     */
    private fun onChangeDrawRealtimeText(text:String){
        realtimeDrawText = text
        // A limit of -1 means no limit. Any other limit below 1 never matches maxLines - 1, so
        // every line is kept and no "..." is added.
        if (textDrawDataProxy.queryMaxShowLines() == -1) {
            realtimeDrawShowText = realtimeDrawText
        } else {
            val maxLines = textDrawDataProxy.queryMaxShowLines()
            val realShowTextBuilder = StringBuilder()
            val realShowTextStrings = realtimeDrawText.split("\n")
            for (i in realShowTextStrings.indices) {
                // The last kept line ends in "..." only when lines are cut. E.g. with a limit of 2,
                // "a\nb\nc" gives "a\nb..." and "a" stays "a".
                if (i == realShowTextStrings.lastIndex || i == maxLines - 1) {
                    realShowTextBuilder.append(realShowTextStrings[i]).append(if (i < realShowTextStrings.lastIndex) "..." else "")
                    break
                } else {
                    realShowTextBuilder.append(realShowTextStrings[i]).append("\n")
                }
            }
            realtimeDrawShowText = realShowTextBuilder.toString()
        }
    }



}
