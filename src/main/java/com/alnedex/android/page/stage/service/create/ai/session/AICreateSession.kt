/*
 * Drives one AI-assisted creation from a chosen source: typed text, a recorded audio file or a
 * system model text. A begin method records the source in createType along with its inputs. Then
 * queryAiCreateData or queryAiCreateDataForRecreate fetches AICreateData for that source, keeps
 * the returned upack for the next query and caches generated audio URLs in the caller's map.
 * startCreate takes that data, sizes DrawBoard, derives a duration and has aiAssembleManager build
 * the draft, which it loads into persistence and writes as JSON to a temp file. Each step reads
 * state left on this instance by the step before it.
 */
package com.alnedex.android.page.stage.service.create.ai.session

import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.BaseMessageProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.MessageProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.audio.StageAudioTextModelInfo
import com.alnedex.android.direct.service.bean.create.ai.AICreateData
import com.alnedex.android.direct.service.service.ServiceCode
import com.alnedex.android.page.stage.service.create.ai.TextTransAudioWorker
import com.alnedex.android.page.stage.service.create.ai.session.assemble.AIAssembleManager
import com.alnedex.android.play.stage.core.draw.common.board.DrawBoard
import com.alnedex.android.play.stage.persistence.PlayStagePersistenceModule
import com.syneren.android.media.audio.AudioUtil
import com.callevex.android.file.manager.FileManagerHolder

import android.net.Uri

import org.slf4j.LoggerFactory

/**
 * All session state lives in plain fields that startCreate's background task reads when it runs,
 * not when startCreate is called, so a begin call made in between changes what gets built.
 */
class AICreateSession {

    companion object {
        private const val DEBUG = false
        private val logger = LoggerFactory.getLogger(AICreateSession::class.java)
    }

    /**
     * Set only by beginWithUserInputText; the other begin methods leave any earlier worker in
     * place.
     */
    private var textTransAudioWorker: TextTransAudioWorker? = null
    /**
     * Starts as USER_CHOOSE_SYSTEM_MODEL_TEXT. Each begin method sets it to its own source.
     */
    internal var createType: SessionCreateType = SessionCreateType.USER_CHOOSE_SYSTEM_MODEL_TEXT
    /**
     * Each begin method writes only its own input field, so values from an earlier source stay
     * behind but are ignored, because every branch reads just the field for the current
     * createType.
     */
    internal var userInputText: String = ""
    internal var userRecordFilePath: String = ""
    internal var userChooseModelText: String = ""
    /**
     * Sent whole to queryAIDataByModel; it stays an empty info until beginWithUserChooseModel
     * replaces it.
     */
    private var userChooseModelAudioInfo: StageAudioTextModelInfo = StageAudioTextModelInfo()
    /**
     * Builds the draft. Its title comes from the text for the typed-text and model sources, while
     * the record source leaves the previous title unchanged.
     */
    internal var aiAssembleManager = AIAssembleManager()

    /** 向服务端上次AI创作参数 */
    private var upack: String = ""

    /**
     * Chooses typed text as the source; the query later looks up a cached audio URL under this
     * exact text.
     */
    fun beginWithUserInputText(textContent: String, textTransAudio: TextTransAudioWorker) {
        createType = SessionCreateType.USER_INPUT_TEXT
        userInputText = textContent
        textTransAudioWorker = textTransAudio

        // 把名字设置
        aiAssembleManager.title = textContent
    }

    /**
     * Chooses a recorded file as the source; the path is later measured directly by AudioUtil and
     * also handed to executeCreate as the audio URL.
     */
    fun beginWithUserRecord(recordPath: String) {
        createType = SessionCreateType.USER_RECORD_AUDIO
        userRecordFilePath = recordPath
    }

