/*
 * Writes the uploaded URLs, drama id, src and script size into the proxy's shared workInfo map,
 * then publishes that map.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.service.ServiceContext

internal class UploadWorkInfoCallBack(
  private val proxy: PlayScriptWorkProxy,
  private val videoUrl: String,
  private val audioUrl: String,
  private val dramaId: Long,
  private val src: Int
) : BaseStatefulCallBack<Long>() {

  override fun execute() {
    proxy.workInfo["link_url"] = videoUrl
    proxy.workInfo["audio_url"] = audioUrl
    proxy.workInfo["drama_id"] = dramaId
    proxy.workInfo["width"] = proxy.playScriptDetail.width
    proxy.workInfo["height"] = proxy.playScriptDetail.height
    proxy.workInfo["src"] = src
    // The success value is converted with toLong before invokeSuccess; failures pass their code
    // and message straight through.
    ServiceContext.drama().publishDrama(proxy.workInfo)
      .onSuccess { invokeSuccess(it.toLong()) }
      .onFail { code, message -> invokeFail(code, message) }
      .execute()
  }

}
