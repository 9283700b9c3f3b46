/*
 * Measures text for stage drawing with a TextPaint. Widths come from measureText and heights from
 * the tight glyph box of getTextBounds. Multi-line text is split on "\n" and the per-line results
 * are combined. Line spacing is a base height times a rate: it is added above and below a single
 * line, and around and between the lines of a block.
 */
package com.alnedex.android.play.stage.draw.util.text

import android.graphics.Rect
import android.text.TextPaint

/**
 * 字符测量工具类
 */
class TextMeasureUtil {

    /**
     * Stateless static helpers. measureText and getTextBounds use the paint's own text size and
     * typeface, so callers must set those on textPaint before measuring.
     */
    companion object {

        /**
         * 测量文本宽度
         */
        fun measureTextWidth(
            text: String,
            textSize:Float,
            textWidthRate:Float,
            textHeightRate:Float,
            textPaint: TextPaint
        ):Float {
            // Advance width in pixels at the paint's current text size.
            val width: Float = textPaint.measureText(text)
            return width
        }

        /**
         * 测量文本高度
         */
        fun measureTextHeight(
            text: String,
            textSize:Float,
            textWidthRate:Float,
            textHeightRate:Float,
            textPaint: TextPaint
        ):Float {
            val fontMetrics = textPaint.fontMetrics
            val rect = Rect()
            // The bounds are the ink box of these exact characters, so "ace" measures shorter than
            // "Ag" at the same size.
            textPaint.getTextBounds(text, 0, text.length, rect)
            return rect.height().toFloat()
        }

        /**
         * 测量单行文本高度（上下各加一份行间距）
         */
        fun measureSingleLineTextHeightWithSpace(
            text: String,
            textSize:Float,
            textWidthRate:Float,
            textHeightRate:Float,
            textLineSpaceHeightRate:Float,
            textPaint: TextPaint
        ):Float {
            val textHeight : Float = measureTextHeight(text,textSize,textWidthRate,textHeightRate,textPaint)
            // Spacing here is based on the measured glyph height. A height of 30 with rate 0.2
            // gives 30 + 6 * 2 = 42.
            return textHeight + measureTextLineSpaceHeight(textHeight,textLineSpaceHeightRate) * 2
        }

        /**
         * 测量多行文本高度
         */
        fun measureMultiLineTextHeightWithSpace(
            text: String,
            textSize:Float,
            textWidthRate:Float,
            textHeightRate:Float,
            textLineSpaceHeightRate:Float,
            textPaint: TextPaint
        ):Float {
            var totalHeight = 0f
            val textStrList :List<String> = text.split("\n")
            // Unlike the single-line method, spacing here is based on textSize. For n lines the
            // total is the sum of line heights + (n + 2) * textSize * rate. Example: two lines of
            // height 30, textSize 40 and rate 0.25 give 10 + 30 + 10 + 30 + 10 + 10 = 100.
            totalHeight += measureTextLineSpaceHeight(textSize,textLineSpaceHeightRate)
            for (item in textStrList) {
                totalHeight += measureTextHeight(item,textSize,textWidthRate,textHeightRate,textPaint)
                totalHeight += measureTextLineSpaceHeight(textSize,textLineSpaceHeightRate)
            }
            totalHeight += measureTextLineSpaceHeight(textSize,textLineSpaceHeightRate)
            return totalHeight
        }

        /**
         * 测量多行文本宽度（取最宽一行）
         */
        fun measureMultiLineTextWidth(
            text: String,
            textSize:Float,
            textWidthRate:Float,
            textHeightRate:Float,
            textPaint: TextPaint
        ):Float {
            val list  = text.split("\n").map {
                textPaint.measureText(it)
            }
            // split always returns at least one element, even for "", so the 0f fallback only
            // satisfies the nullable type.
            return list.maxOrNull() ?: 0f
        }

        /**
         * 测量行间距高度
         */
        private fun measureTextLineSpaceHeight(textHeight:Float,textLineSpaceHeightRate:Float):Float {
            // Example: a base of 40 with rate 0.25 gives 10.
            return textHeight * textLineSpaceHeightRate
        }
    }

}
