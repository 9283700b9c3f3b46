package com.brinotia.threedimen.fragment

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams
import androidx.recyclerview.widget.GridLayoutManager.LayoutParams as ItemLayoutParams2

/**
 * Four spans per row. Default item params fill the cell width and wrap the height to the content.
 */
class PartElementLayoutManager(context: Context) :
    GridLayoutManager(context, 4) {

    override fun generateDefaultLayoutParams(): ItemLayoutParams {
        return ItemLayoutParams2(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
