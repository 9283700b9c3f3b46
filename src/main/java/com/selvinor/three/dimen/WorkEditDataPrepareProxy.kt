/*
 * Prepares a 3D work draft for editing and reports each stage, failure or final saved file to the
 * listener passed to the constructor. There are two entry points. The online one looks up draft
 * info by workId, then downloads the draft JSON on a background thread. The local one takes a JSON
 * string directly. Both run the JSON through the preparation task and save the result as
 * draft_3d_<playScript.id> under the draft3d directory. They end in onWorkEditAssembleSuccess with
 * that file's absolute path and name, or in onWorkEditAssembleFail. The other public methods
 * return stateful callback tasks for scene backgrounds, subtitle voices, background music and
 * other assets, while the companion holds stateless helpers that receive the proxy explicitly.
 */
package com.selvinor.three.dimen

import android.content.Context
import android.text.TextUtils

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.instance.InstanceContext
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.bean.WorkDraftInfo
import com.alnedex.android.direct.service.service.draft.DraftService
import com.selvinor.three.worker.AssembleStatus
import com.selvinor.three.worker.OnWorkEditAssembleResultListener
import com.selvinor.three.worker.ThreeDimenAssembleState
import com.selvinor.three.worker.FileProgressListener
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.scene.BG2D
import com.callevex.android.inner.AppScheduling
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.callevex.android.inner.DraftRequestTask
import com.callevex.android.file.manager.FileManagerHolder
import com.callevex.android.inner.Md5Util2
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * context locates the audio files for background music, workId selects the online draft,
 * playScript.id names the saved draft file, and assembleListener receives every status, failure
 * and success.
 */
class WorkEditDataPrepareProxy(private val context: Context, private val workId: Long, private val playScript: PlayScript, val assembleListener: OnWorkEditAssembleResultListener) {


    /**
     * 请求作品草稿数据
     */
    fun invokeLoadOnlineDraftData() {
        // The start status is sent before the id check, so an invalid id still produces
        // ASSEMBLE_START followed by a 404 failure.
        assembleListener.onWorkEditAssembleStatusChange(
            AssembleStatus.ASSEMBLE_START,
            "开始下载草稿数据", 0
        )
        // Zero or negative ids fail with 404 and no request is issued.
        if (workId <= 0) {
            //错误
            assembleListener.onWorkEditAssembleFail(404, "work id is invalid!")
            return
        }
        val draftService =
            InstanceContext.get().getInstance(DraftService::class.java) as DraftService
        // The status filter sent with the request holds the single value 1.
        val statusArray = JSONArray()
        statusArray.add(1)
        val draftRequest = APIContext.draft().workDraftGet(statusArray, workId)
        //请求结果转交给任务
        val draftTask = DraftRequestTask(draftRequest)
        // The request's outcome is forwarded into the DraftRequestTask, so the handlers chained
        // below on the task see the request's result or error code.
        draftRequest.onSuccess { draftTask.invokeSuccessThisThread(it) }
            .onFail { i: Int, s: String -> draftTask.invokeFailThisThread(i, s) }

        // On success, startOnlineDraftLoad checks the URL and moves the download off this thread;
        // on failure the code and message go to the listener unchanged.
        draftTask.onSuccess { draftInfo: WorkDraftInfo? ->
            startOnlineDraftLoad(this, draftInfo)
        }.onFail { i: Int, s: String ->
            reportOnlineDraftFail(this, i, s)
        }.execute()


    }

    /**
     * 处理传入的草稿JSON数据
     */
    fun invokeLoadResDraftData(draft3dStr: String) {
        // Local flow: no network lookup, the given JSON string is prepared and saved directly.
        assembleListener.onWorkEditAssembleStatusChange(
            AssembleStatus.ASSEMBLE_START,
            "开始处理草稿数据", 0
        )
        // The prepared JSON is saved under the same draft_3d_<playScript.id> name used by the
        // online flow, so either flow overwrites the other's file for the same script.
        invokeDraftDataPrepare(draft3dStr).onSuccess { draftJson: String ->
            saveResDraftAndNotify(
                this,
                draftJson
            )
        }.onFail { i: Int, s: String ->
            reportResDraftFail(
                this,
                i,
                s
            )
        }.execute()

    }


