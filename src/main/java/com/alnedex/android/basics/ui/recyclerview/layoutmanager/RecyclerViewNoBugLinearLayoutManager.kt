package com.alnedex.android.basics.ui.recyclerview.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.slf4j.LoggerFactory

/**
 * A LinearLayoutManager for lists whose data may change under a pending layout: the
 * "Inconsistency detected" IndexOutOfBoundsException RecyclerView then throws is logged instead
 * of ending the app, and the next layout pass draws the list again.
 */
class RecyclerViewNoBugLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            logger.error("onLayoutChildren", e)
        }
    }

    override fun supportsPredictiveItemAnimations(): Boolean = false

    companion object {
        private val logger = LoggerFactory.getLogger(RecyclerViewNoBugLinearLayoutManager::class.java)
    }
}
