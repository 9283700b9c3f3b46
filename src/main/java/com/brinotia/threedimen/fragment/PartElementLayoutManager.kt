/*
 * Lays part elements out in a four-column grid whose default child params fill the cell width and
 * wrap their height.
 */
package com.brinotia.threedimen.fragment

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PartElementLayoutManager(context: Context) :
    GridLayoutManager(context, 4) {

    /**
     * Applies to children that bring no params of their own.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return GridLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
