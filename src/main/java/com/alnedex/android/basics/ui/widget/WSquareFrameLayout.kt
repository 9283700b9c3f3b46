package com.alnedex.android.basics.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class WSquareFrameLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )
        // Children are just made to fill our space.
        var childWidthSize = measuredHeight
        // Square spec built from the measured height.
        val newSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY)
        // Both specs come from the measured height, so this layout and its children become height
        // × height. A height of 300 gives 300 × 300 whatever width the parent offered.
        super.onMeasure(newSpec, newSpec)
    }
}
