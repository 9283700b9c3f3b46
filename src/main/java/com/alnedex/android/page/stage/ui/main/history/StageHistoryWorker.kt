/*
 * Loads a stage draft into a WholeDraftElementRoot, either from the local history kept for the
 * current play script or from an online work draft, and forwards saving and clearing to a
 * StageHistorySaveWorker. The async entry points return callbacks whose work starts only when
 * execute() is called. Content is read and parsed on the IO dispatcher, and results are always
 * delivered through the callback on the Main dispatcher. loadInfo must run before any method that
 * reads intentDataParser. The two audio lists hold the state of one online load, from
 * installUploadLocalData until the last audio download finishes.
 */
package com.alnedex.android.page.stage.ui.main.history

import android.app.Activity
import android.text.TextUtils
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.third.network.HttpUtil
import com.alibaba.fastjson.JSONArray
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.PlayScript
import com.alnedex.android.direct.service.service.ServiceContext
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.ui.main.init.IntentDataParser
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.WholeDraftElementRoot
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule
import com.callevex.android.library.io.AndroidBinaryFile
import com.callevex.android.library.io.AndroidCanExistBinaryFile
import com.callevex.android.library.util.Md5Util
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

class StageHistoryWorker(private val activity: Activity) {
    companion object {
        internal val logger = LoggerFactory.getLogger(StageHistoryWorker::class.java)
    }
    /**
     * Stays null until attach is called, and is passed to the save worker in that state.
     */
    private var paragraphManager: StageParagraphManager? = null
    private val mSaveWorker : StageHistorySaveWorker = StageHistorySaveWorker(activity)
    /**
     * Read by the load, save and clear methods; calling any of them before loadInfo throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var intentDataParser: IntentDataParser
    /**
     * Elements queued by installUploadLocalData because they have a url; its size is the target
     * count for the online load.
     */
    private var unDownloadList: ArrayList<AudioElement> = ArrayList()
    /**
     * Gets one entry per finished download, whether it succeeded or failed; the load completes
     * when its size reaches unDownloadList's size.
     */
    private var downLoadedList: ArrayList<AudioElement> = ArrayList()

    fun attach(paragraphManager: StageParagraphManager){
        this.paragraphManager = paragraphManager
    }

    fun loadInfo(intentDataParser: IntentDataParser){
        this.intentDataParser = intentDataParser
    }

    /**
     * Returns an unstarted callback; execute() hands the lookup to loadHistoryListForPlayScript on
     * the IO dispatcher.
     */
    fun getHistoryList(): StatefulCallBack<WholeDraftElementRoot> {
        return object :
            BaseStatefulCallBack<WholeDraftElementRoot>() {
            override fun execute() {
                // Captured so the coroutine below gets the callback object, since this inside
                // launch is the coroutine scope.
                val callBack = this
                GlobalScope.launch(Dispatchers.IO) {
                    loadHistoryListForPlayScript(
                        intentDataParser.playScript,
                        callBack
                    )
                }
            }
        }
    }

    /**
     * Looks up the history entry by play script id and mode, reads its stored content, parses it
     * off the main thread and reports the result on the main thread.
     */
    fun loadHistoryListForPlayScript(playScript: PlayScript,
                                     callBack: BaseStatefulCallBack<WholeDraftElementRoot>
    ){
        val historyItem = ServiceContext.stageDraft()
            .getHistory(
           playScript.id,
           playScript.mode
        )

        // A missing entry fails with 404 "no history", and nothing is read.
        if (historyItem == null) {
            GlobalScope.launch(Dispatchers.Main) {
                callBack.invokeFail(
                    404,
                    "no history"
                )
            }
            return
        }

        ServiceContext.stageDraft().readDrawData(historyItem).onSuccess { content ->
            GlobalScope.launch(Dispatchers.IO) {
                // The parse runs on IO, and a null result is treated as invalid data below.
                val wholeDraftElementRoot = PlayStagePersistenceModule.loadWholeDraftElementByContent(ContextHolder.appContext,content,false)

                GlobalScope.launch(Dispatchers.Main) {
                    if (wholeDraftElementRoot == null) {
                        callBack.invokeFail(
                            404,
                            "history data invalid"
                        )
                    } else {
                        // The let block runs for any non-null list, because isNotEmpty yields a
                        // non-null Boolean; an empty list simply loops zero times.
                        wholeDraftElementRoot.bgmVoiceElementList?.isNotEmpty()?.let {
                            wholeDraftElementRoot.bgmVoiceElementList.forEachIndexed { index, element ->
                                if (TextUtils.isEmpty(element.path).not() && File(element.path).exists().not()) {
                                    element.path = "";
                                }
                            }
                        }
                        callBack.invokeSuccess(wholeDraftElementRoot)
                    }
                }
            }


        }.onFail{code, message ->
            GlobalScope.launch(Dispatchers.Main) {
                // Read failures pass their own code and message through unchanged.
                callBack.invokeFail(
                    code,
                    message
                )
            }

        }.execute()
    }


