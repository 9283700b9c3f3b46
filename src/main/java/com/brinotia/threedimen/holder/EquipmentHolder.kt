/*
 * Shows an equipment entry as a titled image inside a ComposeView, building a
 * CurrencyImageTextState from each EquipmentItemData. Binding through drawData always marks the
 * item unselected, so callers that track selection call bind directly. Each assignment to
 * itemState recomposes the content set in init.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.fragment.equipment.EquipmentItemData
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class EquipmentHolder(
    context: Context
) : ActivityBoundViewHolder<EquipmentItemData>(currencyImageTextComposeView(context)) {

    private var itemState by mutableStateOf(CurrencyImageTextState())

    /**
     * The cast assumes currencyImageTextComposeView returns a ComposeView; any other view type
     * throws ClassCastException during construction.
     */
    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                CurrencyImageTextItem(state = itemState)
            }
        }
    }

    override fun drawData(t: EquipmentItemData) {
        bind(t = t, isSelected = false)
    }

    /**
     * Builds a fresh state on each call, so nothing from the previous item carries over.
     */
    fun bind(t: EquipmentItemData, isSelected: Boolean) {
        itemState = CurrencyImageTextState(
            title = t.name,
            drawableRes = t.imgUrl,
            mode = CurrencyImageMode.Drawable,
            isSelected = isSelected
        )
    }

    companion object {
        var logger: Logger = LoggerFactory.getLogger(EquipmentHolder::class.java)
        fun create(context: Context): EquipmentHolder {
            return EquipmentHolder(context)
        }
    }
}
