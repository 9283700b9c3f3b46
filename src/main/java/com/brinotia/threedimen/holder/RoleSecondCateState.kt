package com.brinotia.threedimen.holder

/**
 * 二级分类项的声明式状态。
 *
 * @property name       分类名（已按系统语言本地化）。
 * @property isSelected 是否选中：true 走胶囊选中态，false 走未选中态。
 */
data class RoleSecondCateState(
    val name       : String  = "",
    val isSelected : Boolean = false,
)
