/*
 * Draws text onto a Canvas, either as a single line placed against the bottom of a box or as
 * several newline-separated lines stacked downward from a top edge. Vertical positions come from
 * TextMeasureUtil's height plus a line-space gap scaled by textSize, and drawText receives them as
 * baselines. In the multi-line form, each WordArtAttr in the list builds its own TextPaint from
 * the caller's paint and then draws every line as a separate layer, optionally with an outlined
 * border path, shadows, emboss or blur. With an empty list, the caller's paint draws the lines
 * once. Layers are drawn in list order, so later ones paint over earlier ones.
 */
package com.alnedex.android.play.stage.draw.util.text

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.EmbossMaskFilter
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import com.alibaba.fastjson.JSON
import com.alnedex.android.play.stage.core.draw.common.element.text.PaintBlur
import com.alnedex.android.play.stage.core.draw.common.element.text.PaintCap
import com.alnedex.android.play.stage.core.draw.common.element.text.PaintJoin
import com.alnedex.android.play.stage.core.draw.common.element.text.PaintStyle
import com.alnedex.android.play.stage.core.draw.common.element.text.WordArtAttr
import org.slf4j.LoggerFactory
import kotlin.math.pow

class TextDrawUtil {
    companion object {
        val logger = LoggerFactory.getLogger(TextDrawUtil::class.java)

        /**
         * These are the placement keys matched against the direct argument; both left values share
         * one branch in each draw method, and any other string takes the else branch.
         */
        const val DIRECT_LEFT_TOP = "left_top"
        const val DIRECT_LEFT_BOTTOM = "left_bottom"
        const val DIRECT_RIGHT_TOP = "right_top"
        const val DIRECT_RIGHT_BOTTOM = "right_bottom"
        const val DIRECT_CENTER = "center"

        /**
         * Draws the text as one line whose baseline sits twice the scaled line-space height above
         * the box bottom. For example, top 0, height 100, a measured height of 20 and a rate of
         * 0.5 give a baseline at 100 - 20 * 0.5 * 2 = 80.
         */
        fun drawSingleLineText(
            text: String,
            canvas: Canvas,
            left: Float,
            top: Float,
            width: Float,
            height: Float,
            textSize: Float,
            textWidthRate: Float,
            textHeightRate: Float,
            textLineSpaceHeightRate: Float,
            textPaint: TextPaint,
            paint: Paint,
            direct: String,
        ) {
            var textHeight = TextMeasureUtil.measureTextHeight(
                text,
                textSize,
                textWidthRate,
                textHeightRate,
                textPaint
            )
            when (direct) {
                DIRECT_LEFT_BOTTOM, DIRECT_LEFT_TOP -> {
                    // Left alignment is forced here, so x is the line's left edge.
                    textPaint.textAlign = Paint.Align.LEFT
                    canvas.drawText(
                        text,
                        left,
                        top + height - textHeight * textLineSpaceHeightRate * 2,
                        textPaint
                    )
                }

                else -> {
                    // The paint's alignment stays as the caller set it, and x is pushed right by
                    // textSize * textWidthRate; for example, 40 * 0.5 puts it 20 pixels past left.
                    canvas.drawText(
                        text,
                        left + textSize * textWidthRate,
                        top + height - textHeight * textLineSpaceHeightRate * 2,
                        textPaint
                    )
                }
            }

        }

        /**
         * Draws newline-separated lines, advancing each baseline by the line-space gap plus the
         * measured height, so line i, counted from 0, sits at top + (i + 1) * (textSize *
         * textLineSpaceHeightRate + textHeight). For example, textSize 40, rate 0.25 and height 30
         * make a step of 40, giving baselines at top + 40 and top + 80.
         */
        fun drawMultiLineText(
            text: String,
            canvas: Canvas,
            left: Float,
            top: Float,
            width: Float,
            height: Float,
            textSize: Float,
            textWidthRate: Float,
            textHeightRate: Float,
            textLineSpaceHeightRate: Float,
            textPaint: TextPaint,
            paint: Paint,
            direct: String,
            wordArtAttrlList: List<WordArtAttr>,
            textSizeRatio: Float,
        ) {
            logger.info("left: $left top: $top, textSize: $textSize ")
            // split keeps empty pieces, so a blank line or a trailing newline still takes up one
            // step of height.
            var textList = text.split("\n")
            // Shadow offsets and border widths grow with the square root of textSizeRatio: a ratio
            // of 1 gives 1.5, and a ratio of 4 gives 1.5 * 2 = 3.0.
            var ratio =  1.5f * textSizeRatio.pow(0.5f)
            when (direct) {
                DIRECT_LEFT_BOTTOM, DIRECT_LEFT_TOP -> {
                    // Alignment is set before the layer paints are built, because each layer paint
                    // copies textAlign from textPaint.
                    textPaint.textAlign = Paint.Align.LEFT

                    if (wordArtAttrlList.isNotEmpty()) {
                        logger.info(" wordArtAttrList : ${JSON.toJSONString(wordArtAttrlList)}")
                        // Each attribute is one full layer: it gets its own paint and draws all
                        // lines, and later layers land on top of earlier ones.
                        for (it in wordArtAttrlList) {
                            // A fresh paint per layer keeps one layer's style, filters and shadow
                            // from carrying into the next; only size, stroke width, alignment and
                            // typeface come from textPaint.
                            var wordTextPaint = TextPaint().apply {
                                this.textSize = textPaint.textSize
                                // parseColor throws IllegalArgumentException on a color string it
                                // cannot read, which aborts the whole draw.
                                color = android.graphics.Color.parseColor(it.color)
                                strokeWidth = textPaint.strokeWidth * it.strokeWidthRatio
                                // When strokeAttr or its type is null, the block is skipped and
                                // the paint keeps its default FILL style. Inside this apply, this
                                // is the PaintStyle value, while style still resolves to the
                                // TextPaint being built.
                                it.strokeAttr?.strokeType?.apply {
                                    style = when (this) {
                                        PaintStyle.STROKE -> Paint.Style.STROKE
                                        PaintStyle.FILL -> Paint.Style.FILL
                                        PaintStyle.FILL_STROKE -> Paint.Style.FILL_AND_STROKE
                                        else -> Paint.Style.FILL_AND_STROKE
                                    }
                                }
                                // A null cap leaves the paint's default cap; an unexpected value
                                // becomes BUTT.
                                it.strokeAttr?.strokeCap?.apply {
                                    strokeCap = when (this) {
                                        PaintCap.BUTT -> Paint.Cap.BUTT
                                        PaintCap.ROUND -> Paint.Cap.ROUND
                                        PaintCap.SQUARE -> Paint.Cap.SQUARE
                                        else -> Paint.Cap.BUTT
                                    }
                                }
                                // A null join leaves the paint's default join; an unexpected value
                                // becomes ROUND.
                                it.strokeAttr?.strokeJoin?.apply {
                                    strokeJoin = when (this) {
                                        PaintJoin.BEVEL -> Paint.Join.BEVEL
                                        PaintJoin.ROUND -> Paint.Join.ROUND
                                        PaintJoin.MITER -> Paint.Join.MITER
                                        else -> Paint.Join.ROUND
                                    }
                                }
                                textAlign = textPaint.textAlign
                                typeface = textPaint.typeface
                                isAntiAlias = true
                                // Both filters write maskFilter, so when emMaskFilter and
                                // blurMaskAttr are both set, the blur, assigned later, replaces
                                // the emboss.
                                it.emMaskFilter?.apply {
                                    maskFilter = EmbossMaskFilter(
                                        this.director,
                                        this.light,
                                        this.specular,
                                        this.blur
                                    )
                                }

                                it.blurMaskAttr?.apply {
                                    maskFilter = BlurMaskFilter(
                                        this.radius,
                                        when (this.blurType) {
                                            PaintBlur.NORMAL -> BlurMaskFilter.Blur.NORMAL
                                            PaintBlur.INNER -> BlurMaskFilter.Blur.INNER
                                            PaintBlur.SOLID -> BlurMaskFilter.Blur.SOLID
                                            PaintBlur.OUTER -> BlurMaskFilter.Blur.OUTER
                                            else -> BlurMaskFilter.Blur.SOLID
                                        }
                                    )
                                }
                                // The offsets scale by ratio but the shadow radius does not, so
                                // larger text moves the shadow further without widening its blur.
                                it.shadowAttr?.apply {
                                    setShadowLayer(
                                        this.shadowRadius,
                                        this.shadowDx * ratio,
                                        this.shadowDy * ratio,
                                        android.graphics.Color.parseColor(this.shadowColor)
                                    )
                                }
                            }
                            // currTop restarts at top for each layer, so every layer draws its
                            // lines at the same positions and the layers stack exactly.
                            var currTop = top
                            // Because the measurement does not depend on line, every line in a
                            // layer gets the same vertical step.
                            for (line in textList) {
                                // height is measured on the whole text, not on the single line
                                var textHeight = TextMeasureUtil.measureTextHeight(
                                    text,
                                    textSize,
                                    textWidthRate,
                                    textHeightRate,
                                    wordTextPaint
                                )
                                // The boarder label lets the nested Paint apply below reach the
                                // border settings, because inside that block this refers to the
                                // Paint.
                                it.boarderAttr?.apply boarder@{
                                    var textPath = Path()
                                    // The outline path uses the layer paint and the same x and
                                    // baseline as the fill text below, so the stroked border
                                    // traces the glyphs it surrounds.
                                    wordTextPaint.getTextPath(
                                        line,
                                        0,
                                        line.length,
                                        left + it.startXOffset,
                                        currTop + textSize * textLineSpaceHeightRate + textHeight + it.startYOffset,
                                        textPath
                                    )
                                    var boardPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                                        // STROKE style makes drawPath paint only the outline, not
                                        // a filled copy of the glyphs.
                                        style = Paint.Style.STROKE
                                        color = android.graphics.Color.parseColor(this@boarder.boardColor)
                                        // For example, a layer stroke width of 4, a border
                                        // strokeWidthRatio of 2 and a ratio of 1.5 give a width of
                                        // 12.
                                        strokeWidth =
                                            wordTextPaint.strokeWidth * this@boarder.strokeWidthRatio * ratio

                                        logger.info(
                                            " textSizeRatio $textSizeRatio " +
                                                    "boardPaint.strokeWidth $strokeWidth ratio $ratio"
                                        )
                                        // Unexpected join values fall back to ROUND, and
                                        // unexpected cap values fall back to SQUARE.
                                        strokeJoin = when (this@boarder.boardJoin) {
                                            PaintJoin.MITER -> Paint.Join.MITER
                                            PaintJoin.BEVEL -> Paint.Join.BEVEL
                                            PaintJoin.ROUND -> Paint.Join.ROUND
                                            else -> Paint.Join.ROUND
                                        }
                                        strokeCap = when (this@boarder.boardCap) {
                                            PaintCap.BUTT -> Paint.Cap.BUTT
                                            PaintCap.ROUND -> Paint.Cap.ROUND
                                            PaintCap.SQUARE -> Paint.Cap.SQUARE
                                            else -> Paint.Cap.SQUARE
                                        }

                                        // Border shadows use the same ratio scaling of their
                                        // offsets as the text shadow.
                                        this@boarder.boardShadow?.apply {
                                            setShadowLayer(
                                                this.shadowRadius,
                                                this.shadowDx * ratio,
                                                this.shadowDy * ratio,
                                                android.graphics.Color.parseColor(this.shadowColor)
                                            )
                                        }

                                        this@boarder.blurMaskAttr?.apply {
                                            maskFilter = BlurMaskFilter(
                                                this.radius,
                                                when (this.blurType) {
                                                    PaintBlur.NORMAL -> BlurMaskFilter.Blur.NORMAL
                                                    PaintBlur.INNER -> BlurMaskFilter.Blur.INNER
                                                    PaintBlur.SOLID -> BlurMaskFilter.Blur.SOLID
                                                    PaintBlur.OUTER -> BlurMaskFilter.Blur.OUTER
                                                    else -> BlurMaskFilter.Blur.SOLID
                                                }
                                            )
                                        }
                                    }
                                    // The border is drawn before the fill text of the same line,
                                    // so the fill covers the inner half of the stroke, which is
                                    // centred on the path.
                                    canvas.drawPath(textPath, boardPaint)

                                }
                                // The fill text is drawn when the layer has no border, or when it
                                // has a shadow or a blur of its own; a layer with only a border,
                                // with or without emboss, draws just the outline.
                                if (it.boarderAttr == null || it.shadowAttr != null || it.blurMaskAttr != null) {
                                    canvas.drawText(
                                        line,
                                        left + it.startXOffset,
                                        currTop + textSize * textLineSpaceHeightRate + textHeight + it.startYOffset,
                                        wordTextPaint
                                    )
                                }
                                // This advances by the same step used for the baseline, so the
                                // next line's baseline lands one step lower.
                                currTop += textSize * textLineSpaceHeightRate + textHeight
                            }
                        }
                    } else {
                        // With no word-art layers, the caller's textPaint draws each line once,
                        // and no border, shadow or filter is added here.
                        var currTop = top
                        for (line in textList) {
                            var textHeight = TextMeasureUtil.measureTextHeight(
                                text,
                                textSize,
                                textWidthRate,
                                textHeightRate,
                                textPaint
                            )
                            // deltaHeight is the gap between lines, scaled by textSize; for
                            // example, 40 * 0.25 gives 10.
                            var deltaHeight = textSize * textLineSpaceHeightRate
                            canvas.drawText(
                                line,
                                left,
                                currTop + deltaHeight + textHeight,
                                textPaint
                            )
                            currTop += deltaHeight + textHeight
                        }
                    }
                }

                else -> {

                }
            }

        }
    }
}
