/*
 * A view that consumes every touch event it receives, so touches never reach views beneath it.
 */
package com.brinotia.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

class MaskView : View {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return true
    }
}
