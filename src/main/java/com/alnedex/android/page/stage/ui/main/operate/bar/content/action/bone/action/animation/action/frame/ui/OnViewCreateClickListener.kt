/*
 * Click handler that saves the bone animation action currently being edited. It first commits any
 * current frame through boneFrameOperator, then looks up the current element and its edited
 * action; if either lookup is null, the click ends there. A blank action name opens an input
 * dialog, and the confirmed text becomes the name. Both branches then launch a coroutine that
 * saves the action to a file, uploads it with the element's bone id in CREATE_NEW mode, and passes
 * a callback that calls finishEditAnimation.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

import android.view.View
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.widget.InputDialogBuilder
import com.alnedex.android.basics.ui.widget.InputValueConfirmListener
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.mode.BoneFrameUploadMode
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class OnViewCreateClickListener(
    private val proxy: BoneFrameEditUiProxy,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // 当前帧存在时先提交当前帧的修改
        val endFrame = proxy.boneFrameProxy.getCurrentFrameOrNull()
        // This step is skipped when no frame is current, and the save still goes ahead.
        if (endFrame != null)
            proxy.boneFrameOperator.onOperateFrameChanged(endFrame, null)

        // When no element is current, nothing is saved and finishEditAnimation is not called.
        val element = proxy.boneFrameOperator.queryCurrentHuoChaiRenElement()
        if (element != null) {
            val editAction = element.requestHelper().getEditActionManger().queryEditBoneAnimationAction()
            // A null edit action means there is nothing to save, so the click does nothing more.
            if (editAction != null) {

                // 如果action的name为空，则获取动作名称
                if (editAction.name.isNullOrBlank()) {
                    // 弹出输入框输入动作名称
                    InputDialogBuilder(proxy.boneFrameOperator.requireFragmentContext())
                        .setListener(object : InputValueConfirmListener {
                            // 按名称创建新动作
                            override fun confirmValue(text: String): Boolean {
                                // The name is assigned before the coroutine starts, so the saved
                                // file and the upload both carry the entered text.
                                editAction.name = text
                                // The save and upload run inside the launched coroutine, so
                                // confirmValue returns true without waiting for them to finish.
                                GlobalScope.launch {
                                    val file =
                                        proxy.saveBoneAnimationActionToLocalTemp(editAction)
                                    proxy.uploadBoneAnimationAction(
                                        editAction,
                                        file,
                                        element.boneDesc.id,
                                        BoneFrameUploadMode.CREATE_NEW,
                                    ) {
                                        proxy.finishEditAnimation(element) //动作保存成功，退出编辑动作面板
                                    }
                                }
                                return true
                            }
                        })
                        .show(
                            ResourcesUtil.getString(R.string.input_action_name),
                            ResourcesUtil.getString(R.string.empty_name_hint),
                            ""
                        )
                } else {
                    // This is the same save-and-upload sequence as the dialog branch, but it keeps
                    // the action's existing name and shows no prompt.
                    GlobalScope.launch {
                        val file = proxy.saveBoneAnimationActionToLocalTemp(editAction)
                        proxy.uploadBoneAnimationAction(
                            editAction,
                            file,
                            element.boneDesc.id,
                            BoneFrameUploadMode.CREATE_NEW,
                        ) {
                            proxy.finishEditAnimation(element) //动作保存成功，退出编辑动作面板
                        }
                    }
                }
            }
        }
    }
}
