/*
 * Lays out items in a grid whose default item params fill the row width and wrap the content
 * height.
 */
package com.alnedex.android.page.stage.ui.create.ai.fragment

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams
import androidx.recyclerview.widget.GridLayoutManager.LayoutParams as ItemLayoutParams2

class TagTemplateLayoutManager(context: Context, spanCount: Int) : GridLayoutManager(context, spanCount) {

    override fun generateDefaultLayoutParams(): ItemLayoutParams? {
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT; these apply to children added
        // without their own params.
        return ItemLayoutParams2(
            -1,
            -2
        )
    }

}
