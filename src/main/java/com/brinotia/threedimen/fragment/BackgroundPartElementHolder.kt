/*
 * Binds a BackgroundPartElementItem to a Compose-rendered card inside a recycled view holder. The
 * composition is set once at construction and reads a MutableState. Each drawData call builds a
 * fresh BackgroundPartCardState and writes it into that state, so Compose recomposes the card
 * without calling setContent again.
 */
package com.brinotia.threedimen.fragment

import android.view.LayoutInflater
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme

class BackgroundPartElementHolder(layoutInflater: LayoutInflater) :
    ActivityBoundViewHolder<BackgroundPartElementItem>(backgroundPartComposeView(layoutInflater)) {

    private val itemStateHolder: MutableState<BackgroundPartCardState> = mutableStateOf(BackgroundPartCardState())

    var itemState: BackgroundPartCardState
        get() = itemStateHolder.value
        private set(state) { itemStateHolder.value = state }

    init {
        (itemView as ComposeView).setContent {
            AppTheme {
                // Reading itemState goes through itemStateHolder, so this composable picks up
                // every later write from drawData.
                BackgroundPartCard(itemState)
            }
        }
    }

    override fun drawData(t: BackgroundPartElementItem) {
        val imgInfo = t.imgInfo
        val state = BackgroundPartCardState(
            type = imgInfo.type,
            value = imgInfo.value,
            isSelected = t.isSelect,
            isDownloading = (t.status == ThreeDimenElementStatus.DOWNLOADING),
            // a negative progress is shown as complete
            progress = if (t.progress >= 0) t.progress else 100
        )
        itemState = state
    }
}
