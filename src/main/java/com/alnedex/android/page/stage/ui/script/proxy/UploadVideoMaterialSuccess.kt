/*
 * Passes a finished upload's result on to a String callback.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.bean.FileUploadResult

/**
 * 上传视频的 成功的回调
 */
class UploadVideoMaterialSuccess(private val callback: BaseStatefulCallBack<String>) :
    (FileUploadResult) -> Unit {


    override fun invoke(result: FileUploadResult) {
        // Only the img field of the result becomes the success value.
        callback.invokeSuccess(result.img)
    }
}
