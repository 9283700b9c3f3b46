/*
 * Horizontal, non-reversed linear layout manager whose default item layout params take the full
 * parent width, so each such item is as wide as the list.
 */
package com.alnedex.android.page.stage.ui.create.talk.start.proxy

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import androidx.recyclerview.widget.RecyclerView.LayoutParams as RecyclerLayoutParams

class ThreeDiConversationLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

    override fun generateDefaultLayoutParams(): RecyclerLayoutParams {
        // 调用父类的默认方法
        val defaultParams = super.generateDefaultLayoutParams()
        // The height is left at the parent's default.
        defaultParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        return defaultParams
    }
}
