/*
 * Shows one part-branch item as a small compose icon. Each bound PartBranchItem becomes a
 * DiyRoleIconState stored in Compose state, so the content set once in init recomposes on every
 * bind.
 */
package com.brinotia.threedimen.holder

import android.view.LayoutInflater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brinotia.threedimen.R
import com.brinotia.threedimen.element.ThreeDimenElementStatus
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme

class ElementHolder(layoutInflater: LayoutInflater) : ActivityBoundViewHolder<PartBranchItem>(
    diyRolePartTabComposeView(layoutInflater)
) {
    /**
     * drawData updates the view only by replacing this value, which the composition reads and
     * redraws.
     */
    private var itemState by mutableStateOf(DiyRoleIconState())

    init {
        (itemView as DiyRoleComposeContainer).composeView.setContent {
            AppTheme {
                DiyRoleSmallIcon(itemState)
            }
        }
    }

    /**
     * When materialInfo is null, itemState is reset to the default state.
     */
    override fun drawData(t: PartBranchItem) {
        t.materialInfo?.let {
            // A negative progress is shown as 100, so -1 yields 100 while 40 stays 40.
            itemState = DiyRoleIconState(
                iconUrl = it.iconUrl,
                iconRes = R.drawable.ic_diy_item_no_selector,
                isSelected = t.isSelected,
                isDownloading = t.status == ThreeDimenElementStatus.DOWNLOADING,
                progress = if (t.progress >= 0) t.progress else 100,
                centerIcon = true
            )
        } ?: run { itemState = DiyRoleIconState() }
    }
}
