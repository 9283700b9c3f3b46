/*
 * Lays items out in one horizontal, non-reversed row, and sets the default size of items that have
 * no layout params of their own.
 */
package com.alnedex.android.page.main.ui.square.proxy

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams

class SquareMaterialProxyLayoutManager protected constructor() : LinearLayoutManager(null, RecyclerView.HORIZONTAL, false) {
    /**
     * Items built with these defaults span the RecyclerView's full width and take the height of
     * their content, so each fills one page-wide slot in the row.
     */
    override fun generateDefaultLayoutParams(): ItemLayoutParams {
        val layoutParams = super.generateDefaultLayoutParams()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        return layoutParams
    }
}
