/*
 * Maps a horizontal touch position onto a hue between 0 and 360 degrees and keeps it in hue.
 * onSizeChanged lays out the bar and its gradient, onDraw paints the bar and a ring at the current
 * hue, and onTouchEvent and setColor both write hue. Only touches call the listener, so setting a
 * colour from code never echoes back as a change.
 */
package com.brinotia.threedimen.fragment.caption

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Horizontal hue bar for the caption colour: a touch or drag picks the fully saturated, fully
 * bright colour under the finger and reports it; setColor moves the marker to a colour's hue.
 */
class ColorPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Seven stops 60 degrees apart, from 0 to 360, spread evenly across the bar because the
     * positions argument is null.
     */
    private val hues = IntArray(7) { Color.HSVToColor(floatArrayOf(it * 60f, 1f, 1f)) }
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // A 3dp stroke converted to pixels with the screen density.
        strokeWidth = 3f * resources.displayMetrics.density
        color = Color.WHITE
    }
    private val bar = RectF()
    private var hue = 0f
    private var listener: ((Int) -> Unit)? = null

    fun setOnColorChangedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** Shows color's hue as the selection, without reporting it. */
    fun setColor(color: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hue = hsv[0]
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The inset is a quarter of the height on every side, so the bar is half the view's
        // height; for w=240 and h=80 the bar runs from x 20 to 220 and y 20 to 60.
        val inset = h / 4f
        bar.set(inset, inset, w - inset, h - inset)
        // The gradient is rebuilt only here, so its ends always line up with the bar's left and
        // right edges.
        barPaint.shader = LinearGradient(bar.left, 0f, bar.right, 0f, hues, null, Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        val radius = bar.height() / 2
        canvas.drawRoundRect(bar, radius, radius, barPaint)
        // For hue 180 on that 20–220 bar, x = 20 + 200 × 0.5 = 120.
        val x = bar.left + bar.width() * hue / 360f
        // The ring's radius is half the bar height plus the stroke width, so it stays outside the
        // bar's rounded ends.
        canvas.drawCircle(x, bar.centerY(), radius + markerPaint.strokeWidth, markerPaint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before the first layout the bar is empty, and dividing by its zero width would give no
        // usable fraction.
        if (bar.width() <= 0f) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // Touches left or right of the bar are clamped to its ends, so dragging beyond it
                // keeps hue between 0 and 360.
                val fraction = ((event.x - bar.left) / bar.width()).coerceIn(0f, 1f)
                hue = fraction * 360f
                invalidate()
                // A touch at the right end stores hue 360 so the marker stays there, while % 360
                // turns it into 0 and reports the same red as the left end; every down, move and
                // up reports a colour, so a drag sends many.
                listener?.invoke(Color.HSVToColor(floatArrayOf(hue % 360f, 1f, 1f)))
                return true
            }
        }
        // Other actions, such as cancel, get the default handling.
        return super.onTouchEvent(event)
    }
}
