/*
 * Measures and draws one text element on an Android Canvas. install first resolves an optional
 * nine-patch background. If that fails it returns false, and the text paint is left unconfigured.
 * Otherwise it configures textPaint from textDrawDataProxy and writes the measured text size into
 * drawableElement's displayWidth and displayHeight. The size-change methods clamp the new size to
 * the proxy's minimum, write it back to the proxy and remeasure, so the proxy and textPaint hold
 * the same size. drawBackground and drawText both place themselves by the element's left, top and
 * measured size.
 */
package com.alnedex.android.play.stage.draw.text

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.play.stage.core.draw.common.DrawableElement
import com.alnedex.android.play.stage.core.draw.common.element.text.TextBackgroundAttr
import com.alnedex.android.play.stage.core.draw.common.element.text.TextDrawDataProxy
import com.alnedex.android.play.stage.draw.draw.IMutableSizePainter
import com.alnedex.android.play.stage.draw.text.impl.NinePatchSizePainter
import com.alnedex.android.play.stage.draw.util.text.TextDrawUtil
import com.alnedex.android.play.stage.draw.util.text.TextMeasureUtil
import com.callevex.android.play.resources.PlayResourceResolverHelper
import com.callevex.android.play.resources.reader.PlayResourceReaderHolder

import java.io.File

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import ua.anatolii.graphics.ninepatch.NinePatchChunk

/**
 * Holds the paint, the alignment and the optional background painter for one DrawableElement, with
 * textDrawDataProxy as the stored source of size, color, typeface and background settings.
 */
class TextCanvasDrawHelper(val drawableElement: DrawableElement, val textDrawDataProxy: TextDrawDataProxy) {
    /**
     * Stays null when the proxy has no background, and drawBackground then draws nothing.
     */
    var backgroundPainter: IMutableSizePainter? = null

    var textPaint: TextPaint = TextPaint()

    //文字对齐方式
    var textDirect = "left_bottom"

    /**
     * Paint settings are applied before computeElementSize, because the measurement reads this
     * same textPaint.
     */
    private fun onInstallTextAttr(currentText: String) {
        textPaint.apply {
            textSize = textDrawDataProxy.queryTextSize()
            // With FILL_AND_STROKE, this stroke width thickens each glyph outline beyond its plain
            // fill.
            strokeWidth = 2.5f
            style = Paint.Style.FILL_AND_STROKE
            color = textDrawDataProxy.queryTextColor()
            textAlign = Paint.Align.CENTER
            // Inside apply this still calls the helper's own method, which sets the typeface on
            // textPaint.
            onChangeTextTypeface()
            setShadowLayer(2f, 2f, 2f, Color.BLACK)
            isAntiAlias = true
        }
        computeElementSize(currentText)
    }

    /**
     * An empty path selects Typeface.DEFAULT; otherwise the font file is loaded again on every
     * call.
     */
    fun onChangeTextTypeface() {
        if (textDrawDataProxy.queryTypefaceFile().isEmpty()) textPaint.typeface = Typeface.DEFAULT else {
            val f = File(textDrawDataProxy.queryTypefaceFile())
            val typeface = Typeface.createFromFile(f)
            textPaint.typeface = typeface
        }
    }

    /**
     * A positive delta shrinks the text. Example: size 40 with delta 10 gives 37, and any result
     * at or below the proxy minimum is raised to that minimum.
     */
    fun onChangeTextSize(delta: Float, currentText: String) {
        var mTextSize = textDrawDataProxy.queryTextSize() - delta * 0.3f
        if (mTextSize <= textDrawDataProxy.queryMinTextSize()) {  //文字最小值 这里可改
            mTextSize = textDrawDataProxy.queryMinTextSize().toFloat()
        }
        textPaint.textSize = mTextSize
        textDrawDataProxy.updateTextSize(mTextSize)
        computeElementSize(currentText)
    }

    /**
     * Multiplies rather than subtracts. Example: size 20 at scale 1.5 gives 30, and the same
     * minimum clamp applies.
     */
    fun onChangeTextSizeByScale(scaleFactor: Float, currentText: String) {
        var mTextSize = textDrawDataProxy.queryTextSize() * scaleFactor
        if (mTextSize <= textDrawDataProxy.queryMinTextSize()) {  //文字最小值 这里可改
            mTextSize = textDrawDataProxy.queryMinTextSize().toFloat()
        }
        textPaint.textSize = mTextSize
        textDrawDataProxy.updateTextSize(mTextSize)
        computeElementSize(currentText)

    }

