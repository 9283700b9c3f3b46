/*
 * Prepares role dialogue entries for a 3D AI material in three stages. Recorded clips that have no
 * text are transcribed, text that has no recording is sent for speech synthesis, and the finished
 * entries are spread into per-scene subtitle lists. onCreate loads the shared roleTextList that
 * every stage reads and changes in place. invokeThreeDimenAiMaterialPrepare then starts each stage
 * from the success callback of the one before and sends progress strings to the consumer. Every
 * transcript or synthesized clip is also logged under "SOUND_DATA" with the entry's position in
 * the list.
 */
package com.brinotia.threedimen.ai.proxy

import android.app.Dialog
import android.content.Context
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIMaterialInfoResp
import com.alnedex.android.direct.service.bean.material.ThreeDimenAiSubTitleInfoBean
import com.brinotia.pieces.R
import com.callevex.android.inner.AppScheduling
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.callevex.android.inner.DialogButtonListener
import com.callevex.android.inner.DrawDialogs
import com.callevex.android.inner.ExportOptions
import com.callevex.android.inner.ResourceUtils2
import com.callevex.android.inner.SessionLogRegistry
import com.callevex.android.inner.ValueConsumer
import java.util.concurrent.CountDownLatch
import org.slf4j.LoggerFactory

/**
 * The roleList attr values choose the synthesis voices, context is used only for the
 * sensitive-content dialog, and consumer receives the localized progress messages.
 */
