/*
 * A RecyclerView row that renders a skin as an info card with Compose. The ComposeView's content
 * is set once in init and reads skinState, so bind only replaces the state value and Compose
 * redraws the row.
 */
package com.callevex.android.inner

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.direct.service.bean.SkinBaseInfoElementFromApi

class SkinItemViewHolder(parent: ViewGroup) :
    RecyclerView.ViewHolder(ViewFactory.createComposeView(parent)), ItemBinder {

    companion object {
    }

    /**
     * Stays null until the first matching bind; while it is null the row draws nothing.
     */
    private val skinState: MutableState<SkinBaseInfoElementFromApi?> =
        mutableStateOf(null)

    init {
        (itemView as ComposeView).setContent {
            // Reading skinState.value inside setContent makes the row recompose each time bind
            // assigns a new value.
            skinState.value?.let {
                SkinItemContent(it)
            }
        }
    }



    override fun bind(dataPosition: Int, data: Any?) {
        // Data of any other type is ignored, so the row keeps showing the previous skin.
        if (data is SkinBaseInfoElementFromApi) {
            skinState.value = data
        }
    }

    @Composable
    private fun SkinItemContent(data: SkinBaseInfoElementFromApi) {

        // Only the skin's name and url reach the card.
        CardComposables.renderInfoCard(data.name, data.url)
    }
}
