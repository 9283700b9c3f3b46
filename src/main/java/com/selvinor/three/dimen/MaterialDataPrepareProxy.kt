/*
 * Downloads 3D material files by chaining worker classes and turning their callbacks into
 * J3OLoadingResult or SkyLoadingResult values plus progress and state callbacks. A single material
 * goes through invokeThreeDimenMaterialPrepareWork, which fetches the main j3o file and on success
 * hands its local path to invokeJ3oResourceMaterialPrepareWork to fetch the resource archive. A
 * DIY material goes through invokeDiyThreeDimenMaterialPrepareWork, which fetches the whole model
 * file and then runs invokeJ3oDiyResourceMaterialPrepareWork: plain file entries are downloaded
 * first, then each embedded material goes through the single-material chain, with the calling
 * thread blocked on a latch after each stage. Plain files and sky archives each take a single
 * worker call. Main-file progress is scaled by 0.9, and the resource stage adds a tenth of its own
 * progress on top.
 */
package com.selvinor.three.dimen

import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.material.DiyThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.selvinor.three.worker.FileProgressListener
import com.selvinor.three.worker.J3OFileWorker
import com.selvinor.three.worker.J3OZipResourceWorker
import com.selvinor.three.worker.OnJ3oFileAssembleResultListener
import com.selvinor.three.worker.OnResourceFileAssembleResultListener
import com.selvinor.three.worker.SimpleFileWorker
import com.selvinor.three.worker.SkyZipResourceWorker
import com.selvinor.three.worker.ThreeDimenAssembleState
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Holds no per-instance state, only the companion logger; each call builds its own workers and
 * listener objects, so the DIY flow can create a fresh instance for every embedded material.
 */
class MaterialDataPrepareProxy {

    companion object {
        /**
         * Shared by all instances through the companion; it logs failing URLs and DIY resource
         * outcomes.
         */
        var logger: Logger = LoggerFactory.getLogger(MaterialDataPrepareProxy::class.java)
    }

