/*
 * Checks the text in an edit dialog before passing it back. Empty input is rejected with the empty
 * hint. When type is 1, text already in the script's tags is rejected. When type is 2, text
 * matching an existing role name is rejected. Both use the duplicate hint. Only input that passes
 * hides the keyboard, calls the result listener and then dismisses the dialog. Each hint is read
 * from its Ref at click time.
 */
package com.alnedex.android.page.stage.ui.script

import android.text.TextUtils
import android.view.View
import android.widget.EditText

import com.blankj.utilcode.util.KeyboardUtils
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.CustomDialog
import com.alnedex.android.page.stage.ui.script.listener.OnEditTextResultListener

import kotlin.jvm.internal.Ref

/**
 * 确定点击监听器
 */
internal class ConfirmOnClickListener(
    private val host: ScriptCreateActivity,
    private val editText: EditText,
    private val emptyHint: Ref.ObjectRef<String>,
    private val type: Int,
    private val duplicateHint: Ref.ObjectRef<String>,
    private val resultListener: OnEditTextResultListener,
    private val dialog: CustomDialog
) : View.OnClickListener {

    override fun onClick(view: android.view.View) {
        // 检测是否为空
        if (TextUtils.isEmpty(editText.text.toString())) {
            ToastActor.tip(host, emptyHint.element)
            return
        }
        // 检测新增标签是否重复
        if (type == 1) {
            if (host.playScriptDetail.tags.contains(editText.text.toString())) {
                ToastActor.tip(host, duplicateHint.element)
                return
            }
        }
        // 检测角色重命名是否重复
        if (type == 2) {
            // Names are compared exactly, so confirming a role's unchanged current name also
            // counts as a duplicate.
            val newRoleList: List<String> = host.playScriptDetail.role_list.map { it.name }
            if (newRoleList.contains(editText.text.toString())) {
                ToastActor.tip(host, duplicateHint.element)
                return
            }
        }
        // 隐藏键盘
        KeyboardUtils.hideSoftInput(editText)
        // 回调
        resultListener.onEditResult(editText.text.toString())
        // 隐藏dialog
        dialog.dismiss()
    }
}
