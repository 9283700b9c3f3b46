/*
 * Linear layout manager with a caller-chosen orientation and no reversed layout, whose default
 * item layout params fill the parent's width.
 */
package com.alnedex.android.page.stage.ui.create.talk.start.proxy

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import androidx.recyclerview.widget.RecyclerView.LayoutParams as RecyclerLayoutParams

class PreContentRecycleLayoutManager(context: Context, orientation: Int) : LinearLayoutManager(context, orientation, false) {

    override fun generateDefaultLayoutParams(): RecyclerLayoutParams {
        // 调用父类的默认方法
        val defaultParams = super.generateDefaultLayoutParams()
        // Only the width is replaced; the height keeps the parent's default.
        defaultParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return defaultParams
    }
}
