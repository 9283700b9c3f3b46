package com.alnedex.android.page.user.user.center

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.ItemLayoutParams2

/**
 * Grid layout manager whose default item params fill the width and wrap the content height.
 */
class UserCenterLayoutManager(spanCount: Int) : GridLayoutManager(spanCount) {
    override fun generateDefaultLayoutParams(): ItemLayoutParams {
        return ItemLayoutParams2(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
