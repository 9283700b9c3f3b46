/*
 * Handles a failed skin upload by closing the loading dialog and showing a fixed failure toast;
 * the error code and message are not used.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.app.Dialog

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * description: 上传失败提示
 */
internal class UploadFailureHandler(
    private val proxy: BoneElementProxy,
    private val loadDialog: Dialog
) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        // Dialog and toast are UI calls, so they run on the main dispatcher whatever thread
        // invokes this.
        GlobalScope.launch(Dispatchers.Main) {
            loadDialog.dismiss()
            ToastActor.tipDefault(
                proxy.hostActivity,
                ResourcesUtil.getString(R.string.skin_upload_fail)
            )
        }
    }
}