    /**
     * Only constructs the preparation task; callers chain onSuccess and onFail and then call
     * execute(), as both load methods do.
     */
    fun invokeDraftDataPrepare(draft3dStr: String): BaseStatefulCallBack<String> {
        return DraftDataPrepareExecutor(draft3dStr, this)
    }

    /**
     * Draft3D overload: builds the asset-loading task for an already parsed draft, again without
     * running it here.
     */
    fun invokeDraftDataPrepare(draft3d: Draft3D): BaseStatefulCallBack<Draft3D> {
        return DraftAssetLoadExecutor(
            draft3d,
            this
        )
    }




    /**
     * 下载2D场景背景图片数据 * @param scene3D Scene3D * @return BaseTask */
    fun downloadScene2DImgList(scene3D: Scene3D, materialDataPrepareProxy: MaterialDataPrepareProxy): BaseStatefulCallBack<String> {
        // Each background url is passed to invokeFileDownloadPrepareWork with type "custom". When
        // a file loads, onScene2DImageLoaded records its local name on the BG2D. Success is
        // reported once the loop has run, whatever the individual file results were.
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                // bgList and every bg.url must be non-null here, because the non-null assertions
                // throw otherwise.
                val bgList: List<BG2D> = scene3D.bgList!!
                for (bg in bgList) {
                    val jsonPath = bg.url!!
                    materialDataPrepareProxy.invokeFileDownloadPrepareWork(
                        jsonPath,
                        "custom",
                        false,
                        { state: Int, assembleState: ThreeDimenAssembleState -> onScene2DStateChange(state, assembleState) },
                        { result: J3OLoadingResult -> onScene2DImageLoaded(jsonPath, bg, result) },
                        object : FileProgressListener {
                            override fun onProgressChange(progressPercent: Int) {
                                // 不处理进度
                            }
                        })
                }
                // The empty check comes after the loop, so an empty list starts no downloads and
                // fails with 401. For example, zero backgrounds gives the 401 failure and no
                // success call.
                if (bgList.isEmpty()) {
                    invokeFailThisThread(401, "Scene2D imgList download 失败!")
                    return
                }
                invokeSuccessThisThread("下载2D场景图片资源成功")
            }
        }
    }

    /**
     * 下载字幕语音数据 * @param subTitleList List<SubTitles> * @return BaseTask */
    fun downloadSubTitleListList(subTitleList: List<SubTitles>? = null, materialDataPrepareProxy: MaterialDataPrepareProxy): BaseStatefulCallBack<String> {
        // Subtitles whose wordVoicePath is null or empty are skipped without error. The rest are
        // fetched with type "voice", and onSubTitleLoaded fills in their local paths.
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                // The task stops after this failure call, so no download starts and success is
                // not invoked.
                if (subTitleList == null || subTitleList.isEmpty()) {
                    invokeFailThisThread(400, "字幕为空")
                    return
                }
                subTitleList?.forEach {
                    val jsonPath = it.wordVoicePath
                    if (jsonPath != null && jsonPath.isNotEmpty()) materialDataPrepareProxy.invokeFileDownloadPrepareWork(
                            jsonPath,
                            "voice",
                            false,
                            { state: Int, assembleState: ThreeDimenAssembleState -> onSubTitleStateChange(state, assembleState) },
                            { result: J3OLoadingResult -> onSubTitleLoaded(jsonPath, it, result) },
                            object : FileProgressListener {
                                override fun onProgressChange(progressPercent: Int) {
                                    // 不处理进度
                                }
                            })
                }
                invokeSuccessThisThread("Scene2D imgList download success")
            }
        }
    }


    /**
     * The companion functions hold no state of their own; the logger is shared by all instances.
     */
    companion object {
        var logger: Logger = LoggerFactory.getLogger(WorkEditDataPrepareProxy::class.java)

        private fun reportOnlineDraftFail(proxy: WorkEditDataPrepareProxy, errorCode: Int, errorMessage: String) {
            proxy.assembleListener.onWorkEditAssembleFail(errorCode, errorMessage)
        }

        /**
         * A null draft info or empty URL fails with 404. Otherwise the blocking download and
         * preparation run through AppScheduling.execute rather than on the caller's thread.
         */
        private fun startOnlineDraftLoad(proxy: WorkEditDataPrepareProxy, draftInfo: WorkDraftInfo?) {
            if (draftInfo == null || TextUtils.isEmpty(draftInfo.url)) {
                proxy.assembleListener.onWorkEditAssembleFail(404, "draft url is invalid!")
                return
            }
            //获取草稿JSON数据
            //下载草稿JSON链接,下载成功之后请求制作的JSON数据
            AppScheduling.execute { downloadAndPrepareOnlineDraft(proxy, draftInfo) }
        }

        /**
         * The file is created through ensureFile, written through a draft3d-relative path with the
         * same name, and the ensureFile path is what the listener gets. For example, playScript.id
         * 42 gives the name draft_3d_42.
         */
        private fun saveOnlineDraftAndNotify(proxy: WorkEditDataPrepareProxy, draftJson: String) {
            //存储草稿数据到本地
            val fileName: String = "draft_3d_" + proxy.playScript.id
            val draftFile: File = AppPersistRepository.getInstance2().ensureFile("draft3d", fileName)
            AppPersistRepository.getInstance2().writeFile("draft3d" + File.separator + fileName, draftJson)
            //回调出去
            val path: String = draftFile.absolutePath
            proxy.assembleListener.onWorkEditAssembleSuccess(path, fileName)
        }

        /**
         * Same storage and callback steps as the online variant, used by the local-string flow.
         */
        private fun saveResDraftAndNotify(proxy: WorkEditDataPrepareProxy, draftJson: String) {
            //存储草稿数据到本地
            val fileName: String = "draft_3d_" + proxy.playScript.id
            val draftFile = AppPersistRepository.getInstance2().ensureFile("draft3d", fileName)
            AppPersistRepository.getInstance2().writeFile("draft3d" + File.separator + fileName, draftJson)
            //回调出去
            val path = draftFile.absolutePath
            proxy.assembleListener.onWorkEditAssembleSuccess(path, fileName)
        }


        /**
         * 下载并处理制作JSON数据
         * @param draftInfo WorkDraftInfo
         */
        private fun downloadAndPrepareOnlineDraft(proxy: WorkEditDataPrepareProxy, draftInfo: WorkDraftInfo) {
            // Runs on the background thread started by startOnlineDraftLoad, because
            // invokeDownloadDraftJsonStr reads the whole response synchronously.
            proxy.assembleListener.onWorkEditAssembleStatusChange(
                AssembleStatus.DOWN_LOAD_DRAFT_DATA,
                "下载作品制作数据", 0
            )
            // A null result means a download error that invokeDownloadDraftJsonStr has already
            // reported with 504 to the listener.
            val draftStr = proxy.invokeDownloadDraftJsonStr(draftInfo.url)
            if (draftStr == null) {
                return
            }
            // An empty but non-null string means the download finished but reading the saved file
            // gave nothing; readFile returning null is turned into "" for this case, and it is
            // reported as 4001.
            if (TextUtils.isEmpty(draftStr)) {
                proxy.assembleListener.onWorkEditAssembleFail(
                    4001,
                    "draft data str is empty or null!"
                )
                return
            }
            // The whole downloaded draft content goes to the debug log.
            logger.debug("draftStr " + draftStr)
            proxy.assembleListener.onWorkEditAssembleStatusChange(
                AssembleStatus.LOAD_DRAFT_DATA,
                "制作数据下载完成，开始加载", 0
            )

            // invokeDownloadDraftJsonStr has already written the raw download to draft_3d_<id>.
            // Saving the prepared JSON here overwrites that file with the processed version.
            proxy.invokeDraftDataPrepare(draftStr!!).onSuccess {
                    draftJson: String ->
                saveOnlineDraftAndNotify(
                    proxy,
                    draftJson
                )
            }.onFail {
                    errorCode: Int, errorMessage: String ->
                reportOnlineDraftFail(
                    proxy,
                    errorCode,
                    errorMessage
                )
            }.execute()


        }
        private fun reportResDraftFail(proxy: WorkEditDataPrepareProxy, errorCode: Int, errorMessage: String) {
            proxy.assembleListener.onWorkEditAssembleFail(errorCode, errorMessage)
        }


        /**
         * Per-file state changes for background downloads are ignored; only the final result is
         * used.
         */
        private fun onScene2DStateChange(state: Int, assembleState: ThreeDimenAssembleState) {
            // 状态变化不做处理
        }

        /**
         * The BG2D is updated only for a successful result with a non-empty j3oFileName. The
         * stored name comes from localPath, not j3oFileName: for example, ".../custom/abc.png"
         * gives "abc.png". Failed loads leave fileName unchanged.
         */
        private fun onScene2DImageLoaded(jsonName: String, bg2D: BG2D, result: J3OLoadingResult) {
            logger.info("scene3D 2d imgs {} result {}", jsonName, result)
            if (result.result && !TextUtils.isEmpty(result.j3oFileName)) {
                bg2D.fileName = result.localPath.split(File.separator).last()
            }
        }

        /**
         * On success, aiWordsPath gets the full local path and aiWordsPathName its last segment,
         * for example ".../voice/v1.mp3" and "v1.mp3".
         */
        private fun onSubTitleLoaded(url: String, subTitle: SubTitles, result: J3OLoadingResult) {
            logger.info("SubTitles {} result {}", url, result)
            if (result.result && !TextUtils.isEmpty(result.j3oFileName)) {
                val localFileName = result.localPath.split(File.separator).last()
                subTitle.aiWordsPath =result.localPath
                subTitle.aiWordsPathName = localFileName
            }
        }

        private fun onSubTitleStateChange(state: Int, assembleState: ThreeDimenAssembleState) {
            // 状态变化不做处理
        }


    }

    /**
     * 下载2D普通资源 * @param url String * @param gif Boolean * @return BaseTask */
    fun invokeDownload2DNormal(url: String, gif: Boolean = false): BaseStatefulCallBack<String> {
        // Only constructs the task; no download work happens in this method, and the same holds
        // for the factory methods below.
        return Download2DNormalTask(url, gif)
    }

    /**
     * 下载3D Cinema资源 * @param draft3dObj JSONObject * @return BaseTask */
    fun invokeDownload3dCinema(draft3dObj: JSONObject): BaseStatefulCallBack<String> {
        // Receives this proxy as well, unlike the 2D and normal 3D tasks.
        return InvokeDownload3dCinemaTask(draft3dObj, this)
    }

    /**
     * 下载3D Map资源 * @param draft3dObj JSONObject * @return BaseTask */
    fun invokeDownload3dMap(draft3dObj: JSONObject, keyMap: String, tag: String): BaseStatefulCallBack<String> {
        return Download3dMapTask(draft3dObj, keyMap, this, tag)
    }

    /**
     * 下载3D普通资源 * @param normalObj JSONObject * @return BaseTask */
    fun invokeDownload3dNormal(normalObj: JSONObject): BaseStatefulCallBack<String> {
        return Download3dNormalTask(normalObj)
    }

    /**
     * 下载3D字幕资源 * @param subTitleObj JSONObject * @return BaseTask */
    fun invokeDownload3DSubTitles(subTitleObj: JSONObject, isFont: Boolean): BaseStatefulCallBack<JSONObject> {
        return Download3DSubTitlesTask(subTitleObj, isFont)
    }


    fun invokeDownloadBgmElememt(draft3dObj: JSONObject): ProgressStatefulCallBack<String> {
        // A missing "bgmElement" key leaves bgmElement null, which takes the empty-task branch
        // below. A present key is converted to AudioElement with fastjson.
        val bgmElement = if (draft3dObj.containsKey("bgmElement")) {
            val anyBgmElement = draft3dObj.getJSONObject("bgmElement")
            val bgmElement = anyBgmElement.toJavaObject(AudioElement::class.java)
            bgmElement
        } else {
            null
        }
        assembleListener.onWorkEditAssembleStatusChange(
            AssembleStatus.DOWN_LOAD_BGM,
            "开始检查作品背景音", 0
        )
        // A null element or empty URL counts as no background music.
        if (bgmElement != null && !TextUtils.isEmpty(bgmElement.url)) {
            assembleListener.onWorkEditAssembleStatusChange(
                AssembleStatus.DOWN_LOAD_BGM,
                "开始下载背景音乐", 0
            )
            val bgmUrl = bgmElement.url
            // The local name is derived from the URL alone, so the same URL always maps to the
            // same file in the "audio" directory and can be reused across works.
            val bgmFileName = urlToLocalFileName(bgmUrl)
            val bgmFile = AndroidCanExistBinaryFile(context, "audio", bgmFileName).toFile()
            // An existing file is reused without a network request.
            if (bgmFile.exists()) {
                //音频文件已经存在了，直接返回
                return DownloadBgmElementTask(bgmFile)
            } else {
                // The download goes to a temp_-prefixed file, and HttpUtil.downloadFile is given
                // both that path and the final one.
                val bgmCacheFile = AndroidBinaryFile(context, "audio", "temp_$bgmFileName").toFile()
                return HttpUtil.downloadFile(bgmUrl, bgmCacheFile.absolutePath, bgmFile.absolutePath)
            }
        } else {
            // The "check complete" status is only sent on this no-music branch; on the download
            // branches completion comes through the returned task.
            assembleListener.onWorkEditAssembleStatusChange(
                AssembleStatus.DOWN_LOAD_BGM,
                "检查作品背景音完成", 0
            )
            return DownloadBgmEmptyTask()
        }
    }


    /**
     * 同步方式下载draft JSON
     *
     * @param url String
     * @return String
     */
    private fun invokeDownloadDraftJsonStr(url: String): String? {
        // Blocking call that must run off the main thread. It returns the saved draft text, ""
        // when that text cannot be read, or null after it has already reported a 504 failure.
        val key = urlToLocalFileName(url)
        val repository = AppPersistRepository.getInstance2()
        //先清除上次下载的同名文件
        val jsonDir = File(repository.persistDir, "draft3d")
        // Removes any earlier file in draft3d named by this URL's key before downloading again.
        File(jsonDir, key).delete()
        //接着再下载一次
        val response = runCatching { FileManagerHolder.networkFileManager.openUrl(url) }.getOrNull()
        if (response == null) {
            assembleListener.onWorkEditAssembleFail(504, "Down load url $url fail")
            return null
        }
        logger.info("invokeDownloadDraftJsonStr opened:$url")
        var input: InputStream? = null
        var output: OutputStream? = null
        // The body is streamed into tmp_<key> in 8192-byte chunks and then copied to
        // draft_3d_<playScript.id>. For example, a 20000-byte body reads 8192, 8192 and 3616
        // bytes, then -1, which ends the loop.
        try {
            input = response
            val tempFile: File = AppPersistRepository.getInstance2().ensureFile("draft3d", "tmp_$key")
            val fileName: String = "draft_3d_" + playScript.id
            val draftFile: File = AppPersistRepository.getInstance2().ensureFile("draft3d", fileName)
            output = FileOutputStream(tempFile)
            var length: Long = 0
            var count: Int
            val data = ByteArray(8192)
            count = input.read(data)
            while (count >= 0) {
                length += count
                output.write(data, 0, count)
                count = input.read(data)
                //回调progress出去
                onDownloadProgress(length)
            }
            //下载完成移动文件到目的地
            tempFile.copyTo(draftFile, true)
            //删除临时文件
            tempFile.delete()
            // Reads the final file back rather than buffering in memory; a null read becomes "",
            // which the caller reports as 4001.
            return AppPersistRepository.getInstance2().readFile("draft3d" + File.separator + fileName) ?: ""
        } catch (e: Exception) {
            // After a failure is reported here, execution falls through to return null, which the
            // caller takes as already reported.
            logger.error("download res zip file error!", e)
            assembleListener.onWorkEditAssembleFail(504, "Copy file exception!")
        } finally {
            // Runs on the success and failure paths alike, closing output before input; a stream
            // that was never opened is skipped by the null-safe calls.
            output?.close()
            input?.close()
        }
        return null
    }

    /**
     * The result is the MD5 of the full URL plus everything after its last dot. For example,
     * ".../b.mp3" gives md5 + ".mp3", and a query such as "b.mp3?t=1" gives the extension
     * "mp3?t=1".
     */
    private fun urlToLocalFileName(resUrl: String): String {
        val extendName = resUrl.split(".").last()
        return Md5Util2.md5(resUrl) + "." + extendName
    }

    /**
     * Called after every read in the copy loop with the running byte count, but does nothing with
     * it.
     */
    private fun onDownloadProgress(downLoadLength: Long) {
        // 不上报下载进度
    }

}
