/*
 * Declares the two callbacks a role picker reports through: one gets a new role name, the other an
 * existing PlayRoleOnApi.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose

import com.alnedex.android.direct.service.bean.PlayRoleOnApi

/**
 * 角色单选回调：onRoleChoose 选择已有角色，onRoleCreate 新增角色
 */
interface OnRoleSingleChooseListener {
    fun onRoleCreate(roleName: String)
    fun onRoleChoose(playRoleOnApi: PlayRoleOnApi)
}
