/*
 * Uploads a saved bone animation data file while a non-cancellable hint dialog is shown. The file
 * path is turned into a content URI through FileProviderHolder. If that works, the file goes up
 * through the file API with FileType.OTHER and the "skeleton" tag. onUploadSuccess and
 * onUploadFail get the caller's arguments plus the File and the dialog, and what they return is
 * registered as the result callbacks. With no URI, nothing is uploaded and thenAction is not
 * invoked.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileType
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.mode.BoneFrameUploadMode
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction

import java.io.File

/**
 * 真正的上传骨骼动效
 */
internal fun BoneFrameEditUiProxy.uploadBoneAnimationAction(
    dataPath: String,
    uploadMode: BoneFrameUploadMode,
    boneAnimationAction: EditBoneAnimationAction,
    boneId: Long,
    thenAction: () -> Unit,
) {
    // The dialog cannot be cancelled, so it stays up until it is dismissed below when no URI can be
    // made, or until one of the upload callbacks, which both receive it, acts on it.
    val hintDialog = MaterialAlertDialogBuilder(boneFrameOperator.requireFragmentContext())
        .setMessage(ResourcesUtil.getString(R.string.action_template_save_hint))
        .setCancelable(false)
        .create()
    hintDialog.show()
    val file = File(dataPath)
    // getUriForFile may return null, so the result is checked before any request is built.
    val uri = FileProviderHolder.getUriForFile(file)
    if (uri != null) {
        // The request is assembled first with progress, success and fail handlers; only the final
        // execute() call starts it, so every handler is attached before any result can arrive.
        // Progress updates are ignored.
        APIContext.file().uploadDefaultFile(
            uri.toString(),
            file.absolutePath,
            FileType.OTHER,
            "skeleton"
        ).onProgressChange { _, _ ->
        }.onSuccess(
            onUploadSuccess(
                dataPath,
                uploadMode,
                boneAnimationAction,
                boneId,
                thenAction,
                file,
                hintDialog
            )
        ).onFail(
            onUploadFail(
                dataPath,
                uploadMode,
                boneAnimationAction,
                boneId,
                thenAction,
                file,
                hintDialog
            )
        ).execute()
    } else {
        // This path only closes the dialog, so the caller gets no completion callback when no URI
        // can be made for the file.
        hintDialog.dismiss()
    }
}
