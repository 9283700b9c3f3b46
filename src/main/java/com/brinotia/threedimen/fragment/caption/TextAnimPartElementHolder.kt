/*
 * Shows one text-animation option as a list row built from a ComposeView. The init block renders
 * CaptionOptionCard from itemState once, and each drawData call replaces itemState so Compose
 * redraws the card. The untyped drawData override casts its argument and forwards it to the typed
 * overload.
 */
package com.brinotia.threedimen.fragment.caption

import android.view.LayoutInflater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.R
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme

class TextAnimPartElementHolder(layoutInflater: LayoutInflater): ActivityBoundViewHolder<Any>(captionOptionComposeView(layoutInflater)) {
    // 使用普通的变量，要使 Compose 监听到变换，需要变量标记为 State
     internal var itemState: CaptionOptionCardState by mutableStateOf(
         CaptionOptionCardState(),
         neverEqualPolicy()
    )
        private set
    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                CaptionOptionCard(itemState)
            }
        }

    }

    override fun drawData(t: Any) {
        // Any argument that is not a TextAnimPartElementItem throws ClassCastException here.
        drawData(t as TextAnimPartElementItem)
    }

    fun drawData(t: TextAnimPartElementItem) {
        // A null textAnimData produces the ic_diy_prop_none image card instead of a named card.
        // Both branches use the same selection colors.
        itemState = t.textAnimData?.run {
            CaptionOptionCardState(
                text = this.name,
                isSelected = t.isSelect,
                selectedColor = Color(0xFFFFDA7A),
                unselectedColor = Color.Transparent
            )
        } ?: CaptionOptionCardState(
            imageRes = R.drawable.ic_diy_prop_none,
            isSelected = t.isSelect,
            selectedColor = Color(0xFFFFDA7A),
            unselectedColor = Color.Transparent
        )
    }
}
