/*
 * After the holder's view is laid out, centres it horizontally under the anchor bounds, places it
 * holder.layoutId below the anchor's bottom, and then hands off to another layout listener.
 */
package com.callevex.android.inner

import android.view.ViewTreeObserver
import android.widget.FrameLayout

class PositionLayoutListener(val holder: OverlayViewHolder, val anchor: Bounds3) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        holder.view!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val layoutParams = holder.view!!.layoutParams as FrameLayout.LayoutParams
        // For example, anchor left 100, anchor width 200 and view width 80 give 100 + 60 = 160.
        val positionX = anchor.left + (anchor.width - holder.view!!.width) / 2
        layoutParams.leftMargin = positionX.toInt()
        layoutParams.topMargin = (anchor.height + anchor.top + holder.layoutId).toInt()
        holder.view!!.requestLayout()
        holder.view!!.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(holder, 3))
    }
}
