/*
 * An ImageView that clips its drawing to a rounded rectangle. The corner radius is read once from
 * the CornerImageView_corner attribute and defaults to 0, which gives square corners. The clip
 * path is rebuilt from the current size on every draw.
 */
package com.alnedex.android.basics.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.alnedex.android.basics.ui.R

class CornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Radius in pixels. The same value is used for both the x and y radius.
     */
    private var mCorner: Int = 0
    private val clipPath = Path()

    init {
        val obtainStyledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.CornerImageView)
        mCorner = obtainStyledAttributes.getInt(R.styleable.CornerImageView_corner, 0)
        // Recycling the TypedArray after reading is required before it can be reused.
        obtainStyledAttributes.recycle()
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        //更新裁剪区域
        val width = this.width
        val height = this.height
        // Reset and rebuilt on every draw, so the clip follows size changes without any extra
        // bookkeeping. For example, a 200x100 view with corner 20 clips to a rectangle of that
        // size with corners of radius 20.
        clipPath.reset()
        clipPath.addRoundRect(
            RectF(0f, 0f, width.toFloat(), height.toFloat()),
            mCorner.toFloat(), mCorner.toFloat(), Path.Direction.CW
        )
        // The clip is applied before super.onDraw, so the image is only painted inside the rounded
        // shape.
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
