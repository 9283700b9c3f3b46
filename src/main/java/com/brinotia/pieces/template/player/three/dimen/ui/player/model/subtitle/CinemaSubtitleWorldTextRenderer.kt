/*
 * Rasterizes a subtitle string into an ARGB bitmap sized to a pixel box and passes it to a
 * CinemaSubtitleTextureRenderer, which shows it as a transparent quad under a scene node.
 * configure, updateBox and updateStyle change the box or style, clear the cached render key and
 * redraw the current text; updateFont does the same, but clears the key only when the typeface is
 * reloaded. updateAnchor and updateLocalTranslation only move the existing quad. render shrinks
 * the font until the wrapped lines fit the box height, draws shadow, stroke and fill for each
 * line, and skips the upload when its key matches the previous one.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import com.jme3.math.Vector3f
import com.jme3.scene.Node
import com.callevex.android.inner.CinemaTextStyle
import com.jme3.asset.AssetManager
import com.jme3.renderer.queue.RenderQueue.Bucket
import com.callevex.android.inner.SubtitlePainter
import com.callevex.android.inner.SubtitleTextBoxFit
import com.callevex.android.inner.SubtitleTextFitter
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.roundToInt

class CinemaSubtitleWorldTextRenderer(
    private val assetManager: AssetManager
) {
    private val textureRenderer = CinemaSubtitleTextureRenderer(assetManager, "cinemaWorldSubtitleText")
    private var parentNode: Node? = null
    private var style = SubtitleTextStyle.defaultStyle()
    private var fontPath = "font/default_copy.ttf"
    private var subtitleTypeface: Typeface = Typeface.DEFAULT
    /**
     * Cloned so the shared Vector3f.ZERO constant is never aliased; updateLocalTranslation
     * replaces this vector rather than mutating it.
     */
    private var legacyTextOrigin = Vector3f.ZERO.clone()
    private var anchor = CinemaSubtitleWorldTextAnchor.BOTTOM_LEFT
    private var boxWidthPx = 0
    private var boxHeightPx = 0
    /**
     * Key of the last uploaded bitmap, or the plain text when the quad was hidden; null forces the
     * next render to upload again.
     */
    private var lastRenderKey: String? = null
    /**
     * Pixel height of the bitmap now shown; 0 means nothing is shown, which blocks repositioning
     * in updateRenderedTranslation.
     */
    private var lastBitmapHeight = 0

    var currentDisplayText: String = ""
        private set

    fun attachTo(root: Node?) {
        parentNode = root
        textureRenderer.attachTo(root)
    }

    fun detach() {
        textureRenderer.detach()
    }

    /**
     * Clears the cached key and height along with the nodes, so a render after cleanup draws and
     * uploads afresh.
     */
    fun cleanup() {
        detach()
        textureRenderer.cleanup()
        parentNode = null
        currentDisplayText = ""
        lastRenderKey = null
        lastBitmapHeight = 0
    }

    @JvmOverloads
    fun configure(
        subtitleStyle: SubtitleTextStyle?,
        subtitleFontPath: String?,
        boxWidth: Float,
        boxHeight: Float,
        textAnchor: CinemaSubtitleWorldTextAnchor = CinemaSubtitleWorldTextAnchor.BOTTOM_LEFT
    ) {
        // A null style keeps the current style, but it is still normalized again.
        this.style = (subtitleStyle ?: this.style).normalized()
        // Box sizes are rounded, then raised to at least 64x48 px; for example, a width of 40.4
        // becomes 64.
        boxWidthPx = boxWidth.roundToInt().coerceAtLeast(64)
        boxHeightPx = boxHeight.roundToInt().coerceAtLeast(48)
        anchor = textAnchor
        updateTypeface(subtitleFontPath)
        lastRenderKey = null
        // The redraw only happens with existing text; with empty text the new settings take effect
        // on the next render call.
        if (currentDisplayText.isNotEmpty()) {
            render(currentDisplayText)
        }
    }

    fun updateBox(boxWidth: Float, boxHeight: Float) {
        boxWidthPx = boxWidth.roundToInt().coerceAtLeast(64)
        boxHeightPx = boxHeight.roundToInt().coerceAtLeast(48)
        lastRenderKey = null
        // Runs even with empty text, in which case it hides the quad.
        render(currentDisplayText)
    }

    fun updateStyle(subtitleStyle: SubtitleTextStyle?) {
        if (subtitleStyle == null) return
        style = subtitleStyle.normalized()
        lastRenderKey = null
        render(currentDisplayText)
    }

    fun updateFont(subtitleFontPath: String?) {
        updateTypeface(subtitleFontPath)
        render(currentDisplayText)
    }

    fun updateAnchor(textAnchor: CinemaSubtitleWorldTextAnchor) {
        // The anchor is not part of the bitmap or its cache key, so changing it only moves the
        // quad.
        if (anchor == textAnchor) return
        anchor = textAnchor
        updateRenderedTranslation()
    }

    fun updateLocalTranslation(x: Float, y: Float, z: Float) {
        legacyTextOrigin = Vector3f(x, y, z)
        updateRenderedTranslation()
    }

    private fun updateRenderedTranslation() {
        // Before the first successful render there is no bitmap height to offset from; the stored
        // origin and anchor are applied when render uploads.
        if (lastBitmapHeight <= 0) return
        textureRenderer.updateLocalTranslation(
            CinemaSubtitleWorldTextLayoutPlanner.quadLocalTranslation(
                legacyTextOrigin,
                lastBitmapHeight,
                anchor
            )
        )
    }

    private fun updateTypeface(subtitleFontPath: String?) {
        val normalizedFontPath = SubtitleFontResolver.normalizeFontPath(subtitleFontPath)
        // Skips reloading when the path is unchanged and a real typeface is loaded; a previous
        // fallback to Typeface.DEFAULT is retried.
        if (fontPath == normalizedFontPath && subtitleTypeface != Typeface.DEFAULT) return
        fontPath = normalizedFontPath
        subtitleTypeface = SubtitleFontResolver.resolveHudTypeface(normalizedFontPath)
        lastRenderKey = null
    }

    fun render(displayText: String?) {
        val safeText = displayText ?: ""
        currentDisplayText = safeText
        // The box is 0x0 only before configure or updateBox has run, so render hides the quad
        // until a box is set.
        if (boxWidthPx <= 0 || boxHeightPx <= 0 || currentDisplayText.isEmpty()) {
            textureRenderer.hide()
            // The plain text stored here can never equal a full cache key, which always contains
            // "|", so the next non-empty render uploads.
            lastRenderKey = currentDisplayText
            lastBitmapHeight = 0
            return
        }

        val text = currentDisplayText
        val widthPx = boxWidthPx.coerceAtLeast(64)
        val heightPx = boxHeightPx.coerceAtLeast(48)
        val typeface = subtitleTypeface
        val cinemaStyle = toCinemaStyle(style).normalized()
        // Fitting starts at 36 px; the coerceIn range leaves 36 unchanged.
        var textSize = 36f.coerceIn(12f, 96f)
        val shadowExtent = if (cinemaStyle.shadowEnabled) {
            max(abs(cinemaStyle.shadowOffsetX), abs(cinemaStyle.shadowOffsetY))
        } else {
            0f
        }
        // Padding is derived from the 36 px start size even if fitting later shrinks the text.
        // Example: stroke width 2 gives max(2, 2.7) = 2.7, shadow offsets (2, -3) give 3, so 8.64
        // + 2.7 + 3 = 14.34 rounds up to 15; a 640 px box then leaves 610 px per line.
        val padding = ceil(
            0.24f * textSize +
                (if (cinemaStyle.strokeEnabled) max(cinemaStyle.strokeWidth, textSize * 0.075f) else 0f) +
                shadowExtent
        )
        val boxWidth = widthPx.toFloat()
        val maxWidth = (boxWidth - (padding * 2f)).coerceAtLeast(1f)
        val measurePaint = SubtitlePainter.createTextPaint(Paint.Style.FILL, cinemaStyle.fillArgb, textSize, 0f, typeface)
        val fit: SubtitleTextBoxFit? = if (text.isNotEmpty()) {
            run {
                val maxHeight = heightPx.toFloat().coerceAtLeast(1f)
                val measureText = { line: String -> measurePaint.measureText(line) }
                val startSize = textSize.coerceAtLeast(1f)
                val minSize = 12f.coerceIn(1f, startSize)
                var best = SubtitleTextFitter.layoutText(text, maxWidth, minSize, padding, measureText)
                // Shrink the text size in 2px steps until the wrapped lines fit the box height.
                var size = startSize
                // Tries 36, 34, ... down to 12 (13 sizes) and keeps the first layout whose total
                // height fits maxHeight, or that has no lines.
                while (size >= minSize) {
                    measurePaint.textSize = size
                    best = SubtitleTextFitter.layoutText(text, maxWidth, size, padding, measureText)
                    val layout = best.plan
                    if (layout.lines.isEmpty() || layout.totalHeight <= maxHeight) return@run best
                    size -= 2f
                }
                // If no size fits, the text is laid out at the minimum size anyway; lines past the
                // bitmap's bottom edge are clipped by the canvas.
                if (best.textSizePx != minSize) {
                    measurePaint.textSize = minSize
                    best = SubtitleTextFitter.layoutText(text, maxWidth, minSize, padding, measureText)
                }
                best
            }
        } else {
            null
        }
        val lines = fit?.plan?.lines ?: emptyList()
        if (fit != null) {
            // Drawing uses the fitted size, while padding and maxWidth keep their 36 px values.
            textSize = fit.textSizePx
        }
        val lineHeight = if (fit != null) fit.plan.lineHeight else ceil(1.18f * textSize)
        // Stroke is at least 7.5% of the text size; at 12 px this is 0.9 px.
        val strokeWidthPx = if (cinemaStyle.strokeEnabled) maxOf(cinemaStyle.strokeWidth, textSize * 0.075f) else 0f
        // The bitmap always has the full box size, so bitmap.height equals heightPx and positions
        // the quad.
        val bitmap = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        if (lines.isNotEmpty()) {
            val fillPaint = SubtitlePainter.createTextPaint(Paint.Style.FILL, cinemaStyle.fillArgb, textSize, 0f, typeface)
            val metrics = fillPaint.fontMetrics
            val totalTextHeight = lines.size * lineHeight
            // Baseline of the first line, with the block centred vertically (ascent is negative).
            // Example: height 120, two 42 px lines, ascent -33 gives (120 - 84) / 2 + 33 = 51.
            val topY = ((heightPx - totalTextHeight) / 2f) - metrics.ascent
            val centerX = boxWidth / 2f
            val shadowPaint = if (cinemaStyle.shadowEnabled) {
                SubtitlePainter.createTextPaint(Paint.Style.FILL, cinemaStyle.shadowArgb, textSize, 0f, typeface)
            } else {
                null
            }
            val strokePaint = if (cinemaStyle.strokeEnabled && strokeWidthPx > 0f) {
                SubtitlePainter.createTextPaint(Paint.Style.STROKE, cinemaStyle.strokeArgb, textSize, strokeWidthPx, typeface)
            } else {
                null
            }
            // Draw order is shadow, then stroke, then fill, so the fill ends up on top; every line
            // uses the box's horizontal midpoint as x.
            lines.forEachIndexed { index, line ->
                val y = index * lineHeight + topY
                shadowPaint?.let {
                    // Canvas y grows downward, so a positive shadowOffsetY moves the shadow up.
                    canvas.drawText(
                        line.text,
                        centerX + cinemaStyle.shadowOffsetX,
                        y - cinemaStyle.shadowOffsetY,
                        it
                    )
                }
                strokePaint?.let { canvas.drawText(line.text, centerX, y, it) }
                canvas.drawText(line.text, centerX, y, fillPaint)
            }
        }

        // A layout with no lines discards the drawn bitmap and hides the quad, the same as the
        // empty-text case.
        if (lines.isEmpty()) {
            bitmap.recycle()
            textureRenderer.hide()
            lastRenderKey = currentDisplayText
            lastBitmapHeight = 0
            return
        }

        // Includes the wrapped line breaks but not the anchor or origin, since those only move the
        // quad.
        val cacheKey = listOf(
            currentDisplayText,
            boxWidthPx,
            boxHeightPx,
            fontPath,
            style,
            bitmap.width,
            bitmap.height,
            lines.joinToString("\n") { it.text }
        ).joinToString("|")
        // A matching key leaves the existing quad in place and drops the freshly drawn bitmap.
        if (cacheKey == lastRenderKey) {
            bitmap.recycle()
            return
        }
        textureRenderer.render(
            bitmap,
            Bucket.Transparent,
            CinemaSubtitleWorldTextLayoutPlanner.quadLocalTranslation(
                legacyTextOrigin,
                bitmap.height,
                anchor
            )
        )
        lastBitmapHeight = bitmap.height
        lastRenderKey = cacheKey
        // The bitmap is recycled right after the render call, so this method never keeps it.
        bitmap.recycle()
        // Reattaches to the remembered parent, so a quad removed by detach shows again after a new
        // upload.
        attachTo(parentNode)
    }

    /**
     * render normalizes this result again before using it.
     */
    private fun toCinemaStyle(source: SubtitleTextStyle): CinemaTextStyle {
        val normalized = source.normalized()
        return CinemaTextStyle(
            fillArgb = normalized.fillArgb,
            strokeEnabled = normalized.strokeEnabled,
            strokeArgb = normalized.strokeArgb,
            strokeWidth = normalized.strokeWidth,
            shadowEnabled = normalized.shadowEnabled,
            shadowArgb = normalized.shadowArgb,
            shadowOffsetX = normalized.shadowOffsetX,
            shadowOffsetY = normalized.shadowOffsetY
        )
    }
}
