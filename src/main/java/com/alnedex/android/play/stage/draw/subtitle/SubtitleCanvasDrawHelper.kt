/*
 * Draws subtitle text onto an Android Canvas for one stage element. Both public entry points join
 * the sentences with newlines and pass the result to drawSubtitleText. That method sets up the
 * shared textPaint from the element's paint attributes and the proxy's color and typeface. It then
 * lays out the element through SubtitleElementUtil, using the root window size or else the board
 * size, and draws the text line by line. When the proxy returns word-art attributes, each line is
 * drawn once per attribute with its own paint, and optionally with a stroked border path;
 * otherwise the shared textPaint draws it.
 */
package com.alnedex.android.play.stage.draw.subtitle

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.EmbossMaskFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint

import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.util.SubtitleElementUtil
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.core.draw.common.debug.DrawDebug
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleDrawProxy
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleSentence
import com.alnedex.android.play.stage.core.draw.common.element.text.PaintBlur
import com.alnedex.android.play.stage.core.draw.common.element.text.PaintCap
import com.alnedex.android.play.stage.core.draw.common.element.text.PaintJoin
import com.alnedex.android.play.stage.core.draw.common.element.text.PaintStyle
import com.alnedex.android.play.stage.draw.graphics.acceptPaintAttribute

import java.io.File

import org.slf4j.LoggerFactory

/**
 *  字幕绘制辅助类
 */
class SubtitleCanvasDrawHelper(val attachElement: StageElement, val subtitleDrawProxy: SubtitleDrawProxy) {

    companion object{
        private val logger = LoggerFactory.getLogger(SubtitleCanvasDrawHelper::class.java)
    }
    /**
     * Shared paint, rewritten on every drawSubtitleText call; its size, stroke width, alignment
     * and typeface are copied into each word-art paint.
     */
    var textPaint: TextPaint = TextPaint()
    /**
     * Reused join buffer, so each entry method must clear it before appending.
     */
    private val textBuilder = StringBuilder()
    val mBlurMaskFilter = BlurMaskFilter(2f, BlurMaskFilter.Blur.SOLID)
    /**
     *  @param relativeTime 相对于字幕元素的start时间
     */
    fun drawSubtitleAtTime(canvas: Canvas, paint: Paint, relativeTime: Int,
                           sentenceList: List<SubtitleSentence>, textSize: Float) {
        // Returning here also skips layout, so the element keeps the bounds from the last
        // non-empty draw.
        if (sentenceList.isEmpty()) return

        textBuilder.clear()

        val size = sentenceList.size
        // Puts a newline between sentences but none after the last, e.g. ["a","b"] becomes "a\nb",
        // so the split below gets exactly one line per sentence.
        for(i in 0 until  size){
            textBuilder.append(sentenceList[i].sentence)
            if (i < sentenceList.size - 1)
                textBuilder.append("\n")
        }

        //只要顶行设置好字号和整体文本块的宽 高 后这个居中位置就正确
        drawSubtitleText(textBuilder.toString(), canvas, textSize)
    }

    /**
     *  实时绘制
     */
    fun drawSubtitleRealtime(canvas: Canvas, paint: Paint, sentenceList: List<SubtitleSentence>, textSize: Float) {
        // Same join as drawSubtitleAtTime, but without a relative time.
        if (sentenceList.isEmpty()) return
        textBuilder.clear()
        val size = sentenceList.size
        for(i in 0 until  size){
            textBuilder.append(sentenceList[i].sentence)
            if (i < sentenceList.size - 1)
                textBuilder.append("\n")
        }
        //只要顶行设置好字号和整体文本块的宽 高 后这个居中位置就正确
        drawSubtitleText(textBuilder.toString(), canvas, textSize)
    }