    /**
     * Chooses a system model; its text_content feeds the title and the assembly, while the full
     * info is what the query sends.
     */
    fun beginWithUserChooseModel(stageAudioTextModelInfo: StageAudioTextModelInfo) {
        createType = SessionCreateType.USER_CHOOSE_SYSTEM_MODEL_TEXT
        userChooseModelText = stageAudioTextModelInfo.text_content
        userChooseModelAudioInfo = stageAudioTextModelInfo

        // 把名字设置
        aiAssembleManager.title = stageAudioTextModelInfo.text_content
    }

    /**
     * Returns a callback that does nothing until execute is called; it then runs the whole build
     * on an IO task and reports either the file URI string of the saved draft JSON or
     * ENVIRONMENT_ERROR.
     */
    fun startCreate(aiCreateData: AICreateData): MessageProgressStatefulCallBack<String> {
        return object : BaseMessageProgressStatefulCallBack<String>() {
            override fun execute() {
                ThreadUtil.execOnIo {
                    // The board size, canvas value and element maximum all take the server's
                    // display width and height, and they are set before the draft is assembled.
                    DrawBoard.updateSizeInfo(
                        aiCreateData.display_width.toFloat(),
                        aiCreateData.display_height.toFloat()
                    )
                    DrawBoard.setCanvasDrawValue(
                        aiCreateData.display_width.toFloat(),
                        aiCreateData.display_height.toFloat(),
                    )
                    DrawBoard.setElementMaxValue(
                        aiCreateData.display_width.toFloat(),
                        aiCreateData.display_height.toFloat()
                    )

                    // Only the first paragraph's audio info is read; an empty paragraph_list or a
                    // missing text_info gives null.
                    val first = aiCreateData.paragraph_list.firstOrNull()
                    val audioTextModelInfo = first?.text_info?.text_audio_info

                    try {
                        // tempAudio ends up as the audio length passed to executeCreate, beside
                        // nowTime as the total length; the record source passes an empty text.
                        var tempAudio = 0L
                        var tempAudioUrl = ""
                        var tempText = ""

                        when (createType) {
                            SessionCreateType.USER_INPUT_TEXT -> {
                                tempText = userInputText

                                // Typed text needs a server-supplied audio URL; without audio
                                // info, or with an empty URL, the callback fails before any draft
                                // is built.
                                if (audioTextModelInfo != null) {
                                    tempAudioUrl = audioTextModelInfo.audio_url
                                } else {
                                    invokeFailThisThread(
                                        ServiceCode.ENVIRONMENT_ERROR.code,
                                        "${ServiceCode.ENVIRONMENT_ERROR.name} on transTextToAudio"
                                    )
                                    // Leaves only the IO lambda, so no success report follows the
                                    // failure just sent.
                                    return@execOnIo
                                }

                                if (tempAudioUrl.isNullOrEmpty()) {
                                    invokeFailThisThread(
                                        ServiceCode.ENVIRONMENT_ERROR.code,
                                        "${ServiceCode.ENVIRONMENT_ERROR.name} on transTextToAudio"
                                    )
                                    return@execOnIo
                                }
                                // The duration is integer-divided by 1000 and then 1 is added, so
                                // 4500 gives 5 and an exact 4000 also gives 5.
                                tempAudio =
                                    AudioUtil.queryAudioDuration(tempAudioUrl) / 1000 + 1
                                // 当前时间取 paragraph_count * paragraph_default_time 与音频时长的较大值
                                val nowTime = Math.max(
                                    ((aiCreateData.paragraph_count * aiCreateData.paragraph_default_time).toLong()),
                                    tempAudio
                                )
                                aiAssembleManager.executeCreate(
                                    aiCreateData,
                                    nowTime,
                                    tempText,
                                    tempAudio,
                                    tempAudioUrl
                                )
                            }

                            SessionCreateType.USER_CHOOSE_SYSTEM_MODEL_TEXT -> {
                                tempText = userChooseModelText
                                if (audioTextModelInfo != null) {
                                    tempAudioUrl = audioTextModelInfo.audio_url
                                    // The model's audio is resolved to a local file first. When no
                                    // local path comes back, the default length (paragraph_count
                                    // times paragraph_default_time) serves as both the total and
                                    // the audio length; for example, 3 paragraphs of 4 give 12 and
                                    // 12.
                                    val localAudioFile =
                                        FileManagerHolder.fileManager
                                            .requestForLocalPathWithFormatSync(
                                                tempAudioUrl
                                            )
                                    if (localAudioFile.isNullOrEmpty()) {
                                        val nowTime =
                                            (aiCreateData.paragraph_count * aiCreateData.paragraph_default_time).toLong()
                                        aiAssembleManager.executeCreate(
                                            aiCreateData,
                                            nowTime,
                                            tempText,
                                            nowTime,
                                            tempAudioUrl
                                        )
                                    } else {
                                        // With a local file, the length is measured from that file
                                        // and the total is the larger of the default and the
                                        // audio; for example, a default of 12 against audio of 15
                                        // gives 15.
                                        tempAudio =
                                            AudioUtil.queryAudioDuration(localAudioFile) / 1000 + 1
                                        val nowTime = Math.max(
                                            ((aiCreateData.paragraph_count * aiCreateData.paragraph_default_time).toLong()),
                                            tempAudio
                                        )
                                        aiAssembleManager.executeCreate(
                                            aiCreateData,
                                            nowTime,
                                            tempText,
                                            tempAudio,
                                            tempAudioUrl
                                        )
                                    }

                                } else {
                                    // 为空直接使用系统默认时长
                                    val nowTime =
                                        (aiCreateData.paragraph_count * aiCreateData.paragraph_default_time).toLong()
                                    aiAssembleManager.executeCreate(
                                        aiCreateData,
                                        nowTime,
                                        tempText,
                                        nowTime,
                                        tempAudioUrl
                                    )
                                }
                            }

                            SessionCreateType.USER_RECORD_AUDIO -> {
                                tempAudioUrl = userRecordFilePath
                                // The recorded path is measured with no local-file lookup.
                                tempAudio = AudioUtil.queryAudioDuration(tempAudioUrl) / 1000 + 1
                                val nowTime = Math.max(
                                    ((aiCreateData.paragraph_count * aiCreateData.paragraph_default_time).toLong()),
                                    tempAudio
                                )
                                aiAssembleManager.executeCreate(
                                    aiCreateData,
                                    nowTime,
                                    "",
                                    tempAudio,
                                    tempAudioUrl
                                )
                            }
                        }
                        // Each run writes a file named after the current time in milliseconds
                        // under draft_ai, giving every run its own file name.
                        val file = AppPersistRepository.get()
                            .ensureTempFileOnDir("draft_ai", "${System.currentTimeMillis()}.json")
                        val wholeDraft = aiAssembleManager.getWholeDraft()
                        // vip is copied onto the draft after assembly so that the serialized JSON
                        // carries it.
                        wholeDraft.vip = aiCreateData.vip
                        val json = JsonUtil.toJson(wholeDraft)
                        // The same JSON string is loaded into PlayStagePersistenceModule and then
                        // written to the file, so both hold identical content.
                        PlayStagePersistenceModule.loadWholeDraftElementByContent(
                            ContextHolder.appContext,
                            json,
                            false
                        )
                        file.writeText(json)
                        // Uri.fromFile gives a file-scheme URI, and its string form is the success
                        // value.
                        val uri = Uri.fromFile(file)
                        val path = uri.toString()
                        invokeSuccessThisThread(path)
                    } catch (e: Throwable) {
                        logger.error("startCreate", e)
                        invokeFailThisThread(
                            ServiceCode.ENVIRONMENT_ERROR.code,
                            ServiceCode.ENVIRONMENT_ERROR.name,
                        )
                    }
                }
            }
        }
    }

