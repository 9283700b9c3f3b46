package com.alnedex.android.basics.ui.widget.viewpager.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View

/**
 * A row of dots, one per page, centred in the view: the current page's dot is drawn larger and
 * in the selected colour, and while the pager scrolls the size moves between the two pages.
 */
class ScaleCircleNavigator(context: Context) : View(context), IPagerNavigator {

    private val density = context.resources.displayMetrics.density
    private val minRadius = 3 * density
    private val maxRadius = 4 * density
    private val spacing = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var circleCount = 0
    private var position = 0
    private var offset = 0f

    var normalCircleColor: Int = Color.LTGRAY
    var selectedCircleColor: Int = Color.WHITE

    fun setCircleCount(count: Int) {
        circleCount = count
    }

    override fun notifyDataSetChanged() {
        if (position >= circleCount) {
            position = (circleCount - 1).coerceAtLeast(0)
            offset = 0f
        }
        requestLayout()
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.position = position
        this.offset = positionOffset
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wantWidth = (circleCount * 2 * maxRadius + (circleCount - 1).coerceAtLeast(0) * spacing).toInt() + paddingLeft + paddingRight
        val wantHeight = (2 * maxRadius).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (circleCount <= 0) return
        val rowWidth = circleCount * 2 * maxRadius + (circleCount - 1) * spacing
        var cx = (width - rowWidth) / 2f + maxRadius
        val cy = height / 2f
        for (i in 0 until circleCount) {
            // 1 on the current page, 0 on pages that are not involved in the scroll
            val weight = when (i) {
                position -> 1 - offset
                position + 1 -> offset
                else -> 0f
            }
            paint.color = if (weight >= 0.5f) selectedCircleColor else normalCircleColor
            canvas.drawCircle(cx, cy, minRadius + (maxRadius - minRadius) * weight, paint)
            cx += 2 * maxRadius + spacing
        }
    }
}
