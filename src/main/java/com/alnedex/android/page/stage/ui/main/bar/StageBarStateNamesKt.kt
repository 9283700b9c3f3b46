@file:JvmName("StageBarStateNamesKt")

package com.alnedex.android.page.stage.ui.main.bar

/**
 * 当前状态在unSelect之后应该转换到NORMAL状态的，名称的集合
 */
private val shouldChangeToNormalWhenUnSelectNameSet = setOf(
    StageBarStateNames.OPERATE_ELEMENT
)

/**
 * 是否应该在unSelect的时候，切换回NORMAL状态下
 */
fun shouldChangeToNormalWhenUnSelect(stateName: String) =
    shouldChangeToNormalWhenUnSelectNameSet.contains(stateName)