    /**
     * Wraps the per-source query. On success it caches upack and audio URLs before reporting the
     * data; failures pass through with the server's code and message. The map is read for the
     * lookup and filled afterwards, so passing the same map to later calls lets a cached URL be
     * reused for the same typed text.
     */
    fun queryAiCreateData(textToAudioUrlMap: MutableMap<String, String>): StatefulCallBack<AICreateData> {
        return object : BaseStatefulCallBack<AICreateData>() {
            override fun execute() {
                executeQueryAiCreateData(textToAudioUrlMap).onSuccess {
                    doAfterAiCreateDataReady(textToAudioUrlMap, it)
                    invokeSuccessThisThread(it)
                }.onFail { code, errMsg ->
                    invokeFailThisThread(code, errMsg)
                }.execute()
            }
        }
    }

    /**
     * Follows the same flow as queryAiCreateData but goes through
     * executeQueryAiCreateDataRecreate.
     */
    fun queryAiCreateDataForRecreate(textToAudioUrlMap: MutableMap<String, String>): StatefulCallBack<AICreateData> {
        return object : BaseStatefulCallBack<AICreateData>() {
            override fun execute() {
                executeQueryAiCreateDataRecreate(textToAudioUrlMap).onSuccess {
                    doAfterAiCreateDataReady(textToAudioUrlMap, it)
                    invokeSuccessThisThread(it)
                }.onFail { code, errMsg ->
                    invokeFailThisThread(code, errMsg)
                }.execute()
            }
        }
    }

