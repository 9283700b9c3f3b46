/*
 * Decides, by set membership, whether unselecting an element should return the operate bar to the
 * normal state; only OPERATE_ELEMENT does.
 */
@file:JvmName("StageOperateBarStateNamesKt")

package com.alnedex.android.page.stage.ui.main.operate.bar

/**
 * 取消选中元素后需要切换到普通状态的操作面板名字
 */
private val shouldChangeToNormalWhenUnSelectNameSet: Set<String> = setOf(
    StageOperateBarStateNames.OPERATE_ELEMENT
)

/**
 * 当取消选中元素后，是否应该切换到普通状态
 */
fun shouldChangeToNormalWhenUnSelect(stateName: String): Boolean {
    return shouldChangeToNormalWhenUnSelectNameSet.contains(stateName)
}
