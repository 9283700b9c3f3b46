/*
 * Shows the skin upload failure toast on the task proxy's host activity when invoked, so it can
 * serve as a no-argument callback.
 */
package com.alnedex.android.page.stage.ui.bone.skin.make

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R

internal class ConfirmSkinUploadFailTip(private val task: ConfirmSkinUploadTask): () -> Unit {
    override fun invoke() {
        ToastActor.tip(task.proxy.hostActivity, ResourcesUtil.getString(R.string.skin_upload_fail))
    }
}
