/*
 * Row holder whose compose container gets an empty composition, so it draws no composed content
 * and ignores every bound item.
 */
package com.brinotia.threedimen.holder

import android.view.LayoutInflater
import com.callevex.android.inner.ActivityBoundViewHolder

class ElementShowDownHolder(layoutInflater: LayoutInflater) : ActivityBoundViewHolder<PartBranchItem>(
    diyRolePartTabComposeView(layoutInflater)
) {
    init {
        (itemView as DiyRoleComposeContainer).composeView.setContent {
        }
    }

    override fun drawData(t: PartBranchItem) {
        // 无需绑定数据
    }
}
