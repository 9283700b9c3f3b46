/*
 * Reports a failed skin icon upload by closing the loading dialog and showing the generic skin
 * upload failure toast.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import android.app.Dialog
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class UploadIconFailedCallback(
    private val proxy: BoneElementProxy,
    private val loadDialog: Dialog,
) : Function2<Int, String, Unit> {
    override fun invoke(code: Int, message: String) {
        // Launching on Dispatchers.Main lets this callback be invoked off the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            loadDialog.dismiss()
            ToastActor.tipDefault(proxy.hostActivity, ResourcesUtil.getString(R.string.skin_upload_fail))
        }
    }
}
