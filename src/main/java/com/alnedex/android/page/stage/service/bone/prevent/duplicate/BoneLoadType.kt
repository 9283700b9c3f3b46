/*
 * Names the kinds of load, from item lists to skeleton, skin and animation data, with list forms
 * for skin and animation.
 */
package com.alnedex.android.page.stage.service.bone.prevent.duplicate

enum class BoneLoadType {
    /**
     * 识图加载
     */
    CONFIRM_ITEM,

    /**
     * 常用加载
     */
    SPEC_ITEM,

    /**
     *  列表分类加载
     */
    COMMON_ITEM,

    /**
     * 加载骨骼数据
     */
    SKELETON,

    /**
     * 加载骨骼贴纸材料
     */
    SKIN,

    SKIN_LIST,

    /**
     * 加载骨骼动画
     */
    ANIMATION,

    ANIMATION_LIST,

}
