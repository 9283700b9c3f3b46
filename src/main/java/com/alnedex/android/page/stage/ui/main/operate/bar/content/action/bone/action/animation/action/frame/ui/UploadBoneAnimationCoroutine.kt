/*
 * Packs the six arguments of one bone action upload into a single UploadBoneAnimationCoroutine, so
 * that the success and failure paths carry the same proxy, data path, mode, action, bone id and
 * follow-up callback. uploadBoneAnimationActionTask passes the upload to the proxy.
 * onUploadSuccess and onUploadFail are extensions on that proxy: each uses its receiver as the
 * proxy, wraps the values, and passes them with the uploaded file and the dialog to
 * UploadFileResultHandler or UploadFailureHandler.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

import androidx.appcompat.app.AlertDialog
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.mode.BoneFrameUploadMode
import com.alnedex.android.play.stage.core.draw.common.element.bone.animation.animation.EditBoneAnimationAction
import java.io.File

/**
 * One upload of an edited bone action: what the upload handlers need to save it and go on.
 */
internal class UploadBoneAnimationCoroutine(
    val proxy: BoneFrameEditUiProxy,
    val dataPath: String,
    val uploadMode: BoneFrameUploadMode,
    private val boneAnimationAction: EditBoneAnimationAction,
    val boneId: Long,
    val thenAction: () -> Unit,
) {
    /**
     * The action is a private constructor property, so the handlers read it only through this
     * getter.
     */
    fun getBoneAnimationAction(): EditBoneAnimationAction = boneAnimationAction
}

/**
 * Uploads the action file written at dataPath, then saves or updates the action.
 */
internal fun uploadBoneAnimationActionTask(
    innerProxy: BoneFrameEditUiProxy,
    dataPath: String,
    uploadMode: BoneFrameUploadMode,
    boneAnimationAction: EditBoneAnimationAction,
    boneId: Long,
    thenAction: () -> Unit,
) = innerProxy.uploadBoneAnimationAction(dataPath, uploadMode, boneAnimationAction, boneId, thenAction)

/**
 * The receiver becomes the holder's proxy, so the caller need not pass it again.
 */
internal fun BoneFrameEditUiProxy.onUploadSuccess(
    dataPath: String,
    uploadMode: BoneFrameUploadMode,
    boneAnimationAction: EditBoneAnimationAction,
    boneId: Long,
    thenAction: () -> Unit,
    file: File,
    dialog: AlertDialog,
) = UploadFileResultHandler(
    UploadBoneAnimationCoroutine(this, dataPath, uploadMode, boneAnimationAction, boneId, thenAction), file, dialog
)

/**
 * This builds the same holder as onUploadSuccess, differing only in the handler it feeds.
 */
internal fun BoneFrameEditUiProxy.onUploadFail(
    dataPath: String,
    uploadMode: BoneFrameUploadMode,
    boneAnimationAction: EditBoneAnimationAction,
    boneId: Long,
    thenAction: () -> Unit,
    file: File,
    dialog: AlertDialog,
) = UploadFailureHandler(
    UploadBoneAnimationCoroutine(this, dataPath, uploadMode, boneAnimationAction, boneId, thenAction), file, dialog
)
