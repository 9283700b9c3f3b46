/*
 * Sizes itself to the largest box with the width:height ratio in layoutRadio that fits the offered
 * space, then measures its children at exactly that size. Setting the ratio requests a new layout.
 */
package com.alnedex.android.basics.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class FixedRadioFrameLayout : FrameLayout {

    var layoutRadio: String = "1:1"
        set(value) {
            field = value
            requestLayout()
        }

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs,
        0
    )


    @SuppressLint("ResourceType")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The ratio must be two numbers joined by ":", or the split or parse throws.
        val wh = layoutRadio.split(":")
        val ratioWidth = wh[0].toFloat()
        val ratioHeight = wh[1].toFloat()
        setMeasuredDimension(
            View.getDefaultSize(0, widthMeasureSpec),
            View.getDefaultSize(0, heightMeasureSpec)
        )
        var width = measuredWidth.toFloat()
        var height = measuredHeight.toFloat()
        // For 300x400 offered and "3:2", viewRadio = 300*2/3 = 200, which is less than 400, so the
        // result is 300x200. For 300x100, 100 is not greater than 200, so the width becomes
        // 100*3/2 = 150.
        val viewRadio = width * ratioHeight / ratioWidth
        if (height > viewRadio) {
            height = viewRadio
        } else {
            width = height * ratioWidth / ratioHeight
        }
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width.toInt(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height.toInt(), MeasureSpec.EXACTLY)
        )
    }
}