    /**
     * Passes the same 1f, 1f and 0.2f arguments that drawText uses, so the measured box matches
     * the drawn layout.
     */
    private fun computeElementSize(currentText: String) {
        this.drawableElement.displayWidth = TextMeasureUtil.measureMultiLineTextWidth(
            currentText,
            textDrawDataProxy.queryTextSize(),
            1f,
            1f,
            textPaint
        )
        this.drawableElement.displayHeight = TextMeasureUtil.measureMultiLineTextHeightWithSpace(
            currentText,
            textDrawDataProxy.queryTextSize(),
            1f,
            1f,
            0.2f,
            textPaint
        )
    }

    /**
     * Does nothing when no background painter is installed.
     */
    fun drawBackground(canvas: Canvas, paint: Paint) {
        this.backgroundPainter?.drawBySize(
            canvas,
            paint,
            this.drawableElement.left,
            this.drawableElement.top,
            this.drawableElement.displayWidth,
            this.drawableElement.displayHeight
        )
    }

    /**
     * The alignment is taken from the nine-patch painter when there is one; otherwise the current
     * textDirect is kept.
     */
    fun drawText(canvas: Canvas, paint: Paint, text: String) {
        //在canvas上画文字支持左对齐，居中，右对齐、上对齐，中对齐、下对齐
        (this.backgroundPainter as? NinePatchSizePainter)?.let {
            textDirect = it.direct
        }
        // Any Throwable from drawing is printed and swallowed, so the caller's draw pass
        // continues.
        try {
            TextDrawUtil.drawMultiLineText(
                text,
                canvas,
                this.drawableElement.left,
                this.drawableElement.top,
                this.drawableElement.displayWidth,
                this.drawableElement.displayHeight,
                textDrawDataProxy.queryTextSize(),
                1f, 1f, 0.2F,
                textPaint,
                paint,
                textDirect,
                textDrawDataProxy.queryWordArtAttr(),
                textDrawDataProxy.queryTextSizeRatio()
            )
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * The background goes first, so a failed background leaves textPaint and the element size
     * untouched.
     */
    fun install(currentText: String): Boolean {
        return if (!installBackground()) {
            false
        } else {
            onInstallTextAttr(currentText)
            true
        }
    }

    /**
     * Returns false when the resource, its stream or the decoded nine-patch is missing. Background
     * types other than nine-patch leave backgroundPainter as it was and still return true.
     */
    fun installBackground(): Boolean {
        val background = textDrawDataProxy.queryTextBackground()
        if (background != null) {
            when (background.type) {
                // nine-patch image background
                TextBackgroundAttr.TYPE_NINE_PATCH -> {
                    val res = PlayResourceResolverHelper.resolveSimpleWithFormat(
                        background.source_url, "png"
                    )
                    if (res == null) {
                        logger.error("install fail res == null from source:${background.source_url}")
                        return false
                    }
                    val inputStream = PlayResourceReaderHolder.readResource(res)
                    if (inputStream == null) {
                        logger.error("install fail inputStream == null from source:${background.source_url}")
                        return false
                    }
                    // use closes the stream once the drawable has been created, whether or not
                    // creation succeeds.
                    val ninePatchDrawable = inputStream.use { NinePatchChunk.create9PatchDrawable(
                        ContextHolder.appContext, it, background.source_url
                    ) }
                    if (ninePatchDrawable == null) {
                        logger.error("install fail drawable not ninePatch is null from source:${background.source_url}")
                        return false
                    }
                    backgroundPainter = NinePatchSizePainter(
                        ninePatchDrawable, background.source_param
                    )
                }
            }
        } else {
            //无文字背景
            backgroundPainter = null
        }
        return true
    }

    fun onChangeText(currentText: String) {
        this.computeElementSize(currentText)
    }

    /**
     * Only the color changes, so no remeasure is needed.
     */
    fun onChangeTextColor() {
        this.textPaint.color = textDrawDataProxy.queryTextColor()
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(TextCanvasDrawHelper::class.java)
    }


}
