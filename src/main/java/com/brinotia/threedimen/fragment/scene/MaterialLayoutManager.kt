/*
 * Four-column grid for the material list, whose default item params fill the cell width and wrap
 * their height. The fragment's span lookup lets the footer take all four columns.
 */
package com.brinotia.threedimen.fragment.scene

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class MaterialLayoutManager(context: Context?) :
    GridLayoutManager(context, 4) {
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return GridLayoutManager.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
