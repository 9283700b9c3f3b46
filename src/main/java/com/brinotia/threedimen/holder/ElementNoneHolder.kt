/*
 * Shows the none choice of a part branch: the icon is always the none drawable, and only the
 * selection flag follows the bound item.
 */
package com.brinotia.threedimen.holder

import android.view.LayoutInflater
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.brinotia.threedimen.R
import com.callevex.android.inner.ActivityBoundViewHolder
import com.callevex.android.inner.AppTheme

class ElementNoneHolder(layoutInflater: LayoutInflater) : ActivityBoundViewHolder<PartBranchItem>(
    diyRolePartTabComposeView(layoutInflater)
) {
    /**
     * Starting with the none drawable keeps the icon correct even before the first bind.
     */
    private var itemState by mutableStateOf(
        DiyRoleIconState(iconRes = R.drawable.ic_diy_prop_none)
    )

    init {
        (itemView as DiyRoleComposeContainer).composeView.setContent {
            AppTheme {
                DiyRoleSmallIcon(itemState)
            }
        }
    }

    override fun drawData(t: PartBranchItem) {
        itemState = DiyRoleIconState(
            iconRes = R.drawable.ic_diy_prop_none,
            isSelected = t.isSelected,
            centerIcon = true
        )
    }
}
