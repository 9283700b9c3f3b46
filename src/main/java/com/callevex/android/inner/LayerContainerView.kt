/*
 * Holds ViewLayer children and draws them only when at least one has its h flag set, while keeping
 * them out of layout. It measures to 0x0, ignores requestLayout and onLayout, and reports a child
 * count of zero except while its own dispatchDraw runs. isDispatchingDraw is the state that opens
 * the child count.
 */
package com.callevex.android.inner

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup

import com.brinotia.pieces.R

open class LayerContainerView(context: Context) : ViewGroup(context) {
    var isDispatchingDraw: Boolean = false

    init {
        clipChildren = false
        setTag(R.id.hide_in_inspector_tag, true)
    }

    /**
     * Gives callers access to the protected drawChild, converting the DrawCanvas to an Android
     * Canvas.
     */
    fun drawLayerChild(canvas: DrawCanvas, child: ViewLayer, drawingTime: Long) {
        super.drawChild(canvas.toAndroidCanvas(), child, drawingTime)
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // This calls super directly because the overridden getChildCount would return 0 here,
        // since the flag is not yet set.
        val count = super.getChildCount()
        var hasDirty = false
        for (i in 0 until count) {
            // Each child must be a ViewLayer, or the cast throws.
            val child = getChildAt(i) as ViewLayer
            if (child.h) {
                hasDirty = true
                break
            }
        }
        if (!hasDirty) {
            return
        }
        isDispatchingDraw = true
        try {
            super.dispatchDraw(canvas)
        } finally {
            isDispatchingDraw = false
        }
    }

    // Children are only reported while this container is drawing them.
    override fun getChildCount(): Int {
        return if (isDispatchingDraw) {
            super.getChildCount()
        } else {
            0
        }
    }

    final override fun requestLayout() {
    }

    public final override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    }

    public final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }
}
