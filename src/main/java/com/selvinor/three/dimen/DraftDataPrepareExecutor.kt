/*
 * Turns a serialized 3D draft into a normalized JSON string whose assets have been fetched,
 * running the downloads as a strict chain. execute parses the normalized input once and starts the
 * BGM download. Each later stage (role3DMap, then prop3DMap, then the cinema data) is started only
 * from the previous stage's success callback, so the same JSONObject is passed along and the steps
 * cannot overlap or run out of order. Each stage after the BGM pushes an AssembleStatus to the
 * proxy's listener before it starts. The final stage re-serializes and normalizes the object as
 * the success value.
 */
package com.selvinor.three.dimen

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selvinor.three.worker.AssembleStatus
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.ThreeDraftCodec
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack

class DraftDataPrepareExecutor(
    private val draft3dStr: String,
    private val proxy: WorkEditDataPrepareProxy
) : BaseStatefulCallBack<String>() {
    override fun execute() {
        //下载Bgm
        val jsonDraft3D = JSON.parseObject(ThreeDraftCodec.normalizeJson(draft3dStr))
        proxy.invokeDownloadBgmElememt(jsonDraft3D)
            .onProgressChange(::onProgress)
            .onSuccess { onBgmDownloaded(jsonDraft3D, it) }
            .onFail(::handleBgmFailure)
            .execute()
    }

    // Download progress is ignored.
    private fun onProgress(downloaded: Long, total: Long) {
    }

    private fun onBgmDownloaded(draft3D: JSONObject, it: String) {
        // An empty returned path leaves the draft's existing bgmElement paths untouched; otherwise
        // both local_path and src_path point at the downloaded file.
        if (!TextUtils.isEmpty(it)) {
            draft3D.getJSONObject("bgmElement").put("local_path", it)
            draft3D.getJSONObject("bgmElement").put("src_path", it)
        }
        proxy.assembleListener.onWorkEditAssembleStatusChange(
            AssembleStatus.DOWN_LOAD_3D_NORMAL,
            "Waiting to load...", 0
        )
        //下载角色
        proxy.invokeDownload3dMap(draft3D, "role3DMap", "角色")
            .onSuccess { onRole3dMapLoaded(draft3D, it) }
            .onFail(::handleNormal3dFailure)
            .execute()
    }

    private fun onRole3dMapLoaded(draft3D: JSONObject, it: String) {
        WorkEditDataPrepareProxy.logger.info("role3DMap $it")
        proxy.assembleListener.onWorkEditAssembleStatusChange(
            AssembleStatus.DOWN_LOAD_3D_PROP,
            "Loading...", 0
        )
        //下载道具
        proxy.invokeDownload3dMap(draft3D, "prop3DMap", "道具")
            .onSuccess { onProp3dLoaded(draft3D, it) }
            .onFail(::handleProp3dFailure)
            .execute()
    }

    private fun onProp3dLoaded(draft3D: JSONObject, it: String) {
        WorkEditDataPrepareProxy.logger.info("prop3DMap $it")
        proxy.assembleListener.onWorkEditAssembleStatusChange(
            AssembleStatus.DOWN_LOAD_3D_CINEMA,
            "Loading...",
            0
        )
        //下载镜头
        proxy.invokeDownload3dCinema(draft3D)
            .onSuccess { onCinemaLoaded(draft3D, it) }
            .onFail(::handleScene3dFailure)
            .execute()
    }

    private fun onCinemaLoaded(draft3D: JSONObject, it: String) {
        WorkEditDataPrepareProxy.logger.info("invokeDownload3dCinema $it")
        proxy.assembleListener.onWorkEditAssembleStatusChange(
            AssembleStatus.ASSEMBLE_FINISH,
            "Loading...", 0
        )
        // The JSONObject is serialized only after all stages, so the BGM path edits made earlier
        // are part of the result.
        invokeSuccessThisThread(ThreeDraftCodec.normalizeJson(draft3D.toJSONString()))
    }

    private fun handleScene3dFailure(code: Int, message: String) {
        WorkEditDataPrepareProxy.logger.warn(" Handler scene 3d exception! code $code message $message")
        // Role, prop and cinema failures end the chain and pass the download's own code and
        // message to this executor's caller.
        invokeFailThisThread(code, message)
    }

    private fun handleProp3dFailure(code: Int, message: String) {
        WorkEditDataPrepareProxy.logger.warn(" Handler prop 3d exception! code $code message $message")
        invokeFailThisThread(code, message)
    }

    private fun handleNormal3dFailure(code: Int, message: String) {
        WorkEditDataPrepareProxy.logger.warn(" Handler normal 3d exception! code $code message $message")
        invokeFailThisThread(code, message)
    }

    private fun handleBgmFailure(code: Int, message: String) {
        WorkEditDataPrepareProxy.logger.warn(" Handler bgm exception! code $code message $message")
        // Unlike the other stages, a BGM failure is reported only to the assemble listener, with
        // fixed code 4002; this method does not call invokeFailThisThread and does not start the
        // role download.
        proxy.assembleListener.onWorkEditAssembleFail(4002, "DOWNLOAD BGM EXCEPTION!")
    }
}
