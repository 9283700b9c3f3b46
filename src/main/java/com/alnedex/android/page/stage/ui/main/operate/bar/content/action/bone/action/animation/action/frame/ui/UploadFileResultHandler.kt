/*
 * Success callback for a file upload. It takes the returned address and registers it with the
 * server, picking the request by upload.uploadMode. CREATE_NEW creates a record from the action's
 * name, bone id and source type, then stores the returned id in the action. UPDATE_EXIST updates
 * the record under the action's existing id. When a request succeeds, the callback runs
 * thenAction, shows a success toast, dismisses the dialog and posts
 * USER_PROPERTY_CHANGED_BONE_ACTION. When it fails, the callback shows a failure toast and
 * dismisses the dialog. Any other mode sends no request and leaves the dialog open.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

import androidx.appcompat.app.AlertDialog
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileUploadResult
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.BoneFrameEditFragment
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.mode.BoneFrameUploadMode
import java.io.File

internal class UploadFileResultHandler(
    private val upload: UploadBoneAnimationCoroutine,
    private val file: File,
    private val dialog: AlertDialog,
) : (
    FileUploadResult
) -> Unit {

    override fun invoke(result: FileUploadResult) {
        // 文件上传成功后，用返回的地址保存或更新动作
        val url = result.getImg()
        if (upload.uploadMode == BoneFrameUploadMode.CREATE_NEW) {
            // The success value is cast to Number and converted to Long to become the action's id;
            // for example, a result of 42 sets id to 42L.
            APIContext.boneAnimation()
                .uploadBoneAnimeDataWithType(
                    upload.getBoneAnimationAction().name,
                    url,
                    1,
                    upload.boneId,
                    upload.getBoneAnimationAction().animation_from_type
                )
                .onSuccess { result ->
                    upload.getBoneAnimationAction().id = (result as Number).toLong()
                    //动作保存成功，执行后续操作
                    upload.thenAction()

                    // The toast and the dismissal come after thenAction, so they run only once
                    // that follow-up call returns.
                    ToastActor.tipDefault(
                        upload.proxy.boneFrameOperator.requireFragmentContext(),
                        ResourcesUtil.getString(R.string.action_template_save_success)
                    )
                    dialog.dismiss()
                    // The event is posted only on success; the onFail branch never posts it.
                    EventService.post("USER_PROPERTY_CHANGED_BONE_ACTION")
                }
                .onFail { _code, _message ->
                    ToastActor.tipDefault(
                        upload.proxy.boneFrameOperator.requireFragmentContext(),
                        ResourcesUtil.getString(R.string.action_template_save_fail)
                    )
                    dialog.dismiss()
                }.execute()
        } else if (upload.uploadMode == BoneFrameUploadMode.UPDATE_EXIST) {
            // The update targets the id held in the action, which a successful CREATE_NEW writes
            // back.
            APIContext.resourceAPI().update(
                upload.getBoneAnimationAction().id,
                BoneFrameEditFragment.currentBoneActionResourceType,
                url,
                upload.getBoneAnimationAction().name
            ).onSuccess {
                //动作保存成功，执行后续操作
                upload.thenAction()

                ToastActor.tipDefault(
                    upload.proxy.boneFrameOperator.requireFragmentContext(),
                    ResourcesUtil.getString(R.string.action_template_save_success)
                )
                dialog.dismiss()
                EventService.post("USER_PROPERTY_CHANGED_BONE_ACTION")
            }.onFail { _, _ ->
                ToastActor.tipDefault(
                    upload.proxy.boneFrameOperator.requireFragmentContext(),
                    ResourcesUtil.getString(R.string.action_template_update_fail)
                )
                // A failed update shows the update-fail string, while a failed create shows the
                // save-fail string.
                dialog.dismiss()
            }.execute()
        }
    }
}