class AIMakeCoreProxy(
    val scene: PlayScriptScene,
    val context: Context,
    private val roleList: List<ThreeDimenMaterialInfoResp>,
    private val consumer: ValueConsumer<String>
) {
    /**
     * Working list shared by all stages. onCreate replaces its contents, and the stages set text,
     * linkUrl and duration on its elements directly.
     */
    private var roleTextList = mutableListOf<ExportOptions>()

    /**
     * Counts the entries that have a local recording but no text, then sends one audioToText
     * request for each. Every answer, success or failure, lowers the counter, and the task
     * succeeds when it reaches zero. The task never fails: a failed transcription leaves that
     * entry's text empty. Example: three entries with recordings, one already transcribed, give
     * textSize 2, and success is reported after the second answer.
     */
    fun executeSoundToText(): StatefulCallBack<String> {

        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                AppScheduling.post {
                    if (roleTextList.isNotEmpty()) {
                        // The count is finished before any request is sent, so the zero checks in
                        // the callbacks mean that every pending request has answered.
                        var textSize = 0
                        for (index in roleTextList.indices) {
                            if (roleTextList[index].localPath.isNullOrEmpty().not()) {
                                if (roleTextList[index].text.isNullOrEmpty()) {
                                    textSize++
                                }
                            }
                        }

                        // With nothing to transcribe no callback would ever report, so success is
                        // reported at once.
                        if (textSize == 0) {
                            invokeSuccessThisThread("no need sound to text")
                            return@post
                        }
                        for (index in roleTextList.indices) {
                            if (roleTextList[index].localPath.isNullOrEmpty().not()) {
                                if (roleTextList[index].text.isNullOrEmpty()) {
                                    // The loop's index is captured in each callback, so every
                                    // answer is written to the entry that sent it.
                                    roleTextList[index].localPath?.let { path ->
                                        APIContext.audioTransferAPI().audioToText(path).onSuccess {
                                            textSize--
                                            if (it.isNotEmpty()) {
                                                // Segments are joined back to back, with no
                                                // separator between them.
                                                val builder = StringBuilder()
                                                for (textInfo in it) {
                                                    builder.append(textInfo.text)
                                                }
                                                val soundData = JsonMapUtil.jsonMapOf(
                                                    Pair("index", index),
                                                    Pair("type", 1),
                                                    Pair("value", builder.toString())
                                                )

                                                SessionLogRegistry.log(
                                                    "SOUND_DATA", soundData
                                                )
                                                // Only a non-empty transcript is stored. An entry
                                                // left without text keeps its localPath, so
                                                // executeTextToSound also skips it.
                                                roleTextList[index].text = builder.toString()
                                            }
                                            if (textSize == 0) {
                                                invokeSuccessThisThread("role text transform success")
                                            }
                                        }.onFail { code, msg ->
                                            logger.error(
                                                "code {} msg {}", code, msg
                                            )
                                            // A failure still counts down so the remaining answers
                                            // can still complete the task.
                                            textSize--
                                            if (textSize == 0) {
                                                invokeSuccessThisThread("role text transform success")
                                            }
                                        }.execute()
                                    }
                                }
                            }
                        }
                    } else {
                        // An empty list, for example before onCreate, succeeds straight away.
                        invokeSuccessThisThread("empty role text")
                    }
                }
            }
        }

    }

    /**
     * Synthesizes audio for entries that have text but no local file. The latch makes this task
     * wait for every request before it reports, so it runs off the main thread, where the answers
     * arrive.
     */
    fun executeTextToSound(): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                /**
                 * 进行数据筛选处理
                 */
                AppScheduling.execute {
                    if (roleTextList.isNotEmpty()) {

                        // Groups the entries that need synthesis (text but no localPath) by
                        // roleIndex, so each role makes one batched request. Example: entries with
                        // roles 0, 1, 0 give {0: [a, c], 1: [b]}.
                        val filter =
                            HashMap<Int, MutableList<ExportOptions>>()

                        for (index in roleTextList.indices) {
                            if (roleTextList[index].localPath.isNullOrEmpty()) {
                                if (roleTextList[index].text.isNullOrEmpty().not()) {
                                    filter.getOrPut(roleTextList[index].roleIndex) { mutableListOf() }
                                        .add(roleTextList[index])
                                }
                            }
                        }

                        // textSize counts role groups, not entries. It sets both the early exit
                        // and the latch count.
                        val textSize = filter.size
                        logger.info("textSize $textSize")
                        if (textSize == 0) {
                            invokeSuccessThisThread("no need text to audio ")
                            return@execute
                        }


                        /**
                         * 这里通过attr属性获取到类似于ruilin这种
                         */
                        val roleName = mutableListOf<String>()
                        // Non-empty attr values are the voice names. The two built-in names are
                        // used only when no role supplies one.
                        for (resp in roleList) {
                            resp.attr?.let {
                                if (it.isNotEmpty()) roleName.add(it)
                            }
                        }
                        if (roleName.isEmpty()) {
                            roleName.add("sicheng")
                            roleName.add("ruilin")
                        }

                        // isSen and count are changed from the response callbacks and read after
                        // the latch opens.
                        val countDownLatch = CountDownLatch(textSize)
                        var isSen = false

                        var count = 0

                        for (textMap in filter) {
                            val textList = mutableListOf<String>()

                            textMap.value.forEach {
                                textList.add(it.text ?: "")
                            }
                            // Voices are assigned round-robin over roleName in the map's iteration
                            // order. With two names and three groups, the groups get the first,
                            // second, then first name again.
                            APIContext.chatCreate()
                                .sceneAudioTtsList(
                                    textList,
                                    roleName[(count++) % roleName.size],
                                    "wav"
                                ).onSuccess {
                                    // If the number of results differs from the number of texts
                                    // sent, the whole group stays unchanged and only counts down.
                                    if (it.size != textList.size) {
                                        countDownLatch.countDown()
                                        return@onSuccess
                                    }
                                    // Results are matched to entries by position, so result i
                                    // belongs to textMap.value[i].
                                    for (input in it.withIndex()) {
                                        input.value.link_url?.let {
                                            if (it.isNotEmpty()) {
                                                textMap.value[input.index].linkUrl = it
                                                textMap.value[input.index].duration = input.value.duration


                                                // Only the first result flagged is_sen across all
                                                // groups has its content applied to its entry. Later
                                                // flagged results keep their text.
                                                if (!isSen && input.value.is_sen) {
                                                    isSen = true
                                                    textMap.value[input.index].applyContent(input.value.content)
                                                }

                                                // Looks up the entry's position in the full list for
                                                // the log record. It returns -1 if the object is not
                                                // found there.
                                                val indexOf = roleTextList.indexOf(textMap.value[input.index])

                                                val soundData = JsonMapUtil.jsonMapOf(
                                                    Pair("index", indexOf),
                                                    Pair("type", 2),
                                                    Pair("value", input.value.link_url),
                                                    Pair("duration", input.value.duration),
                                                    Pair("content", textMap.value[input.index].text)
                                                )
                                                SessionLogRegistry.log("SOUND_DATA", soundData)
                                            }
                                        }
                                    }
                                    // Each group counts down exactly once on every path, success,
                                    // mismatch or failure, so the await below returns after all
                                    // groups answer.
                                    countDownLatch.countDown()
                                }
                                .onFail { code, msg ->
                                    logger.error("sceneAudioTtsList code {} msg {}", code, msg)
                                    countDownLatch.countDown()
                                }.execute()
                        }

                        logger.info("executeTextToSound wait …… ")
                        // Blocks this task until every role group has reported.
                        countDownLatch.await()
                        logger.info("executeTextToSound finish …… ")

                        // "isSen" as the success value tells invokeThreeDimenAiMaterialPrepare to
                        // show the sensitive-content dialog.
                        if (isSen) {
                            invokeSuccessThisThread("isSen")
                        } else {
                            invokeSuccessThisThread("finish2")
                        }

                    } else {
                        invokeSuccessThisThread("empty role text")
                    }
                }

            }
        }
    }

    /**
     * Runs transcription and then synthesis, each from the previous stage's success callback. It
     * fills subtitles from the results and succeeds with "finish". A failure in either stage sends
     * its own progress string and passes the code and message on unchanged.
     */
    fun invokeThreeDimenAiMaterialPrepare(
        aiResp: ThreeDimenAIMaterialInfoResp
    ): StatefulCallBack<String> {
        return object : BaseStatefulCallBack<String>() {
            override fun execute() {
                // Progress order on success: load1_4, load1_5, load1_1, load1_2. load1_6 and
                // load1_3 report the two failure paths.
                consumer.accept(ResourceUtils2.getString2(R.string.waiting_to_load1_4))
                executeSoundToText().onSuccess {
                    consumer.accept(ResourceUtils2.getString2(R.string.waiting_to_load1_5))
                    logger.info("invokeSubTitleMaterialPrepare invokeSoundToText onSuccess $it")
                    consumer.accept(ResourceUtils2.getString2(R.string.waiting_to_load1_1))
                    executeTextToSound().onSuccess {
                        logger.info("invokeAITemplateCreate invokeTextToSound onSuccess $it")
                        consumer.accept(ResourceUtils2.getString2(R.string.waiting_to_load1_2))
                        if (aiResp.cinemaLen.isNullOrEmpty()
                                .not()
                        ) {
                            // roleIndex walks roleTextList across all scenes in order, and each
                            // scene takes textSize entries. Example: scenes asking for 2 and 1
                            // with three entries get entries 0–1 and entry 2.
                            var roleIndex = 0
                            outer@ for (sceneSubTitle in aiResp.cinemaLen!!) {
                                if (sceneSubTitle.textSize > 0) {
                                    val subTitleInfoBeanList =
                                        mutableListOf<ThreeDimenAiSubTitleInfoBean>()
                                    // When entries run out partway through a scene, continue@outer
                                    // skips setting that scene's subTitle, so it keeps its earlier
                                    // value. Later scenes get nothing either.
                                    for (index in 1..sceneSubTitle.textSize) {
                                        if (roleIndex < roleTextList.size) {

                                            val option = roleTextList[roleIndex]

                                            val subTitleInfoBean = ThreeDimenAiSubTitleInfoBean()
                                            subTitleInfoBean.duration = option.duration
                                            subTitleInfoBean.text = option.text ?: ""
                                            // The name comes from aiResp.roles at the entry's
                                            // roleIndex, cast to ThreeDimenMaterialInfoResp, not
                                            // from the constructor's roleList.
                                            subTitleInfoBean.roleName = (aiResp.roles[option.roleIndex] as ThreeDimenMaterialInfoResp).name
                                            subTitleInfoBean.linkUrl = option.linkUrl
                                            subTitleInfoBean.localPath = option.localPath ?: ""

                                            subTitleInfoBeanList.add(
                                                subTitleInfoBean
                                            )

                                            roleIndex++
                                        } else {
                                            continue@outer
                                        }
                                    }
                                    sceneSubTitle.subTitle = subTitleInfoBeanList
                                }
                            }
                            // Success is reported before the dialog is shown, and the dialog does
                            // not hold the result back.
                            invokeSuccessThisThread("finish")
                            // it is executeTextToSound's success value.
                            if (it == "isSen") {
                                // 存在敏感词时弹窗提示
                                AppScheduling.postToMain {
                                    // The dialog is built on the main thread through postToMain,
                                    // with an empty title and no second button text.
                                    val content = context.resources.getString(R.string.sensitive_words_tips)
                                    val confirmText = context.resources.getString(R.string.permission_OK)
                                    DrawDialogs.showChooseDialog(
                                        context,
                                        "",
                                        content,
                                        confirmText,
                                        "",
                                        object : DialogButtonListener {
                                            // Every button only dismisses the dialog.
                                            override fun onClickButton(button: Int, dialog: Dialog) {
                                                dialog.dismiss()
                                            }
                                        }
                                    )
                                }
                            }
                        } else {
                            invokeSuccessThisThread("finish")
                        }
                    }.onFail { code, msg ->
                        consumer.accept(ResourceUtils2.getString2(R.string.waiting_to_load1_3))
                        logger.error("executeTextToSound code: {} msg: {}", code, msg)
                        // The code and message are the ones executeTextToSound failed with.
                        invokeFailThisThread(code, msg)
                    }.execute()
                }.onFail { code, msg ->
                    consumer.accept(ResourceUtils2.getString2(R.string.waiting_to_load1_6))
                    logger.error("invokeSoundToText code: {} msg: {}", code, msg)
                    invokeFailThisThread(code, msg)
                }.execute()
            }
        }
    }

    /**
     * Copies the references into the working list. The stages then change the caller's
     * ExportOptions objects, while adding or removing items from the caller's list does not affect
     * this copy.
     */
    fun onCreate(
        roleTextList: MutableList<ExportOptions>
    ) {
        this.roleTextList.clear()
        this.roleTextList.addAll(roleTextList)
    }

    companion object {
        /**
         * One logger is shared by all instances.
         */
        var logger = LoggerFactory.getLogger(AIMakeCoreProxy::class.java)
    }

}
