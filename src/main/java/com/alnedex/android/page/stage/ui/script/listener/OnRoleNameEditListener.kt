/*
 * Callback that carries only the position of the role being renamed.
 */
package com.alnedex.android.page.stage.ui.script.listener

interface OnRoleNameEditListener {
    // 人物角色名字编辑
    fun onRoleNameModifty(position: Int)
}