    internal fun doAfterAiCreateDataReady(
        textToAudioUrlMap: MutableMap<String, String>,
        aiCreateData: AICreateData
    ) {
        // upack is replaced by the returned value, so the next query sends whatever the last
        // successful one returned.
        this.upack = aiCreateData.upack
        aiCreateData.paragraph_list.map {
            it.text_info?.text_audio_info
        }.forEach {
            // Only audio infos with from_type 2 and a non-empty audio_url are cached, keyed by
            // text_content; a repeated text overwrites the earlier URL.
            if (it != null && it.from_type == 2) {
                if (it.audio_url.length > 0) {
                    textToAudioUrlMap.put(it.text_content, it.audio_url)
                }
            }
        }
    }

    /**
     * Picks the endpoint by createType. Every call sends the stored upack, and the typed-text call
     * also sends the cached URL for that text, which is null when there is none.
     */
    internal fun executeQueryAiCreateData(textToAudioUrlMap: Map<String, String>): StatefulCallBack<AICreateData> {
        return when (createType) {
            SessionCreateType.USER_INPUT_TEXT -> {
                APIContext.aiCreate().queryAIDataByUserInputText(userInputText, textToAudioUrlMap[userInputText], upack)
            }

            SessionCreateType.USER_CHOOSE_SYSTEM_MODEL_TEXT -> {
                APIContext.aiCreate()
                    .queryAIDataByModel(userChooseModelAudioInfo, upack)
            }

            SessionCreateType.USER_RECORD_AUDIO -> {
                APIContext.aiCreate().queryAIDataByUserRecord(upack)
            }
        }
    }

    /**
     * Matches executeQueryAiCreateData branch for branch, with the same endpoints and arguments.
     */
    internal fun executeQueryAiCreateDataRecreate(textToAudioUrlMap: Map<String, String>): StatefulCallBack<AICreateData> {
        return when (createType) {
            SessionCreateType.USER_INPUT_TEXT -> {
                APIContext.aiCreate().queryAIDataByUserInputText(userInputText, textToAudioUrlMap[userInputText], upack)
            }

            SessionCreateType.USER_CHOOSE_SYSTEM_MODEL_TEXT -> {
                APIContext.aiCreate()
                    .queryAIDataByModel(userChooseModelAudioInfo, upack)
            }

            SessionCreateType.USER_RECORD_AUDIO -> {
                APIContext.aiCreate().queryAIDataByUserRecord(upack)
            }
        }
    }

}
