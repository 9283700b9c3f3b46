/*
 * A FrameLayout that hosts one ComposeView filling it completely, and that sizes itself as a
 * square so the Compose content gets a square area.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

internal class DiyRoleComposeContainer(context: Context) : FrameLayout(context) {
    val composeView = ComposeView(context).apply {
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT,
        )
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
    }

    init {
        addView(composeView)
    }

    // Keeps the container square: the height follows the measured width.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)

        if (width > 0) {
            // Children are measured with an exact height equal to the width, so the ComposeView is
            // laid out square too. For example, a width of 300 gives 300 by 300.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY))
            val s = measuredWidth
            setMeasuredDimension(s, s)
            return
        }

        // When the width spec size is 0, normal measurement applies and the container is not
        // forced square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
