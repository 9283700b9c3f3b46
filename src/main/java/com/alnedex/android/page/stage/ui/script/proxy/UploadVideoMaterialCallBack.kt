/*
 * Uploads the proxy's video to the file service as a VIDEO under "work/video", sending progress to
 * UploadVideoMaterialProgress and the result to UploadVideoMaterialSuccess, which gets this
 * callback.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import android.text.TextUtils
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.FileType

internal class UploadVideoMaterialCallBack(private val proxy: PlayScriptWorkProxy) :
  BaseStatefulCallBack<String>() {

  override fun execute() {

    // Both the URI and the path must be non-empty; otherwise it fails with code 404 and no upload
    // starts.
    if (TextUtils.isEmpty(proxy.videoUri) || TextUtils.isEmpty(proxy.videoPath)) {
      invokeFail(404, "VideoUri or VideoPath is null!")
      return
    }

    APIContext.file().uploadDefaultFile(proxy.videoUri, proxy.videoPath, FileType.VIDEO, "work/video")
      .onProgressChange(UploadVideoMaterialProgress)
      .onSuccess(UploadVideoMaterialSuccess(this))
      .onFail { code, message -> invokeFail(code, message) }
      .execute()
  }

}
