/*
 * Rebuilds the border path on every draw from the current width and height. It then strokes up to
 * three layers in order: the white selection border, the progress segment measured along that
 * path, and the index text. Each setter invalidates, so a change redraws.
 */
package com.alnedex.android.page.stage.ui.main.zone.paragraph.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.util.AttributeSet
import android.view.View

/**
 * Draws progress as a line running clockwise around the view's border from the top-left corner,
 * plus the paragraph number in the top-left corner. A selected view gets a full highlight border.
 */
class SquareProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = context.resources.displayMetrics.density
    /**
     * The stroke is 3 dp; at density 2 it is 6 px.
     */
    private val strokeWidth = 3 * density

    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SquareProgressView.strokeWidth
        color = Color.parseColor("#FF7766FF")
    }
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@SquareProgressView.strokeWidth
        color = Color.WHITE
    }
    private val indexPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 11 * density
    }

    /** 0..100 */
    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    /** Shown when above 0. */
    var index: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private val border = Path()
    private val segment = Path()

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The path is inset by half the stroke so the full line width stays inside the view.
        val half = strokeWidth / 2
        border.reset()
        border.moveTo(half, half)
        border.lineTo(width - half, half)
        border.lineTo(width - half, height - half)
        border.lineTo(half, height - half)
        border.close()
        if (isSelected) {
            canvas.drawPath(border, selectPaint)
        }
        if (progress > 0) {
            // Example: in a 200x100 view with stroke 6, half is 3. The edges are 194, 94, 194 and
            // 94, so the perimeter is 576. At 50 the segment is 288 long, which covers exactly the
            // top and right edges.
            val measure = PathMeasure(border, true)
            segment.reset()
            measure.getSegment(0f, measure.length * progress / 100f, segment, true)
            canvas.drawPath(segment, progressPaint)
        }
        if (index > 0) {
            // The baseline sits one text size below twice the stroke, so the digits stay inside
            // the top-left corner.
            canvas.drawText(index.toString(), strokeWidth * 2, strokeWidth * 2 + indexPaint.textSize, indexPaint)
        }
    }
}
