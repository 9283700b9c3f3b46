/*
 * Callback for when a single play role is chosen.
 */
package com.alnedex.android.page.stage.ui.main.bar.toolbar.element

import com.alnedex.android.direct.service.bean.PlayRoleOnApi

interface OnRoleSingleChooseListener {

    fun onRoleChoose(playRoleOnApi: PlayRoleOnApi)

}
