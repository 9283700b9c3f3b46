/*
 * Draws one line of subtitle text into an Android bitmap sized from the camera, then hands it to a
 * texture renderer that shows it as a quad in the GUI bucket near the bottom of the screen.
 * configure must run with a camera before render does anything, because render returns early while
 * the stored width or height is zero. configure, updateStyle and updateFont each reset the upload
 * cache where needed and redraw currentDisplayText. Text is collapsed to single spaces and wrapped
 * by measured width, and only the first wrapped line is drawn; an unchanged line skips the texture
 * upload.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint

import com.jme3.math.Vector3f
import com.jme3.renderer.Camera
import com.jme3.scene.Node
import com.callevex.android.inner.CinemaTextStyle
import com.jme3.renderer.queue.RenderQueue.Bucket
import com.jme3.asset.AssetManager
import com.callevex.android.inner.SubtitlePainter

import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

internal class CinemaSubtitleHudRenderer(
    private val assetManager: AssetManager,
) {
    /**
     * Raw text from the last accepted render call, kept so configure, updateFont and updateStyle
     * can redraw it after a change; cleanup empties it.
     */
    var currentDisplayText: String = ""
        private set

    /**
     * Owns the quad and its material; this class only supplies bitmaps, the position and the GUI
     * bucket.
     */
    private val textureRenderer = CinemaSubtitleTextureRenderer(assetManager, "cinemaHudSubtitleText")

    private var parentNode: Node? = null
    private var cameraWidth = 0
    private var cameraHeight = 0
    private var style: SubtitleTextStyle = SubtitleTextStyle.dialogueDefault()
    private var fontPath: String = "font/default_copy.ttf"
    private var subtitleTypeface: Typeface = Typeface.DEFAULT
    /**
     * Page text of the last upload, or empty after the quad was hidden; null forces the next
     * non-empty line to be uploaded even if it matches. Camera, style and typeface changes reset
     * it.
     */
    private var lastRenderedPageText: String? = null

    /**
     * Stores the node for the texture renderer; a quad that already exists is moved under it,
     * otherwise it is attached on its first upload.
     */
    fun attachTo(root: Node?) {
        parentNode = root
        textureRenderer.attachTo(root)
    }

    /**
     * After this the instance can be configured and rendered again; the next upload builds a new
     * quad and material.
     */
    fun cleanup() {
        detach()
        textureRenderer.cleanup()
        parentNode = null
        lastRenderedPageText = null
        currentDisplayText = ""
    }

    fun configure(
        camera: Camera?,
        subtitleStyle: SubtitleTextStyle?,
        subtitleFontPath: String?,
    ) {
        // Without a camera nothing is stored, so the style and font arguments are dropped as well.
        val currentCamera = camera ?: return
        cameraWidth = currentCamera.width
        cameraHeight = currentCamera.height
        style = (subtitleStyle ?: style).normalized()
        updateTypeface(subtitleFontPath)
        // Cleared so the redraw below uploads a new texture even for the same line, since its size
        // or look may have changed.
        lastRenderedPageText = null

        if (currentDisplayText.isNotEmpty()) {
            render(currentDisplayText)
        }
    }

    /**
     * Removes the quad from its parent but keeps it, so attachTo or the next upload can reattach
     * it.
     */
    fun detach() {
        textureRenderer.detach()
    }

    fun render(displayText: String?) {
        // Returns before currentDisplayText is set, so text passed before configure is not
        // remembered.
        if (cameraWidth <= 0 || cameraHeight <= 0) {
            return
        }

        val text = displayText ?: ""
        currentDisplayText = text

        val typeface = subtitleTypeface
        val cinemaStyle = toCinemaStyle(style).normalized()
        val fillColor = cinemaStyle.fillArgb
        val strokeColor = cinemaStyle.strokeArgb
        // Example: a 1920x1080 camera gives 1080 * 0.038 = 41.04, inside 28..42; a 640x360 camera
        // gives 13.68, raised to 28.
        val textSize = (min(cameraWidth, cameraHeight).coerceAtLeast(1) * 0.038f).coerceIn(28f, 42f)
        // The bitmap spans 84% of the camera width, at least 320 pixels; a width of 1920 gives
        // round(1612.8) = 1613.
        val bitmapWidth = max(320, (cameraWidth * 0.84f).roundToInt())
        // At text size 41.04 the padding is ceil(13.13) = 14 per side, leaving 1613 - 28 = 1585
        // pixels for a line.
        val horizontalPadding = ceil(0.32f * textSize)
        val paddingStyle = cinemaStyle.normalized()
        // Shadow and stroke sizes only grow the bitmap height; the width depends on the camera
        // alone.
        val shadowExtent = if (paddingStyle.shadowEnabled) {
            max(abs(paddingStyle.shadowOffsetX), abs(paddingStyle.shadowOffsetY))
        } else {
            0f
        }
        val strokeWidth = if (paddingStyle.strokeEnabled) {
            // The stroke is at least 7.5% of the text size, so a style width of 1 at size 40
            // becomes 3.
            max(paddingStyle.strokeWidth, 0.075f * textSize)
        } else {
            0f
        }
        // Example: text size 40, stroke max(strokeWidth, 3) = 3, shadow 2 gives ceil(6 + 59.2 +
        // 2) = 68 pixels.
        val bitmapHeight = max(48, ceil(strokeWidth * 2f + (1.48f * textSize + shadowExtent)).roundToInt())
        // Centres the bitmap horizontally: (1920 - 1613) / 2 = 153.5.
        val left = (cameraWidth - bitmapWidth) / 2f
        // 9.5% of the camera height clamped to 64..150, e.g. 102.6 for a height of 1080.
        val bottomY = (cameraHeight * 0.095f).coerceIn(64f, 150f)
        val maxLineWidth = bitmapWidth.toFloat() - horizontalPadding * 2f

        // Line breaks and whitespace runs become single spaces, so the wrap loop sees one flat
        // string; all-blank input ends up empty and hides the quad.
        val singleLineText = text.replace('\n', ' ')
        val collapsedText = Pattern.compile("\\s+").matcher(singleLineText).replaceAll(" ")
        val normalizedText = collapsedText.trim()

        var pageText = ""
        if (normalizedText.isNotEmpty()) {
            val measurePaint = SubtitlePainter.createPaint(Paint.Style.FILL, fillColor, textSize, 0f, typeface)
            val lines = ArrayList<String>()
            val line = StringBuilder()
            // Greedy wrap by character: each char is measured together with the line so far, and a
            // break happens only when the result exceeds maxLineWidth. The first char of a line is
            // always taken, so a single over-wide char still forms a line.
            for (char in normalizedText) {
                if (line.isEmpty()) {
                    line.append(char)
                } else if (!(measurePaint.measureText("$line$char") <= maxLineWidth) &&
                    // Closing punctuation stays on the current line instead of starting a new one.
                    !"\uff0c\u3002\uff01\uff1f\uff1b\uff1a\u3001,.!?;:)]}\uff09\u3011\u300b\u300d\u300f".contains(char)
                ) {
                    // A space that caused the break is dropped instead of starting the next line.
                    lines.add(line.toString().trim())
                    line.setLength(0)
                    if (!char.isWhitespace()) {
                        line.append(char)
                    }
                } else {
                    line.append(char)
                }
            }
            if (line.isNotEmpty()) {
                lines.add(line.toString().trim())
            }
            // Only the first wrapped line is shown.
            pageText = lines.filter { it.isNotEmpty() }.firstOrNull() ?: ""
        }

        // The bitmap is created even for empty text, and each exit path below recycles it.
        val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (pageText.isNotEmpty()) {
            val centerX = bitmapWidth / 2f
            val fillPaint = SubtitlePainter.createPaint(Paint.Style.FILL, fillColor, textSize, 0f, typeface)
            val fontMetrics = fillPaint.fontMetrics
            // Centres the glyph box vertically: ascent is negative, so with ascent -38 and descent
            // 10 on a 68-pixel bitmap the baseline is 34 + 14 = 48.
            val baseline = bitmapHeight / 2f - (fontMetrics.ascent + fontMetrics.descent) / 2f
            // Drawn in the order shadow, stroke, fill, so the fill stays on top. Subtracting
            // shadowOffsetY moves a positive offset upward, because canvas y grows downward.
            if (cinemaStyle.shadowEnabled) {
                val shadowPaint: TextPaint = SubtitlePainter.createPaint(
                    Paint.Style.FILL,
                    cinemaStyle.shadowArgb,
                    textSize,
                    0f,
                    typeface,
                )
                canvas.drawText(
                    pageText,
                    cinemaStyle.shadowOffsetX + centerX,
                    baseline - cinemaStyle.shadowOffsetY,
                    shadowPaint,
                )
            }
            if (cinemaStyle.strokeEnabled && strokeWidth > 0f) {
                canvas.drawText(
                    pageText,
                    centerX,
                    baseline,
                    SubtitlePainter.createPaint(Paint.Style.STROKE, strokeColor, textSize, strokeWidth, typeface),
                )
            }
            canvas.drawText(pageText, centerX, baseline, fillPaint)
        }

        val logger = SubtitlePainter.logger
        // The arguments are only formatted when debug logging is on.
        if (logger.isDebugEnabled) {
            logger.debug(
                "CinemaSubtitlePainter target={} pageText='{}' output={}x{} bitmap={}x{} textSize={} typefaceStyle={} fill={} stroke={}",
                "bitmap",
                pageText,
                cameraWidth,
                cameraHeight,
                bitmapWidth,
                bitmapHeight,
                textSize,
                typeface.style,
                fillColor,
                strokeColor,
            )
        }

        // An empty line hides the quad rather than detaching it and records the empty state, so
        // the next non-empty line is uploaded.
        if (pageText.isEmpty()) {
            bitmap.recycle()
            textureRenderer.hide()
            lastRenderedPageText = pageText
            return
        }

        // The quad already shows this line, so only the new bitmap is thrown away.
        if (pageText == lastRenderedPageText) {
            bitmap.recycle()
            return
        }

        // The texture renderer copies the pixels into its own buffer, which is why the bitmap can
        // be recycled right after.
        textureRenderer.render(
            bitmap = bitmap,
            bucket = Bucket.Gui,
            localTranslation = Vector3f(left, bottomY, 1f),
        )
        lastRenderedPageText = pageText
        bitmap.recycle()
    }

    /**
     * The upload cache is reset only when updateTypeface actually loads a typeface.
     */
    fun updateFont(subtitleFontPath: String?) {
        updateTypeface(subtitleFontPath)
        render(currentDisplayText)
    }

    fun updateStyle(subtitleStyle: SubtitleTextStyle?) {
        // A null style returns at once without a redraw.
        style = (subtitleStyle ?: return).normalized()
        lastRenderedPageText = null
        render(currentDisplayText)
    }

    private fun updateTypeface(subtitleFontPath: String?) {
        val normalized = SubtitleFontResolver.normalizeFontPath(subtitleFontPath)
        // Skips reloading for an unchanged normalized path unless the stored typeface is still
        // Typeface.DEFAULT, so a path that resolved to the default is tried again on each call.
        if (fontPath == normalized && subtitleTypeface != Typeface.DEFAULT) {
            return
        }
        fontPath = normalized
        subtitleTypeface = SubtitleFontResolver.resolveHudTypeface(normalized)
        lastRenderedPageText = null
    }

    /**
     * Copies the normalized style field by field into the painter's style type; render normalizes
     * the result once more before use.
     */
    private fun toCinemaStyle(subtitleTextStyle: SubtitleTextStyle): CinemaTextStyle {
        val normalized = subtitleTextStyle.normalized()
        return CinemaTextStyle(
            fillArgb = normalized.fillArgb,
            strokeEnabled = normalized.strokeEnabled,
            strokeArgb = normalized.strokeArgb,
            strokeWidth = normalized.strokeWidth,
            shadowEnabled = normalized.shadowEnabled,
            shadowArgb = normalized.shadowArgb,
            shadowOffsetX = normalized.shadowOffsetX,
            shadowOffsetY = normalized.shadowOffsetY,
        )
    }
}
