/*
 * Grid layout manager whose children default to filling the row width and wrapping their content
 * height.
 */
package com.alnedex.android.page.stage.ui.create.player.scene.ui

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

import androidx.recyclerview.widget.RecyclerView.LayoutParams as ItemLayoutParams
import androidx.recyclerview.widget.GridLayoutManager.LayoutParams as ItemLayoutParams2

/**
 * 场景选择列表的布局管理器。
 */
class SceneChooseLayoutManager protected constructor(context: Context, spanCount: Int) :
    GridLayoutManager(context, spanCount) {

    override fun generateDefaultLayoutParams(): ItemLayoutParams? {
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT. These are used only when a child arrives
        // without layout params.
        return ItemLayoutParams2(
            -1,
            -2
        )
    }

}
