/*
 * Shows a TransitionItemData as an image-and-text Compose item whose content is set once and reads
 * itemState. bind replaces that state, and drawData always binds as unselected. Callers that track
 * selection call bind directly.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.R
import com.brinotia.threedimen.fragment.transition.TransitionItemData
import com.callevex.android.inner.AppTheme
import com.callevex.android.inner.BaseViewHolder
import org.slf4j.LoggerFactory

class TransitionHolder(context: Context) : BaseViewHolder<TransitionItemData>(currencyImageTextComposeView(context)) {
    companion object {
        var logger = LoggerFactory.getLogger(TransitionHolder::class.java)
        fun create(context: Context): TransitionHolder {
            return TransitionHolder(context)
        }
    }
    private var itemState by mutableStateOf(CurrencyImageTextState())
    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                CurrencyImageTextItem(itemState)
            }
        }
    }
    override fun drawData(t: TransitionItemData) {
        // The adapter path never marks an item selected, so selection must come through a later
        // bind call.
        bind(t, false)
    }
    fun bind(t: TransitionItemData, isSelected: Boolean) {
        // ic_item_none is always passed, and mode picks the source. A non-empty imgUrl gives
        // GifLoop with that URL, while an empty one gives Drawable.
        itemState = CurrencyImageTextState(
            title = t.name,
            drawableRes = R.drawable.ic_item_none,
            imageUrl = t.imgUrl,
            mode = if (t.imgUrl.isNotEmpty()) CurrencyImageMode.GifLoop else CurrencyImageMode.Drawable,
            isSelected = isSelected,
        )
    }
}
