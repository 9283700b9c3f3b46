package com.alnedex.android.play.stage.core.draw.huochairen.low.level.support

/**
 * 骨骼动画编辑
 */
enum class BoneAnimationActionEditMode {

    /**
     * 编辑现有动作模板
     */
    EDIT_EXIST_TEMPLATE,

    /**
     * 编辑别人绑定的动作的item
     */
    EDIT_ITEM_ONLY,

    /**
     * 创建自己的动作
     */
    CREATE_NEW

}
