/*
 * A frame layout that sizes itself to a width:height ratio written as a string such as "16:9". The
 * ratio comes from the layoutRadio XML attribute only when both parts parse to positive numbers;
 * otherwise it stays "1:1". Setting layoutRadio in code requests a new layout pass.
 */
package com.brinotia.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.brinotia.pieces.R

class StandardRadioFrameLayout(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet, 0) {

    var layoutRadio: String = "1:1"
    set(value) {
        field = value
        requestLayout()
    }
    init {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.StandardRadioFrameLayout)
        array.getString(R.styleable.StandardRadioFrameLayout_layoutRadio)?.let {
            try {
                val split = it.split(":")
                val widthPart = split[0].toFloat()
                val heightPart = split[1].toFloat()
                if (widthPart > 0 && heightPart > 0) {
                    layoutRadio = it
                }
            } catch (_: Throwable) {
            }
        }
        array.recycle()
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val sp = layoutRadio.split(":")
        val widthPart = sp[0].toFloat()
        val heightPart = sp[1].toFloat()
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec))
        var mWidth = measuredWidth.toFloat()
        var mHeight = measuredHeight.toFloat()
        val height = mWidth * heightPart / widthPart

        // Take a ratio of 16:9 in a 1080x1000 slot. The fitted height is 607.5, which is less than
        // 1000, so the height shrinks to 607. In a 1080x500 slot the width shrinks to 888 instead.
        // An unspecified height mode always takes the height derived from the width.
        if (mHeight > height || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) mHeight = height
        else mWidth = mHeight * widthPart / heightPart
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(mWidth.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mHeight.toInt(), MeasureSpec.EXACTLY)
        )
    }
}
