/*
 * Builds a RecyclerView item whose view is a ComposeView created with ItemLayoutParams(-1, -2).
 * Its content, set in init, renders through a ComposeContentRenderer bound to this holder, and
 * titleState holds the item's PreContentItemState.
 */
package com.callevex.android.inner

import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

class ThreeDimenPropViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
    ComposeViews.createComposeView(parent, ItemLayoutParams(-1, -2), 6)
) {

    @JvmField
    val titleState = MathUtils.mutableStateOf(
        PreContentItemState(""),
        ViewCompositionStrategies.defaultPolicy
    )

    init {
        (itemView as ComposeView).setContent(
            ComposableLambda(
                -1644066992,
                ComposeContentRenderer(this, 1), true
            )
        )
    }
}
