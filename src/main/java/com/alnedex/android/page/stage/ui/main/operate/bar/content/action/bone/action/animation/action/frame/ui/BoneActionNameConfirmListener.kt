/*
 * Handles confirmation of the name typed for a bone animation action. It stores the text as the
 * action's name and then, in a coroutine, writes the action to a local temp file. It then uploads
 * the action in CREATE_NEW mode under the element's bone id, and the upload's callback finishes
 * the edit on the same element.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

import com.alnedex.android.basics.ui.widget.InputValueConfirmListener
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.mode.BoneFrameUploadMode
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction
import com.alnedex.android.play.stage.core.draw.huochairen.low.level.support.HuoChaiRenActionEditManager
import com.alnedex.android.play.stage.core.element.huochairen.HuoChaiRenElement
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class BoneActionNameConfirmListener(
    private val boneAnimationAction: EditBoneAnimationAction,
    private val editManager: HuoChaiRenActionEditManager,
    private val boneElement: HuoChaiRenElement,
    private val owner: BoneFrameEditClickListener
) : InputValueConfirmListener {
    /**
     * Returns true at once, before the launched save and upload have run.
     */
    override fun confirmValue(text: String): Boolean {
        boneAnimationAction.name = text
        // With no dispatcher given, GlobalScope.launch runs on Dispatchers.Default, so the
        // temp-file write stays off the main thread; the upload call then switches to Main itself.
        GlobalScope.launch {
            // 上传前保存到本地
            val keyPath = owner.proxy.saveBoneAnimationActionToLocalTemp(boneAnimationAction)
            // The path returned by the local save becomes the upload's dataPath, so the save must
            // finish first.
            owner.proxy.uploadBoneAnimationAction(
                boneAnimationAction,
                keyPath,
                boneElement.getBoneDesc().id,
                BoneFrameUploadMode.CREATE_NEW,
                thenAction = {
                    owner.proxy.finishEditAnimation(this@BoneActionNameConfirmListener.boneElement)
                })
        }
        return true
    }

}
