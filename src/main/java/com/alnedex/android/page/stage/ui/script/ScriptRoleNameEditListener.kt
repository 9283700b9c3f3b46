/*
 * Opens a rename dialog for one role and writes the accepted name back to it.
 */
package com.alnedex.android.page.stage.ui.script

import com.alnedex.android.page.stage.ui.script.adapter.RoleAdapter
import com.alnedex.android.page.stage.ui.script.listener.OnEditTextResultListener
import com.alnedex.android.page.stage.ui.script.listener.OnRoleNameEditListener

/**
 * 角色命名编辑监听器
 */
class ScriptRoleNameEditListener(
    private val host: ScriptCreateActivity,
    private val roleAdapter: RoleAdapter
) : OnRoleNameEditListener {

    override fun onRoleNameModifty(adapterPosition: Int) {
        // 角色重命名
        host.editCustomDialog(2, host.playScriptDetail.role_list[adapterPosition].name, object : OnEditTextResultListener {
            override fun onEditResult(result: String) {
                // Only the edited row is refreshed.
                host.playScriptDetail.role_list[adapterPosition].name = result
                roleAdapter.notifyItemChanged(adapterPosition)
            }
        })
    }
}
