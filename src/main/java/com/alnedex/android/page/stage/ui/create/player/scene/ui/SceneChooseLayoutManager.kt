package com.alnedex.android.page.stage.ui.create.player.scene.ui

import androidx.recyclerview.widget.GridLayoutManager

import com.callevex.android.inner.ItemLayoutParams
import com.callevex.android.inner.ItemLayoutParams2

/**
 * 场景选择列表的布局管理器。
 */
class SceneChooseLayoutManager protected constructor() :
    GridLayoutManager(0) {

    /**
     * Default item params use -1 (MATCH_PARENT) then -2 (WRAP_CONTENT), as in
     * TagTemplateLayoutManager.
     */
    override fun generateDefaultLayoutParams(): ItemLayoutParams? {
        return ItemLayoutParams2(
            -1,
            -2
        )
    }

}
