/*
 * Callback for choosing a single role, or for creating one by name.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose.role

import com.alnedex.android.direct.service.bean.PlayRoleOnApi

interface OnRoleSingleChooseListener {
    fun onRoleChoose(role: PlayRoleOnApi?)
    fun onRoleCreate(name: String?)
}
