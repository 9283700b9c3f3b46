package com.alnedex.android.page.stage.ui.create.talk.start.proxy

import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.callevex.android.inner.RecyclerLayoutParams

class PreContentRecycleLayoutManager(orientation: Int) : LinearLayoutManager(orientation) {

    override fun generateDefaultLayoutParams(): RecyclerLayoutParams {
        // 调用父类的默认方法
        val defaultParams = super.generateDefaultLayoutParams()
        // Items created without their own params take the full width of the RecyclerView, so each
        // item fills one row.
        defaultParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return defaultParams
    }
}