    /**
     *  需要进行换行
     */
    private fun drawSubtitleText(content: String, canvas: Canvas, textSize: Float) {
        // Element attributes are applied first so the fixed size, stroke, style, color and
        // alignment below override them.
        acceptPaintAttribute(textPaint, attachElement.paintAttribute)

        textPaint.textSize = textSize
        textPaint.strokeWidth = 2.5f
        textPaint.style = Paint.Style.FILL_AND_STROKE
        textPaint.color = subtitleDrawProxy.queryTextColor()
        textPaint.textAlign = Paint.Align.CENTER

        // An empty path selects the default typeface; otherwise the font file is loaded again on
        // every draw.
        if (subtitleDrawProxy.queryTypefaceFile().isEmpty()) {
            textPaint.typeface = Typeface.DEFAULT
        } else {
            textPaint.typeface = Typeface.createFromFile(File(subtitleDrawProxy.queryTypefaceFile()))
        }
        textPaint.setShadowLayer(2f, 2f, 2f, Color.BLACK)

        //顶行留出一行空间，居中换行后其它行在一行空间中换行居中。
        val list = content.split("\n")
        // split always returns at least one element, so this finds a line; its character count is
        // the column count passed to layout.
        val lineMax = list.maxByOrNull { it.length }!!

        // 如果根窗口不可用，则默认按照画板的宽高作为比例绘制出字幕
        // 更新用于绘制的矩形区域
        var width = 0f
        var height = 0f
        val rootWindow = (attachElement.queryRootWindow())
        // A missing root window, or one with zero or negative size, falls back to the board's draw
        // size.
        if (rootWindow != null && rootWindow.width > 0 && rootWindow.height > 0) {
            width = rootWindow.width.toFloat()
            height = rootWindow.height.toFloat()
        } else {
            width = DrawBoard.canvasDrawWidth
            height = DrawBoard.canvasDrawHeight
        }

        // Layout uses the line count and longest line length; the debug log below reads
        // attachElement's bounds after this call.
        SubtitleElementUtil.computeAndSetElementLayout(
                attachElement,
                textSize, list.size, lineMax.length,
                SubtitleDrawAttrs.TEXT_WIDTH_RATE, SubtitleDrawAttrs.TEXT_HEIGHT_RATE, width, height, false
        )

        if (DrawDebug.debug) {
            logger.info("drawSubtitleText update rect[${attachElement.left},${attachElement.top}," +
                    "${attachElement.displayWidth},${attachElement.displayHeight}]")
        }
        val size = list.size
        for (i in 0 until size) {
            val text = list[i]
            //行间额外间距比例
            var dx = 0.0f
            // dx is 0, so distance starts at 0 and each baseline ends up at top + (i + 1) *
            // textSize, e.g. textSize 60 gives 60, 120, 180 for three lines.
            var distance = dx * textSize * i
            distance = if (i == 0) {
                textSize
            } else {
                distance + (i + 1).toFloat() * textSize
            }

            // Always 1.5, since the square root of 1.0 is 1; it scales shadow offsets and border
            // stroke width.
            val ratioScaleSqrt: Float = (1.5 * Math.pow(1.0, 0.5)).toFloat()
            val attrList = subtitleDrawProxy.queryWordArtAttr()
            // Uses half of sourceWidth without adding left; with CENTER alignment each line is
            // centered on this x.
            var centerX = (attachElement.sourceWidth / 2).toFloat()
            val centerY = attachElement.top + distance
            if (attrList.isNotEmpty()) {
                for (attr in attrList) {
                    // A fresh paint per attribute keeps one layer's filters and shadow out of the
                    // next; this local shadows the field, hence this.textPaint for the field.
                    val textPaint = TextPaint()
                    textPaint.textSize = this.textPaint.textSize
                    textPaint.color = Color.parseColor(attr.color)
                    // With the base stroke of 2.5 and a ratio of 2, this layer strokes at 5.
                    textPaint.strokeWidth = this.textPaint.strokeWidth * attr.strokeWidthRatio
                    // 属性设置
                    val strokeAttr = attr.strokeAttr
                    // Without strokeAttr, the new paint keeps TextPaint's default style, cap and
                    // join.
                    if (strokeAttr != null) {
                        when(strokeAttr.strokeType){
                            PaintStyle.STROKE -> textPaint.style = Paint.Style.STROKE
                            PaintStyle.FILL -> textPaint.style = Paint.Style.FILL
                            PaintStyle.FILL_STROKE ->textPaint.style = Paint.Style.FILL_AND_STROKE
                            else-> textPaint.style = Paint.Style.FILL_AND_STROKE
                        }
                        when(strokeAttr.strokeCap){
                            PaintCap.BUTT ->textPaint.strokeCap = Paint.Cap.BUTT
                            PaintCap.ROUND->textPaint.strokeCap = Paint.Cap.ROUND
                            PaintCap.SQUARE->textPaint.strokeCap = Paint.Cap.SQUARE
                            else ->textPaint.strokeCap = Paint.Cap.BUTT
                        }
                        when(strokeAttr.strokeJoin){
                            PaintJoin.BEVEL ->textPaint.strokeJoin = Paint.Join.BEVEL
                            PaintJoin.ROUND ->textPaint.strokeJoin = Paint.Join.ROUND
                            PaintJoin.MITER ->textPaint.strokeJoin = Paint.Join.MITER
                            else ->textPaint.strokeJoin =Paint.Join.ROUND
                        }
                    }

                    textPaint.textAlign = this.textPaint.textAlign
                    textPaint.typeface = this.textPaint.typeface
                    textPaint.isAntiAlias = true

                    val emMaskFilter = attr.emMaskFilter
                    if (emMaskFilter != null) {
                        // A paint holds one mask filter, so a blur set below replaces this emboss.
                        textPaint.maskFilter = EmbossMaskFilter(
                            emMaskFilter.director,
                            emMaskFilter.light,
                            emMaskFilter.specular,
                            emMaskFilter.blur
                        )
                    }

                    val blurMaskAttr = attr.blurMaskAttr
                    if (blurMaskAttr != null) {
                        // Unrecognized blur types fall back to SOLID.
                        val blurFilter = when (blurMaskAttr.blurType) {
                            PaintBlur.NORMAL -> BlurMaskFilter.Blur.NORMAL
                            PaintBlur.INNER -> BlurMaskFilter.Blur.INNER
                            PaintBlur.SOLID -> BlurMaskFilter.Blur.SOLID
                            PaintBlur.OUTER -> BlurMaskFilter.Blur.OUTER
                            else -> BlurMaskFilter.Blur.SOLID
                        }
                        textPaint.maskFilter = BlurMaskFilter(blurMaskAttr.radius, blurFilter)
                    }

                    val shadowAttr = attr.shadowAttr
                    if (shadowAttr != null) {
                        textPaint.setShadowLayer(
                            shadowAttr.shadowRadius,
                            shadowAttr.shadowDx * ratioScaleSqrt,
                            shadowAttr.shadowDy * ratioScaleSqrt,
                            Color.parseColor(shadowAttr.shadowColor)
                        )
                    }
                    // The border is the outline of the glyphs at the same offset position, stroked
                    // with a separate paint instead of drawn as text.
                    val boarderAttr = attr.boarderAttr
                    if (boarderAttr != null) {
                        val path = Path()
                        textPaint.getTextPath(
                            text,
                            0,
                            text.length,
                            centerX + attr.startXOffset,
                            centerY + attr.startYOffset,
                            path
                        )
                        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
                        paint.style = Paint.Style.STROKE
                        paint.color = Color.parseColor(boarderAttr.boardColor)
                        // Multiplies three factors, e.g. 2.5 base times 2 for the layer times 2
                        // for the border times 1.5 gives 15.
                        paint.strokeWidth = textPaint.strokeWidth * boarderAttr.strokeWidthRatio * ratioScaleSqrt
                        when(boarderAttr.boardJoin){
                            PaintJoin.MITER ->paint.strokeJoin =Paint.Join.MITER
                            PaintJoin.BEVEL ->paint.strokeJoin =Paint.Join.BEVEL
                            PaintJoin.ROUND ->paint.strokeJoin =Paint.Join.ROUND
                            else ->paint.strokeJoin =Paint.Join.ROUND
                        }
                        when(boarderAttr.boardCap){
                            PaintCap.BUTT ->paint.strokeCap = Paint.Cap.BUTT
                            PaintCap.ROUND ->paint.strokeCap = Paint.Cap.ROUND
                            PaintCap.SQUARE ->paint.strokeCap = Paint.Cap.SQUARE
                            else ->paint.strokeCap = Paint.Cap.SQUARE
                        }
                        val boardShadow = boarderAttr.boardShadow
                        if (boardShadow != null) {
                            paint.setShadowLayer(
                                boardShadow.shadowRadius,
                                boardShadow.shadowDx * ratioScaleSqrt,
                                boardShadow.shadowDy * ratioScaleSqrt,
                                Color.parseColor(boardShadow.shadowColor)
                            )
                        }
                        val boardBlurMaskAttr = boarderAttr.blurMaskAttr
                        if (boardBlurMaskAttr != null) {
                            val blurFilter = when(boardBlurMaskAttr.blurType){
                                PaintBlur.NORMAL ->BlurMaskFilter.Blur.NORMAL
                                PaintBlur.INNER ->BlurMaskFilter.Blur.INNER
                                PaintBlur.SOLID ->BlurMaskFilter.Blur.SOLID
                                PaintBlur.OUTER ->BlurMaskFilter.Blur.OUTER
                                else -> BlurMaskFilter.Blur.SOLID
                            }
                            paint.maskFilter = BlurMaskFilter(
                                boardBlurMaskAttr.radius,
                                blurFilter
                            )
                        }
                        canvas.drawPath(path, paint)
                    }
                    // Filled text is drawn when there is no border, or when the layer also has a
                    // shadow or blur; a border-only layer draws just the outline.
                    if (attr.boarderAttr == null ||
                        attr.shadowAttr != null ||
                        attr.blurMaskAttr != null
                    ) {
                        canvas.drawText(
                            text,
                            centerX + attr.startXOffset,
                            centerY + attr.startYOffset,
                            textPaint
                        )
                    }

                }
            } else {
                // With no word-art attributes, the shared paint draws the line, including its
                // fixed black shadow at offset (2, 2).
                canvas.drawText(text, centerX, centerY, this.textPaint)
            }

            // Logged for every line on every draw, unlike the debug-gated log above.
            logger.info("canvas.drawText y:${attachElement.top + distance}")
        }
    }
}
