/*
 * Arranges RecyclerView items in one horizontal row, laid out from start to end because the
 * reverse-layout flag passed to the superclass is false.
 */
package com.alnedex.android.page.stage.ui.create.skit.holder

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SkitRoleCatLayoutManager protected constructor(context: android.content.Context) :
    LinearLayoutManager(context, HORIZONTAL, false) {

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        throw NullPointerException()
    }
}
