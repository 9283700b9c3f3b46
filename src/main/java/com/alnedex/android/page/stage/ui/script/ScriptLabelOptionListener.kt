/*
 * Adds and removes tags on the host's script and refreshes the label list after each change.
 */
package com.alnedex.android.page.stage.ui.script

import com.alnedex.android.page.stage.ui.script.adapter.LabelAdapter
import com.alnedex.android.page.stage.ui.script.listener.OnEditTextResultListener
import com.alnedex.android.page.stage.ui.script.listener.OnLabelOptionListener

/**
 * 标签操作监听器
 */
class ScriptLabelOptionListener(
    private val host: ScriptCreateActivity,
    private val labelAdapter: LabelAdapter
) : OnLabelOptionListener {
    /**
     * 新增标签
     */
    override fun addLabel() {
        // Type 1 makes the dialog reject empty or existing tags, so only new tags reach this
        // callback and get appended.
        host.editCustomDialog(1, "", object : OnEditTextResultListener {
            override fun onEditResult(result: String) {
                host.playScriptDetail.tags.add(result)
                labelAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * 删除标签
     */
    override fun deleteLabel(pos: Int) {
        // pos must be a valid index into tags, or removeAt throws.
        host.playScriptDetail.tags.removeAt(pos)
        labelAdapter.notifyDataSetChanged()
    }
}
