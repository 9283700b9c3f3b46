/*
 * Binds a three-dimen element to a square Compose item inside a RecyclerView row. The holder keeps
 * a single Compose state value, itemState. init sets the content once, and that content reads
 * itemState. drawData and drawNone only replace itemState, and each replacement recomposes the
 * item with the new values.
 */
package com.brinotia.threedimen.holder

import android.view.LayoutInflater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.brinotia.threedimen.element.ThreeDimenElementWrapper
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme

internal class DiyPropHolder(layoutInflater: LayoutInflater) : ActivityBoundViewHolder<ThreeDimenElementWrapper>(
    diyRoleGridComposeView(layoutInflater),
) {
    private var itemState by mutableStateOf(DiyRoleSquareState())

    override fun drawData(t: ThreeDimenElementWrapper) {
        itemState = DiyRoleSquareState(
            iconUrl = t.threeDimen.iconUrl,
            isSelected = t.isSelect,
            isDownloading = t.status == ThreeDimenElementStatus.DOWNLOADING,
            progress = when {
                // A negative progress is shown as 100. For example, -1 becomes 100, while 40 stays
                // 40.
                t.progress >= 0 -> t.progress
                else -> 100
            },
        )
    }

    init {
        (itemView as DiyRoleComposeContainer).composeView.setContent {
            AppTheme {
                DiyRoleSquareItem(itemState)
            }
        }
    }

    fun drawNone(isSelect: Boolean) {
        // The "none" entry uses a fixed local icon and its own selected and unselected colors. It
        // has no URL, download flag or progress.
        itemState = DiyRoleSquareState(
            iconRes = R.drawable.ic_diy_prop_none,
            isSelected = isSelect,
            selectedColor = Color(0xFFFFDA7A),
            unselectedColor = Color(0xFFF7F8FD),
        )
    }
}
