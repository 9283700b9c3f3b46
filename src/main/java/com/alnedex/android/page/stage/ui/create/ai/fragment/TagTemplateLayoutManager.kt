package com.alnedex.android.page.stage.ui.create.ai.fragment

import androidx.recyclerview.widget.GridLayoutManager

import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.ItemLayoutParams2

class TagTemplateLayoutManager(spanCount: Int) : GridLayoutManager(spanCount) {

    override fun generateDefaultLayoutParams(): ItemLayoutParams? {
        // Default item params: -1 is MATCH_PARENT and -2 is WRAP_CONTENT in Android.
        return ItemLayoutParams2(
            -1,
            -2
        )
    }

}