    /**
     * Online load chain: fetch draft info for the work id, download or reuse the draft file, read
     * and parse it, then fetch every referenced audio file before reporting success once.
     */
    fun getOnlineDraftData(): StatefulCallBack<WholeDraftElementRoot> {
        return object :
            BaseStatefulCallBack<WholeDraftElementRoot>() {
            override fun execute() {
                val uiCallBack = this
                GlobalScope.launch(Dispatchers.IO) {
                    // A work id of 0 is treated as absent and fails with 404 before any request is
                    // made.
                    if (intentDataParser.work_id == 0L) {
                        GlobalScope.launch(Dispatchers.Main) {
                            invokeFail(
                                404,
                                "Invalid workId data!"
                            )
                        }
                        // Exits only this IO coroutine, so no request is sent after the failure is
                        // posted.
                        return@launch
                    }

                    // Sends a one-element array and the work id; a null result or empty url ends
                    // in 404 "No Online DraftData".
                    APIContext.draft().workDraftGet(JSONArray(listOf<Any>(1)), intentDataParser.work_id).onSuccess {
                        if (it != null && TextUtils.isEmpty(it.url).not()){
                            //下载文件
                            downloadDraftData(it.url, intentDataParser.work_id).onProgressChange { soFar, total ->

                            }.onSuccess {
                                // Receives the local path of the draft file from
                                // downloadDraftData.
                                ServiceContext.stageDraft().readDrawDataByFilePath(it).onSuccess {content->
                                    GlobalScope.launch(Dispatchers.IO) {

                                        val wholeDraftElementRoot = PlayStagePersistenceModule.loadWholeDraftElementByContent(ContextHolder.appContext,content,false)
                                        GlobalScope.launch(Dispatchers.Main) {
                                            if (wholeDraftElementRoot == null){
                                                invokeFail( 404, "online data invalid")
                                            }else{

                                                // Blanks every local audio path and fills
                                                // unDownloadList, so the parsed draft no longer
                                                // points at files on this device.
                                                installUploadLocalData(wholeDraftElementRoot)

                                                logger.info("download size {}", unDownloadList.size)
                                                // Example: with 3 queued elements, the third
                                                // callback to finish, successful or not, makes both
                                                // sizes 3 and triggers success exactly once.
                                                unDownloadList.forEachIndexed { index, audioElement ->
                                                    downloadWavData(audioElement.url).onProgressChange { soFar, total ->

                                                    }.onSuccess { wavFile ->
                                                        audioElement.uri = wavFile
                                                        // A downloaded element gets the cached file path in
                                                        // uri, path and src_path alike.
                                                        audioElement.path = wavFile
                                                        audioElement.src_path = wavFile
                                                        logger.warn("DownLoad Wav success! " + wavFile)
                                                        downLoadedList.add(audioElement)

                                                        if (downLoadedList.size == unDownloadList.size){
                                                            onOnlineWholeDraftLoadDone(uiCallBack, wholeDraftElementRoot)
                                                        }

                                                    }.onFail{_, _ ->
                                                        logger.warn("DownLoad Wav Fail!")
                                                        // A failed element still counts toward completion
                                                        // and loads with empty uri and path; src_path is
                                                        // left as parsed.
                                                        audioElement.uri = ""
                                                        audioElement.path = ""
                                                        downLoadedList.add(audioElement)
                                                        if (downLoadedList.size == unDownloadList.size){
                                                            onOnlineWholeDraftLoadDone(uiCallBack, wholeDraftElementRoot)
                                                        }
                                                    }.execute()

                                                }

                                                // With nothing queued no download callback ever
                                                // fires, so success must be reported here.
                                                if(unDownloadList.size == 0){
                                                    onOnlineWholeDraftLoadDone(uiCallBack, wholeDraftElementRoot)
                                                }


                                            }
                                        }
                                    }
                                }.onFail { _, _ ->
                                    GlobalScope.launch(Dispatchers.Main) {
                                        // Reading the downloaded draft file fails with 504.
                                        invokeFail(
                                            504,
                                            "DraftData Read Fail!"
                                        )
                                    }
                                }.execute()
                            }.onFail{_, _ ->
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Downloading the draft file fails with 304.
                                    invokeFail(
                                        304,
                                        "DownLoad DraftData Fail!"
                                    )
                                }
                            }.execute()
                        } else{
                            GlobalScope.launch(Dispatchers.Main) {
                                invokeFail( 404, "No Online DraftData")
                            }
                        }

                    }.onFail{code, message->
                        GlobalScope.launch(Dispatchers.Main) {
                            // Errors from the draft info request keep their own code and message.
                            invokeFail( code, message)
                        }
                    }.execute()
                }
            }
        }
    }

    /**
     * The single place where the online load reports success.
     */
    internal fun onOnlineWholeDraftLoadDone(baseStatefulCallBack: BaseStatefulCallBack<WholeDraftElementRoot>, wholeDraft: WholeDraftElementRoot){
        baseStatefulCallBack.invokeSuccess(wholeDraft)
    }

    /**
     * Clears the saved history for the play script from loadInfo.
     */
    fun clearHistoryList() {
        mSaveWorker.clearHistoryList(intentDataParser.playScript)
    }

    /**
     * Unconditional save that passes the current play script and the paragraph manager, which may
     * be null.
     */
    fun saveForce(rootElementList: List<StageElementGroup>,
                  audioElementGroup: List<AudioElementGroup>,
    ) {
        logger.info("saveForce")
        mSaveWorker.saveForce(rootElementList,audioElementGroup,intentDataParser.playScript,paragraphManager)
    }

    /**
     * 把当前的草稿数据 保存在本地
     */
    fun saveHistoryIfNeed(rootElementList: List<StageElementGroup>,
                          audioElementGroup: List<AudioElementGroup>,
    ) {
        // Passes the same arguments as saveForce; whether anything is written is left to
        // StageHistorySaveWorker.
        logger.info( "saveHistoryIfNeed")
        mSaveWorker.saveHistoryIfNeed(rootElementList,audioElementGroup,intentDataParser.playScript,paragraphManager)
    }

    /**
     * Caches the draft as draft_<workId>.txt under "draft", so work id 42 uses draft_42.txt. An
     * existing file is returned without consulting url; otherwise HttpUtil gets the url, a
     * temp_<workId>.txt path and the final path.
     */
    fun downloadDraftData( url: String, workId: Long): ProgressStatefulCallBack<String> {

        val file = AndroidCanExistBinaryFile(activity, "draft", "draft_" + workId + ".txt").toFile()
        file.let {
            if (it.exists()) {
                // The cached case reports success with the file path and sends no progress.
                return object : BaseProgressStatefulCallBack<String>() {
                    override fun execute() {
                        invokeSuccess(file.absolutePath)
                    }
                }
            } else {
                return HttpUtil.downloadFile(
                    url,
                    AndroidBinaryFile(
                        activity,
                        "draft",
                        "temp_${workId}.txt"
                    ).toFile().absolutePath, file.absolutePath
                )

            }
        }
    }

    fun downloadWavData( url: String): ProgressStatefulCallBack<String> {

        // Cache key is a digest of the whole url plus its last segment after splitting on
        // File.separator. For example, "a/b/x.wav" and "c/x.wav" map to different files.
        val name = wavCacheName(url)
        // The final file lives under "audio", while the temporary download path goes under
        // "draft".
        val file = AndroidCanExistBinaryFile(activity, "audio", name).toFile()
        file.let {
            if (it.exists()) {
                return object : BaseProgressStatefulCallBack<String>() {
                    override fun execute() {
                        invokeSuccess(file.absolutePath)
                    }
                }
            } else {
                return HttpUtil.downloadFile(
                    url,
                    AndroidBinaryFile(
                        activity,
                        "draft",
                        "temp_$name"
                    ).toFile().absolutePath, file.absolutePath
                )

            }
        }
    }

    /**
     * A url ending in the separator has an empty last segment, so its name is the digest followed
     * by "_".
     */
    private fun wavCacheName(url: String): String {
        return Md5Util.md5(url) + "_" + url.split(File.separator).last()
    }

    /**
     * Resets both audio lists, then walks every audio and sound effect element in each group,
     * every aside voice and every bgm voice. It blanks their path and uri and queues only those
     * with a url. Example: a group with two audio elements, one with a url, plus one sound effect
     * with a url and one aside voice without a url queues 2 elements.
     */
    fun installUploadLocalData(wholeDraftElementRoot: WholeDraftElementRoot){
        unDownloadList.clear()
        downLoadedList.clear()

        wholeDraftElementRoot.audioElementGroupList.forEachIndexed { index, audioElementGroup ->
            audioElementGroup.audioElementList.forEachIndexed { index, audioElement ->
                audioElement.path = ""
                audioElement.uri = ""
                if (TextUtils.isEmpty(audioElement.url).not()){
                    unDownloadList.add(audioElement)
                }
            }
            audioElementGroup.soundEffectElementList.forEachIndexed { index, audioElement ->
                audioElement.path = ""
                audioElement.uri = ""
                if (TextUtils.isEmpty(audioElement.url).not()){
                    unDownloadList.add(audioElement)
                }
            }
        }

        wholeDraftElementRoot.asideVoiceElementList.forEachIndexed { index, audioElement ->
            audioElement.path = ""
            audioElement.uri = ""
            if (TextUtils.isEmpty(audioElement.url).not()){
                unDownloadList.add(audioElement)
            }
        }
        wholeDraftElementRoot.bgmVoiceElementList.forEachIndexed { index, element ->
            element.path = ""
            element.uri = ""
            if (TextUtils.isEmpty(element.url).not()){
                unDownloadList.add(element)
            }
        }
    }

    /**
     * Passes the flag on to the save worker unchanged.
     */
    fun setEnable(enable: Boolean){
        mSaveWorker.setEnable(enable)
    }

}
