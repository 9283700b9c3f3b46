/*
 * Starts the upload chain for a video id: it signals the listener, uploads the video material,
 * then hands success to UploadAudioCallback and failure to VideoUploadFailCallback.
 */
package com.alnedex.android.page.stage.ui.script.proxy

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.stage.ui.script.listener.OnWorkUploadListener

internal class UploadVideoCallback(
    val proxy: PlayScriptWorkProxy,
    val onWorkUploadListener: OnWorkUploadListener,
    val scene: PlayScriptScene,
    val aboutBless: JSONObject) : Function1<Long, Unit> {
    /**
     * Alias of proxy; both return the same PlayScriptWorkProxy.
     */
    val outer: PlayScriptWorkProxy get() = proxy

    override fun invoke(videoId: Long) {
        onWorkUploadListener.onVideoMaterialStart()
        proxy.uploadVideoMaterial().onSuccess(UploadAudioCallback(videoId, this))
                .onFail(VideoUploadFailCallback(this)).execute()
    }
}
