/*
 * Downloads the per-lens assets of an already built Draft3D and reports progress while doing so.
 * execute walks cinemaLensList in order. For each lens it asks the proxy for the scene's 2D images
 * when the lens has a scene3D, and for its subtitle assets in every case. One
 * MaterialDataPrepareProxy is shared by all lenses. The four result handlers only log, so the
 * outcome of these downloads never changes what execute passes to invokeSuccessThisThread.
 */
package com.selvinor.three.dimen

import com.selvinor.three.worker.AssembleStatus
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack

class DraftAssetLoadExecutor(
    private val draft3d: Draft3D,
    private val proxy: WorkEditDataPrepareProxy
) : BaseStatefulCallBack<Draft3D>() {
    override fun execute() {
        val cinemaLensList = draft3d.cinemaLensList
        // An empty lens list is reported through invokeFailThisThread with code 300.
        if (cinemaLensList.size <= 0) {
            invokeFailThisThread(300, "AI剧本分镜为空")
        }
        var downLoadNum = 1
        val totalNum = cinemaLensList.size
        val materialProxy = MaterialDataPrepareProxy()
        cinemaLensList.forEach {
            val scene3D = it.scene3D
            scene3D?.let { scene ->
                proxy.downloadScene2DImgList(scene, materialProxy)
                    .onSuccess(::onBackgroundImageLoaded)
                    .onFail(::onBackgroundImageFailure)
                    .execute()
            }
            proxy.downloadSubTitleListList(it.subTitlesList, materialProxy)
                .onSuccess(::onSubtitleVoiceLoaded)
                .onFail(::onSubtitleVoiceFailure)
                .execute()
            // Multiplying before dividing keeps integer precision, and the reported value runs
            // from just above 10 up to 90; with 3 lenses it is 10+26, then 10+53, then 10+80.
            val progressNum = (80 * downLoadNum / totalNum)
            proxy.assembleListener.onWorkEditAssembleStatusChange(
                AssembleStatus.DOWN_LOAD_DRAFT_DATA,
                "下载资源 $downLoadNum/$totalNum", 10 + progressNum
            )
            downLoadNum++
        }
        invokeSuccessThisThread(draft3d)
    }

    private fun onBackgroundImageLoaded(it: String) {
        WorkEditDataPrepareProxy.logger.info("背景图片全部下载成功:{}", it)
    }

    private fun onBackgroundImageFailure(code: Int, message: String) {
        WorkEditDataPrepareProxy.logger.info("背景图片下载失败code:{} msg:{}", code, message)
    }

    private fun onSubtitleVoiceLoaded(it: String) {
        WorkEditDataPrepareProxy.logger.info("字幕字体和语音全部下载成功:{}", it)
    }

    private fun onSubtitleVoiceFailure(code: Int, message: String) {
        WorkEditDataPrepareProxy.logger.info("字幕字体和语音下载失败code:{} msg:{}", code, message)
    }
}
