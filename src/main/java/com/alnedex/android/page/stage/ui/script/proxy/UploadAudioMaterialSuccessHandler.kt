/*
 * Success handler that completes its owning callback, passing the upload result's img field as the
 * owner's success string.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.bean.FileUploadResult

class UploadAudioMaterialSuccessHandler(private val owner: BaseStatefulCallBack<String>) :
    (FileUploadResult) -> Unit {
    override fun invoke(result: FileUploadResult) {
        owner.invokeSuccess(result.img)
    }
}
