/*
 * Lays items out in a grid of the given span count, with default item layout params that fill the
 * row width and wrap their height.
 */
package com.alnedex.android.page.user.user.center

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class UserCenterLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return GridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
