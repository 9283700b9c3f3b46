/*
 * Failure callback for a bone animation upload. It ignores the error code and message, shows the
 * save-failed toast in the fragment context reached through upload.proxy, and then dismisses the
 * dialog.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.action.animation.action.frame.ui

import androidx.appcompat.app.AlertDialog
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import java.io.File

internal class UploadFailureHandler(
    private val upload: UploadBoneAnimationCoroutine,
    private val file: File,
    private val dialog: AlertDialog,
) : (Int, String) -> Unit {

    override fun invoke(code: Int, message: String) {
        ToastActor.tipDefault(
            upload.proxy.boneFrameOperator.requireFragmentContext(),
            ResourcesUtil.getString(R.string.action_template_save_fail)
        )
        dialog.dismiss()
    }
}
