/*
 * Renders one style cell as a Compose view inside a RecyclerView holder. Binding swaps a single
 * state value that the composition reads, so each bind redraws the cell from that value.
 */
package com.callevex.android.inner

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.platform.ComposeView

class SkitImageStyleViewHolder(context: Context) :
    ActivityBoundViewHolder(ComposeView(context).apply {
        layoutParams = ItemLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }, 0) {

    // With neverEqualPolicy, every assignment triggers recomposition, even when the new
    // ItemUiState equals the old one.
    private val state: MutableState<ItemUiState> =
        mutableStateOf(ItemUiState(), policy = neverEqualPolicy())

    init {
        (itemView as ComposeView).setContent {
            val uiState by state
            ItStyleItem(
                drawableUrl = uiState.drawableUrl,
                tag = uiState.tag,
                isSelect = uiState.isSelect,
                isMember = uiState.isMember
            )
        }
    }

    fun bindItem(t: ListItem) {
        // A ContentItem supplies image, tag and membership, where memberLevel 1 gives true and 0
        // gives false; any other ListItem carries only its selection, with defaults for the rest.
        state.value =
            if (t is ContentItem) {
                ItemUiState(
                    drawableUrl = t.drawableUrl,
                    tag = t.tag,
                    isSelect = t.isSelected,
                    isMember = t.memberLevel > 0
                )
            } else {
                ItemUiState(isSelect = t.isSelected)
            }
    }

    override fun drawData(data: Any?) {
        // The data is cast to ListItem, so null or any other type throws here.
        bindItem(data as ListItem)
    }
}
