package com.brinotia.android.direct.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A FrameLayout whose height follows its width at the ratio layoutRadio ("width:height", e.g.
 * "9:16" for a portrait video thumbnail).
 */
class StandardV2RadioFrameLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet, 0) {

    var layoutRadio: String = "1:1"
        set(value) {
            field = value
            requestLayout()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parts = layoutRadio.split(":")
        val ratioWidth = parts.getOrNull(0)?.toFloatOrNull() ?: 1f
        val ratioHeight = parts.getOrNull(1)?.toFloatOrNull() ?: 1f
        val width = getDefaultSize(0, widthMeasureSpec)
        // e.g. "9:16" at a width of 540 gives a height of 960.
        val height = if (ratioWidth > 0 && ratioHeight > 0) (width * ratioHeight / ratioWidth).toInt() else width
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }
}