    /**
     * DIY形式的3D素材预加载处理流程
     */
    internal fun invokeJ3oDiyResourceMaterialPrepareWork(
        infoResp: DiyThreeDimenMaterialInfoResp,
        uiAction: (Int, Int, String) -> Unit,
        resAssembleResultListener: OnResourceFileAssembleResultListener<String>
    ) {
        // PREPARE is sent before any check, so listeners see it even when the method then ends
        // with an empty-resource success.
        resAssembleResultListener?.onResFileStateChange(ThreeDimenAssembleState.PREPARE)
        infoResp?.let {
            // Entries are the values of resDesc; a null or empty map skips every download and
            // reports success at once in the else branch.
            if (infoResp.resDesc?.isNotEmpty() == true) {
                // Values that fail JSON parsing; they are downloaded as plain files with
                // SimpleFileWorker.
                val noneJsonResList = arrayListOf<String>()
                // Raw strings already parsed, kept only to skip repeats.
                val singedResList = arrayListOf<String>()
                // Parsed materials, each fetched later through the main-file-then-resources chain.
                val threeDimenResList = arrayListOf<ThreeDimenMaterialInfoResp>()
                infoResp.resDesc?.values?.forEach { single ->
                    try {
                        // Empty values are ignored, and a string already parsed is skipped so the
                        // same material is fetched once.
                        if (single.isNotEmpty() && !singedResList.contains(single)) {
                            //排除同一个存在子类型情况
                            val upEntity =
                                JSON.parseObject(
                                    single,
                                    ThreeDimenMaterialInfoResp::class.java
                                )
                            // A parse exception, or a null parse result hitting !!, lands in the
                            // catch and classifies the string as a plain file entry.
                            threeDimenResList.add(upEntity!!)
                            singedResList.add(single)
                        }
                    } catch (e: Exception) {
                        // The contains check keeps a repeated non-JSON value from being downloaded
                        // twice.
                        if (!noneJsonResList.contains(single)) {
                            noneJsonResList.add(single)
                        }
                    }
                }

                // Reached when every value was empty, for example a map whose values are all empty
                // strings.
                if (noneJsonResList.isEmpty() && threeDimenResList.isEmpty()) {
                    resAssembleResultListener?.onResFileStateChange(ThreeDimenAssembleState.SUCCESS)
                    resAssembleResultListener?.onResFileAssembleSuccess(" empty res ")
                    return
                }

                // One count per plain file; with zero plain files the latch starts at zero, the
                // await returns true at once and the flow goes straight to the model stage.
                var countDownLatch = CountDownLatch(noneJsonResList.size)
                // Cleared by any failing callback in either stage and read only after each await.
                var allSuccess = true
                // All downloads are started before the wait; uiAction gets stage code 1 with the
                // index in its text.
                noneJsonResList.forEachIndexed { index, s ->
                    SimpleFileWorker(
                        j3oUrl = s,
                        type = "custom",
                        base64 = false,
                        j3oFileAssembleResultListener = object :
                            OnJ3oFileAssembleResultListener {

                            override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                                allSuccess = false
                                logger.info("code $code url $s")
                                // Failure counts down too, so the await ends without running to
                                // its timeout.
                                countDownLatch.countDown()
                            }

                            override fun onJ3oFileAssembleProgress(progress: Int) {
                                uiAction.invoke(
                                    1,
                                    progress,
                                    "第 $index 张贴图文件下载进度 $progress"
                                )
                            }

                            override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                                uiAction.invoke(
                                    1,
                                    100,
                                    "第 $index 张贴图文件下载成功"
                                )
                                countDownLatch.countDown()
                            }

                            // State changes of single image downloads are not forwarded.
                            override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {

                            }
                        }).invokePrepareWorkerAndDownLoad()
                }
                // Blocks the calling thread for up to three minutes; false means at least one
                // download had not counted down by then.
                val isFinish = countDownLatch.await(3, TimeUnit.MINUTES)
                if (!isFinish) {
                    // Timeout and download failure both report code 404 and return before the
                    // model stage starts.
                    resAssembleResultListener?.onResFileAssembleFail(404, "Download img timeOut!")
                    return
                }
                if (!allSuccess) {
                    resAssembleResultListener?.onResFileAssembleFail(404, "Has Download img fail!")
                    return
                }
                // The callbacks read this shared variable when they run, so it is replaced only
                // after the first latch has reached zero; a zero count again lets the await pass
                // at once.
                countDownLatch = CountDownLatch(threeDimenResList.size)
                // Each parsed material gets a fresh proxy; its state callback is ignored and only
                // the final result counts down.
                threeDimenResList.forEachIndexed { index, threeInfo ->
                    MaterialDataPrepareProxy()
                        .invokeThreeDimenMaterialPrepareWork(threeInfo,
                            { i: Int, state: ThreeDimenAssembleState ->

                            },
                            { j3oLoadingResult: J3OLoadingResult ->
                                if (!j3oLoadingResult.result) {
                                    // A failed model clears allSuccess; the countdown below runs
                                    // for both outcomes.
                                    allSuccess = false
                                    logger.info("code " + j3oLoadingResult.code + " url " + threeInfo.j3oUrl)
                                } else {
                                    uiAction.invoke(2, 100, "第${index} 个模型文件下载完成")
                                }
                                countDownLatch.countDown()
                            },
                            object : FileProgressListener {
                                // The value is already combined: 0–90 from the main file plus up
                                // to 10 from its resources.
                                override fun onProgressChange(progressPercent: Int) {
                                    uiAction.invoke(
                                        2,
                                        progressPercent,
                                        "第" + index + " 个模型文件下载进度" + progressPercent
                                    )
                                }
                            })
                }
                // A second wait of up to three minutes, so the whole method can block for up to
                // six.
                val success = countDownLatch.await(3, TimeUnit.MINUTES)
                if (!success) {
                    resAssembleResultListener?.onResFileAssembleFail(404, "Download j3o model timeOut!")
                    return
                }
                if (!allSuccess) {
                    resAssembleResultListener?.onResFileAssembleFail(404, "Has Download img fail!")
                    return
                }
                // Unlike the empty-resource paths, this success is not preceded by a SUCCESS state
                // change.
                resAssembleResultListener?.onResFileAssembleSuccess("Res download finish")
            } else {
                resAssembleResultListener?.onResFileStateChange(ThreeDimenAssembleState.SUCCESS)
                resAssembleResultListener?.onResFileAssembleSuccess(" empty res ")
            }
        }
    }

    /**
     * Second step of the single-material chain: downloads resourceUrl with the resourceDesc
     * entries for the j3o file at j3oFileLocalPath and sends one J3OLoadingResult to resultAction.
     * j3oProgress is the scaled main-file progress already reached and serves as the base for
     * resource progress.
     */
    internal fun invokeJ3oResourceMaterialPrepareWork(
        infoResp: ThreeDimenMaterialInfoResp,
        j3oFileLocalPath: String,
        uiAction: (Int, ThreeDimenAssembleState) -> Unit,
        resultAction: (J3OLoadingResult) -> Unit,
        fileProgressListener: FileProgressListener,
        j3oProgress: Int
    ) {
        // resourceDesc is copied into a new mutable list with toMutableList before the worker gets
        // it.
        J3OZipResourceWorker(
            resUrl = infoResp?.resourceUrl.orEmpty(),
            j3oLocalPath = j3oFileLocalPath,
            resDesc = infoResp?.resourceDesc.orEmpty().toMutableList(),
            resourceFileAssembleResultListener = object : OnResourceFileAssembleResultListener<String> {
                override fun onResFileAssembleSuccess(j3oLocalPath: String) {
                    val loadingResult = J3OLoadingResult()
                    loadingResult.result = true
                    loadingResult.reason = "success"
                    loadingResult.code = 200
                    // The path comes from the resource worker's success callback.
                    loadingResult.localPath = j3oLocalPath
                    // Folder is the type name plus the file's name, e.g. typeName "chair" and a
                    // path ending in "model.j3o" give "chair/model.j3o" where the separator is
                    // "/".
                    loadingResult.j3oFileName =
                        infoResp?.typeName + File.separator + File(j3oLocalPath)?.name
                    resultAction.invoke(loadingResult)
                }

                override fun onResFileAssembleFail(code: Int, reason: String?) {
                    val loadingResult = J3OLoadingResult()
                    loadingResult.result = false
                    loadingResult.reason = reason
                    loadingResult.code = code
                    resultAction.invoke(loadingResult)
                }

                override fun onResFileAssembleProgress(progress: Int) {
                    // Adds a tenth of resource progress to the base: with base 90 and resource
                    // progress 50, 90 + (50 * 0.1).toInt() gives 95, and 100 gives 100.
                    fileProgressListener.onProgressChange(j3oProgress + (progress * 0.1).toInt())
                }


                override fun onResFileStateChange(state: ThreeDimenAssembleState) {
                    // Stage code 2 marks resource state; main-file state uses 1.
                    uiAction.invoke(2, state)
                }
            }).invokePrepareWorkerAndDownLoad()
    }

    /**
     * Entry for DIY materials: downloads the whole model file, then runs
     * invokeJ3oDiyResourceMaterialPrepareWork, and sends one J3OLoadingResult to resultAction. If
     * diyMaterial is null only the opening uiAction call happens and resultAction is never called.
     */
    fun invokeDiyThreeDimenMaterialPrepareWork(
        diyMaterial: DiyThreeDimenMaterialInfoResp?,
        uiAction: (Int, Int, String) -> Unit,
        resultAction: (J3OLoadingResult) -> Unit
    ) {
        uiAction?.invoke(1, 0, "开启整个模型文件下载")
        diyMaterial?.let {
            //整体模型文件下载
            J3OFileWorker(
                j3oUrl = diyMaterial?.j3oUrl.orEmpty(),
                type = diyMaterial?.typeName.orEmpty(),
                j3oFileAssembleResultListener = object : OnJ3oFileAssembleResultListener {

                    override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                        val loadingResult = J3OLoadingResult()
                        loadingResult.result = false
                        loadingResult.reason = reason
                        loadingResult.code = code
                        resultAction.invoke(loadingResult)
                    }


                    override fun onJ3oFileAssembleProgress(progress: Int) {
                        // Stage code 0 with scaled progress: 50 gives 45 and 100 gives 90, while
                        // the message keeps the raw value.
                        uiAction?.invoke(0, (progress * 0.9f).toInt(), "素材整个模型文件进度" + progress)
                    }


                    override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                        logger.info("j3oLocalPath $j3oLocalPath")
                        // Runs inside the worker's success callback, so the latch waits in that
                        // method block whichever thread delivers this callback, for up to six
                        // minutes.
                        invokeJ3oDiyResourceMaterialPrepareWork(
                            infoResp = diyMaterial,
                            uiAction = uiAction,
                            resAssembleResultListener = object : OnResourceFileAssembleResultListener<String> {
                                override fun onResFileAssembleSuccess(result: String) {
                                    logger.info("onResFileAssembleSuccess diy resource material result $result")
                                    // Progress 100 for stage 0 is sent only after every resource
                                    // succeeded.
                                    uiAction?.invoke(0, 100, "素材整个模型文件下载完成")
                                    val loadingResult = J3OLoadingResult()
                                    loadingResult.result = true
                                    loadingResult.reason = "success"
                                    loadingResult.code = 200
                                    // The result points to the whole model file; the downloaded
                                    // resources are not listed in it.
                                    loadingResult.localPath = j3oLocalPath
                                    loadingResult.j3oFileName = diyMaterial?.typeName + File.separator + File(j3oLocalPath)?.name
                                    resultAction.invoke(loadingResult)
                                }

                                override fun onResFileAssembleFail(code: Int, reason: String?) {
                                    logger.info(
                                        "onResFileAssembleFail diy resource material code {} reason {}",
                                        code,
                                        reason
                                    )
                                    val loadingResult = J3OLoadingResult()
                                    loadingResult.result = false
                                    loadingResult.reason = reason
                                    loadingResult.code = code
                                    resultAction.invoke(loadingResult)
                                }

                                // Resource progress and state are not forwarded here; per-item
                                // progress already reaches uiAction directly with stage codes 1
                                // and 2.
                                override fun onResFileAssembleProgress(progress: Int) {

                                }

                                override fun onResFileStateChange(state: ThreeDimenAssembleState) {

                                }
                            })
                    }

                    override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {

                    }
                }).invokePrepareWorkerAndDownLoad()
        }
    }

    /**
     * Downloads one standalone file with SimpleFileWorker, passing type and base64 through, and
     * sends a J3OLoadingResult whose localPath is the downloaded file. Progress is scaled by 0.9,
     * so a worker value of 100 reaches progressListener as 90.
     */
    fun invokeFileDownloadPrepareWork(
        fileUrl: String,
        type: String,
        base64: Boolean,
        uiAction: (Int, ThreeDimenAssembleState) -> Unit,
        resultAction: (J3OLoadingResult) -> Unit,
        progressListener: FileProgressListener
    ) {
        var j3oProgress = 0
        SimpleFileWorker(
            j3oUrl = fileUrl,
            type = type,
            base64 = base64,
            j3oFileAssembleResultListener = object : OnJ3oFileAssembleResultListener {

                override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                    val loadingResult = J3OLoadingResult()
                    loadingResult?.result = false
                    loadingResult?.reason = reason
                    loadingResult?.code = code
                    resultAction?.invoke(loadingResult)
                }

                override fun onJ3oFileAssembleProgress(progress: Int) {
                    val pro = (progress * 0.9f).toInt()
                    j3oProgress = pro
                    progressListener?.onProgressChange(pro)
                }

                override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                    val loadingResult = J3OLoadingResult()
                    loadingResult?.result = true
                    loadingResult?.reason = "success"
                    loadingResult?.code = 200
                    loadingResult?.localPath = j3oLocalPath
                    // The type argument serves as the folder part of the name.
                    loadingResult?.j3oFileName = type + File.separator + File(j3oLocalPath)?.name
                    resultAction?.invoke(loadingResult)
                }

                override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
                    // Stage code 1, as for the main file of a model.
                    uiAction?.invoke(1, state)
                }
            }).invokePrepareWorkerAndDownLoad()
    }

    /**
     * Downloads a sky resource archive and sends a SkyLoadingResult, passed as a LoadingResult,
     * carrying the map from the worker's success callback.
     */
    fun invokeSkyMaterialPrepareWork(
        infoResp: ThreeDimenMaterialInfoResp,
        uiAction: (Int, ThreeDimenAssembleState) -> Unit,
        resultAction: (LoadingResult) -> Unit
    ) {
        SkyZipResourceWorker(
            resUrl = infoResp?.resourceUrl.orEmpty(),
            resDesc = infoResp?.resourceDesc.orEmpty(),
            skyLoadingListener = object : OnResourceFileAssembleResultListener<Map<String, String>> {
                override fun onResFileAssembleSuccess(result: Map<String, String>) {
                    val skyLoadingResult = SkyLoadingResult()
                    skyLoadingResult.code = 200
                    skyLoadingResult.result = true
                    // Falls back to 0 when type is null.
                    skyLoadingResult.type = infoResp?.type ?: 0
                    // toMutableMap copies the worker's map, so later changes to imageMap do not
                    // reach it.
                    skyLoadingResult.imageMap = result.toMutableMap()
                    resultAction?.invoke(skyLoadingResult)
                }

                override fun onResFileAssembleFail(code: Int, reason: String?) {
                    val skyLoadingResult = SkyLoadingResult()
                    skyLoadingResult.result = false
                    skyLoadingResult.reason = reason
                    skyLoadingResult.code = code
                    resultAction?.invoke(skyLoadingResult)
                }

                // Sky download progress is not forwarded.
                override fun onResFileAssembleProgress(progress: Int) {

                }

                override fun onResFileStateChange(state: ThreeDimenAssembleState) {
                    uiAction?.invoke(2, state)
                }
            }).invokePrepareWorkerAndDownLoad()
    }

    /**
     * First step of the single-material chain: downloads j3oUrl with J3OFileWorker and, on
     * success, passes the local path and last scaled progress to
     * invokeJ3oResourceMaterialPrepareWork, which sends the final result. A failed main file
     * reports straight to resultAction and skips the resource stage.
     */
    fun invokeThreeDimenMaterialPrepareWork(
        infoResp: ThreeDimenMaterialInfoResp,
        uiAction: (Int, ThreeDimenAssembleState) -> Unit,
        resultAction: (J3OLoadingResult) -> Unit,
        progressListener: FileProgressListener
    ) {
        // Last scaled main-file progress, written by the progress callback and read on success as
        // the resource base; it stays 0 if no progress was reported.
        var j3oProgress = 0
        J3OFileWorker(
            j3oUrl = infoResp?.j3oUrl.orEmpty(),
            type = infoResp?.typeName.orEmpty(),
            j3oFileAssembleResultListener = object : OnJ3oFileAssembleResultListener {

                override fun onJ3oFileAssembleFail(code: Int, reason: String?) {
                    val loadingResult = J3OLoadingResult()
                    loadingResult?.result = false
                    loadingResult?.reason = reason
                    loadingResult?.code = code
                    resultAction?.invoke(loadingResult)
                }

                override fun onJ3oFileAssembleProgress(progress: Int) {
                    // The main file covers 0–90: progress 100 becomes 90, leaving 10 for
                    // resources.
                    val pro = (progress * 0.9f).toInt()
                    j3oProgress = pro
                    progressListener?.onProgressChange(pro)
                }

                override fun onJ3oFileAssembleSuccess(j3oLocalPath: String) {
                    invokeJ3oResourceMaterialPrepareWork(
                        infoResp,
                        j3oLocalPath,
                        uiAction,
                        resultAction,
                        progressListener,
                        j3oProgress
                    )
                }

                override fun onJ3oFileStateChange(state: ThreeDimenAssembleState) {
                    // Stage code 1 marks main-file state; the resource step uses 2.
                    uiAction?.invoke(1, state)
                }
            }).invokePrepareWorkerAndDownLoad()
    }

}
