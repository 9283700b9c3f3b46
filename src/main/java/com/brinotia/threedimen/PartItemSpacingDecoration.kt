/*
 * Gives each part category tab 12 dp on its left and right, converted to pixels for each view.
 * Neighbouring tabs therefore sit 24 dp apart, and the row ends keep 12 dp.
 */
package com.brinotia.threedimen

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callevex.android.inner.DensityUtil

class PartItemSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val offerValue = 12f
        outRect.left = DensityUtil.dp2px(view.context, offerValue)
        outRect.right = DensityUtil.dp2px(view.context, offerValue)
    }

}
