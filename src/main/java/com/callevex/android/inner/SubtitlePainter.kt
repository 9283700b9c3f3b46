/*
 * Builds a new TextPaint on each call, so callers can restyle one paint without touching another;
 * createTextPaint only forwards to createPaint, so both give the same paint for the same
 * arguments.
 */
package com.callevex.android.inner

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Anti-aliased, centred text paints for drawing subtitles into bitmaps.
 */
object SubtitlePainter {
    @JvmField
    val logger: Logger = LoggerFactory.getLogger(SubtitlePainter::class.java)

    /** A stroke width above 0 is used only with the STROKE style. */
    @JvmStatic
    fun createPaint(style: Paint.Style, argb: Int, textSize: Float, strokeWidth: Float, typeface: Typeface?): TextPaint {
        return TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            this.style = style
            color = argb
            this.textSize = textSize
            this.strokeWidth = strokeWidth
            // Round joins keep the corners of stroked glyphs from spiking, and centre alignment
            // makes the x passed to drawText the middle of the line rather than its left edge.
            strokeJoin = Paint.Join.ROUND
            textAlign = Paint.Align.CENTER
            this.typeface = typeface ?: Typeface.DEFAULT
        }
    }

    @JvmStatic
    fun createTextPaint(style: Paint.Style, argb: Int, textSize: Float, strokeWidth: Float, typeface: Typeface?): TextPaint =
        createPaint(style, argb, textSize, strokeWidth, typeface)
}
