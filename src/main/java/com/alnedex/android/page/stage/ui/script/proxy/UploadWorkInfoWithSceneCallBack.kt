/*
 * Fills the proxy's shared workInfo map with the same keys as UploadWorkInfoCallBack, plus the
 * script description and the blessing JSON. It then publishes the map through
 * publishDramaWithSpecScene and returns the WorkPublishInfo.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.direct.service.bean.WorkPublishInfo
import com.alnedex.android.direct.service.service.ServiceContext

internal class UploadWorkInfoWithSceneCallBack(
  private val proxy: PlayScriptWorkProxy,
  private val videoUrl: String,
  private val audioUrl: String,
  private val dramaId: Long,
  private val src: Int,
  private val aboutBless: JSONObject
) : BaseStatefulCallBack<WorkPublishInfo>() {

  override fun execute() {
    proxy.workInfo["link_url"] = videoUrl
    proxy.workInfo["audio_url"] = audioUrl
    proxy.workInfo["drama_id"] = dramaId
    proxy.workInfo["width"] = proxy.playScriptDetail.width
    proxy.workInfo["height"] = proxy.playScriptDetail.height
    proxy.workInfo["src"] = src
    proxy.workInfo["desc"] = proxy.playScriptDetail.desc
    proxy.workInfo["about_blessing"] = aboutBless
    // Unlike the plain publish path, success and failure both go through the OnUiThread variants,
    // and the result is passed on unconverted.
    ServiceContext.drama().publishDramaWithSpecScene(proxy.workInfo)
      .onSuccess { invokeSuccessOnUiThread(it) }
      .onFail { code, message -> invokeFailOnUiThread(code, message) }
      .execute()
  }

}
