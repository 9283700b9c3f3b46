/*
 * Binds PartElementItem data into a square grid cell drawn with Compose. Each bind replaces
 * itemState, which recomposes DiyRoleSquareItem. drawData shows the item icon with its download
 * state, and drawNone shows a local-photo placeholder.
 */
package com.brinotia.threedimen.holder

import android.view.LayoutInflater
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.ContentWrapper

class PartElementHolder(layoutInflater: LayoutInflater) :
    ActivityBoundViewHolder<PartElementItem>(diyRoleGridComposeView(layoutInflater)) {

    private var itemState by mutableStateOf(DiyRoleSquareState())

    /**
     * The item view is cast to DiyRoleComposeContainer, and its inner composeView hosts the
     * content.
     */
    init {
        (itemView as DiyRoleComposeContainer).composeView.setContent {
            ContentWrapper {
                DiyRoleSquareItem(state = itemState)
            }
        }
    }

    /**
     * isDownloading is true only when status equals DOWNLOADING. A negative progress is shown as
     * 100, so −1 becomes 100, while 0 to 100 passes through as it is.
     */
    override fun drawData(t: PartElementItem) {
        itemState = DiyRoleSquareState(
            iconUrl = t.mapImgInfo.icon,
            isSelected = t.isSelect,
            isDownloading = t.status == ThreeDimenElementStatus.DOWNLOADING,
            progress = if (t.progress >= 0) t.progress else 100,
        )
    }

    /**
     * Uses a drawable resource instead of an icon URL, centred, with only the given selection
     * flag.
     */
    fun drawNone(isSelect: Boolean) {
        itemState = DiyRoleSquareState(
            iconRes = R.drawable.ic_diy_local_photo,
            isSelected = isSelect,
            centerIcon = true,
        )
    }
}
