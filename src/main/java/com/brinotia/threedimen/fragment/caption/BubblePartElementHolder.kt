/*
 * Shows one bubble caption option as a Compose card inside a RecyclerView holder. The card reads
 * itemState, which is snapshot state, so each drawData call that replaces it recomposes the
 * existing card rather than building a new view.
 */
package com.brinotia.threedimen.fragment.caption

import android.view.LayoutInflater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ContentWrapper

class BubblePartElementHolder(
    layoutInflater: LayoutInflater
) : ActivityBoundViewHolder<BubblePartElementItem>(captionOptionComposeView(layoutInflater)) {

    var itemState by mutableStateOf(CaptionOptionCardState())
        private set

    init {
        val rootView = itemView as ComposeView
        rootView.setContent {
            ContentWrapper {
                CaptionOptionCard(itemState)
            }
        }
    }

    override fun drawData(t: BubblePartElementItem) {
        // A null bubble is the none option, shown with a drawable and an empty URL. A negative
        // progress becomes 100, so -1 shows as full, while 0 to 99 pass through unchanged.
        itemState = CaptionOptionCardState(
            imageUrl = t.bubble?.icon_url ?: "",
            imageRes = if (t.bubble == null) R.drawable.ic_diy_prop_none else null,
            isSelected = t.isSelect,
            isDownloading = t.status == ThreeDimenElementStatus.DOWNLOADING,
            progress = if (t.progress >= 0) t.progress else 100,
        )
    }

}
