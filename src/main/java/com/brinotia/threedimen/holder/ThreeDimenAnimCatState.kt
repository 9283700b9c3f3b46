package com.brinotia.threedimen.holder

/**
 * 三维动画分类标签列表项状态。
 */
internal data class ThreeDimenAnimCatState(
    val name: String = "",
    val isSelected: Boolean = false,
)
