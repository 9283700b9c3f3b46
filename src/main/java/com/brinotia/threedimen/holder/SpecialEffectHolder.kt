/*
 * Shows one special-effect item in a list, drawn with Compose inside the holder's item view. The
 * init block sets the composable content once, and it reads itemState. Each bind call swaps in a
 * new state object, and that triggers a recomposition. Items are rendered from a remote image when
 * the data has a URL, and from a drawable otherwise.
 */
package com.brinotia.threedimen.holder

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.fragment.special_effect.SpecialEffectItemData
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class SpecialEffectHolder(context: Context) : ActivityBoundViewHolder<SpecialEffectItemData>(currencyImageTextComposeView(context)) {

    /**
     * The adapter path passes isSelected as false every time. Selection only shows up when bind is
     * called directly.
     */
    override fun drawData(t: SpecialEffectItemData) {
        bind(t, false)
    }

    /**
     * The private setter means only bind can replace the state. The property is declared before
     * the init block, so it already exists when setContent runs.
     */
    var itemState by mutableStateOf(CurrencyImageTextState())
        private set

    companion object {
        var logger: Logger = LoggerFactory.getLogger(SpecialEffectHolder::class.java)

        fun create(context: Context): SpecialEffectHolder {
            return SpecialEffectHolder(context)
        }
    }

    init {
        (itemView as ComposeView).setContent {
                    AppTheme {
                        CurrencyImageTextItem(state = itemState)
                    }
                }
    }

    fun bind(t: SpecialEffectItemData, isSelected: Boolean) {
                // A null imgUrl selects Drawable mode, and the image URL becomes empty. Any
                // non-null URL, even a blank one, selects Image mode.
                itemState = CurrencyImageTextState(
                    title = t.name,
                    drawableRes = t.imgRes,
                    imageUrl = t.imgUrl.orEmpty(),
                    mode = if (t.imgUrl != null) CurrencyImageMode.Image else CurrencyImageMode.Drawable,
                    isSelected = isSelected
                )
            }
}
