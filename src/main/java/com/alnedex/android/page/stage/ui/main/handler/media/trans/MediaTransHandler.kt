/*
 * Turns an audio element's recognized speech segments into a text element on the stage board, and
 * keeps the two in step afterwards. The public entry points find the element group that covers the
 * audio's recordStartTime. They then either create a new text element through
 * StageElementCreateHelper and add it with the workbench, or reuse an existing text element found
 * by role id and element name and replace its timed text. Edits flow both ways by index: a change
 * in the text element is written into the audio's audioTextInfoList, and a change in the audio is
 * written into the text element's timed text list. Most work runs inside postAction blocks, and
 * results go back through a SimpleCallBack that receives "ok" on success.
 */
package com.alnedex.android.page.stage.ui.main.handler.media.trans

import android.app.Activity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.callback.SimpleCallBack
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.page.stage.paragraph.util.StageElementGroupFindUtil
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.page.stage.ui.main.workbench.StageWorkBench
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedText
import com.alnedex.android.play.stage.core.element.text.TextElement
import com.callevex.android.stage.common.size.BoardSize
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Holds no state apart from the shared logger, so every collaborator arrives as a parameter on
 * each call.
 */
class MediaTransHandler {

    /** ------------------ 音频 转换为 文本 ------------------ */

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(MediaTransHandler::class.java)
    }


    /**
     * 音频元素 转换为 文字元素
     */
    fun onAudioElementTransToText(
        hostActivity: Activity,
        audioElement: AudioElement,
        intentBoardSize: BoardSize,
        boardSurfaceView: BoardSurfaceView,
        paragraphManager: StageParagraphManager,
        workBench: StageWorkBench,
        simpleCallBack: SimpleCallBack<String>
    ) {
        val recordStartTimeOfAudio = audioElement.recordStartTime
        // The group is chosen by the audio's recording start time, so an audio element always maps
        // to the group whose time range contains that moment.
        val containerInTimeRange = StageElementGroupFindUtil.findElementContainerByTime(recordStartTimeOfAudio, paragraphManager)

        val container = containerInTimeRange.stageElementGroup
        // The group's offset on the overall timeline becomes the startTime handed to the workbench
        // when a new text element is placed.
        val startTimeOfContainer = containerInTimeRange.offsetTimeOfCurrentGroup

        // This entry point uses the single-paragraph conversion, which merges every recognized
        // segment into one timed text.
        onAudioElementTransToTextSinglePara(hostActivity, audioElement, container, startTimeOfContainer, intentBoardSize, boardSurfaceView, workBench, simpleCallBack)
    }


    /**
     * 转文字：每段语音文本各生成一条带起止时间的文字
     */
    private fun onAudioElementTransToTextMultiPara(
        hostActivity: Activity,
        audioElement: AudioElement,
        container: StageElementGroup,
        startTime: Int,
        intentBoardSize: BoardSize,
        boardSurfaceView: BoardSurfaceView,
        workBench: StageWorkBench,
        simpleCallBack: SimpleCallBack<String>
    ) {
        val rootElement = boardSurfaceView.controller().getRootElement()

        // The end time is the group offset plus the group's own endTime; for example, an offset of
        // 5000 and an endTime of 3000 give 8000.
        var endTime = startTime + container.endTime

        rootElement.postAction {
            val timedTextList = mutableListOf<TimedText>()
            // A null segment list produces an empty list, and each segment maps one to one to a
            // TimedText with the same start, end and text.
            audioElement.audioTextInfoList?.let {
                for (item in it) {
                    val timedText = TimedText()
                    timedText.startTime = item.start
                    timedText.endTime = item.end
                    timedText.text = item.text
                    timedTextList.add(timedText)
                }
            }

            // Searching by the audio's roleId means a repeated conversion updates the existing
            // text element instead of adding a second one.
            val textElement = rootElement.queryChildByRoleIdAndName(audioElement.roleId, TextElement.ELEMENT_NAME)
            if (textElement == null) {
                // The recordId is stored on the new element as a Long.
                // onAudioTransTextElementTextChange later reads it back to find this audio.
                StageElementCreateHelper.createAudioTransTextElement(timedTextList, intentBoardSize.width.toFloat(), intentBoardSize.height.toFloat(), audioElement.recordId.toLong())
                    .onSuccess {
                        //容器添加元素
                        rootElement.postAction {
                            workBench.addElementToBoardForAudioElementWithSpecTime(it, container, startTime, endTime, audioElement, intentBoardSize, boardSurfaceView, true)
                        }
                        simpleCallBack.onSuccess("ok")
                    }
                    .onFail { code, message ->
                        logger.info("onAudioElementTransToText $code, $message")
                        // On failure the code and message are passed on unchanged, and a
                        // load-failure toast is shown on the UI thread.
                        simpleCallBack.onFail(code, message)
                        //加载失败
                        ThreadUtil.runOnUi {
                            ToastActor.tip(hostActivity, ResourcesUtil.getString(R.string.load_fail))
                        }
                    }
                    .execute()
            } else {
                // If the element found is not a TextElement, nothing is changed and the callback
                // is never invoked.
                val targetElement = textElement as? TextElement
                targetElement?.let {
                    val tci = it.queryTimedTextContent()
                    // Clearing first and then adding replaces the whole timed text list in place,
                    // so no old segments remain.
                    tci.timed_text_list.clear()
                    tci.timed_text_list.addAll(timedTextList)
                    // 用新的文本内容替换板上的文字元素
                    workBench.replaceElementToBoardForAudioElement(it, container, audioElement, intentBoardSize, boardSurfaceView, true)
                    simpleCallBack.onSuccess("ok")
                }
            }
        }
    }


    /**
     * 转文字：所有语音文本合并为一条文字
     */
    private fun onAudioElementTransToTextSinglePara(
        hostActivity: Activity,
        audioElement: AudioElement,
        container: StageElementGroup,
        startTime: Int,
        intentBoardSize: BoardSize,
        boardSurfaceView: BoardSurfaceView,
        workBench: StageWorkBench,
        simpleCallBack: SimpleCallBack<String>
    ) {
        val rootElement = boardSurfaceView.controller().getRootElement()

        var endTime = startTime + container.endTime

        rootElement.postAction {
            val timedTextList = mutableListOf<TimedText>()
            // Exactly one TimedText is added. When the segment list is null or empty, it keeps its
            // default fields.
            val timedText = TimedText()
            var tempStr = StringBuilder()
            audioElement.audioTextInfoList?.let {
                if (it.isNotEmpty()) {
                    // The start comes from the first segment, and the end is set to the fixed
                    // value -10 instead of the last segment's end.
                    timedText.startTime = it.first().start
                    timedText.endTime = -10

                    // Segment texts are joined with no separator, so "Hello" and "world" become
                    // "Helloworld".
                    it.forEach { textInfoItem ->
                        tempStr.append(textInfoItem.text)
                    }

                    timedText.text = tempStr.toString()
                }
            }

            timedTextList.add(timedText)

            val textElement = rootElement.queryChildByRoleIdAndName(audioElement.roleId, TextElement.ELEMENT_NAME)
            if (textElement == null) {
                StageElementCreateHelper.createAudioTransTextElement(timedTextList, intentBoardSize.width.toFloat(), intentBoardSize.height.toFloat(), audioElement.recordId.toLong())
                    .onSuccess {
                        //容器添加元素
                        boardSurfaceView.postAction {
                            // The add is posted to the board view and then again to the root
                            // element before the workbench runs.
                            rootElement.postAction {
                                workBench.addElementToBoardForAudioElementWithSpecTime(it, container, startTime, endTime, audioElement, intentBoardSize, boardSurfaceView, true)
                            }

                            ThreadUtil.runOnUi {
                                // Success is reported on the UI thread here, while the failure
                                // callback below runs on the thread that delivers the failure.
                                simpleCallBack.onSuccess("ok")
                            }
                        }
                    }
                    .onFail { code, message ->
                        logger.info("onAudioElementTransToText $code, $message")
                        simpleCallBack.onFail(code, message)
                        //加载失败
                        ThreadUtil.runOnUi {
                            ToastActor.tip(hostActivity, ResourcesUtil.getString(R.string.load_fail))
                        }
                    }
                    .execute()
            } else {
                val targetElement = textElement as? TextElement
                targetElement?.let {
                    val tci = it.queryTimedTextContent()
                    tci.timed_text_list.clear()
                    tci.timed_text_list.addAll(timedTextList)
                    // 用新的文本内容替换板上的文字元素
                    workBench.replaceElementToBoardForAudioElement(it, container, audioElement, intentBoardSize, boardSurfaceView, true)

                    // As in the multi-paragraph path, a found element that is not a TextElement
                    // gets no callback.
                    simpleCallBack.onSuccess("ok")
                }
            }
        }
    }


    /**
     * clear text
     */
    fun onAudioElementClearText(
        stageActivity:StageActivity,
        audioElement: AudioElement,
        intentBoardSize: BoardSize,
        boardSurfaceView: BoardSurfaceView,
        paragraphManager: StageParagraphManager,
        workBench: StageWorkBench,
        simpleCallBack: SimpleCallBack<String>
    ) {
        val recordStartTimeOfAudio = audioElement.recordStartTime
        val containerInTimeRange = StageElementGroupFindUtil.findElementContainerByTime(recordStartTimeOfAudio, paragraphManager)

        // The search looks in the matching group rather than the board root. Success is reported
        // even when no text element exists to remove.
        containerInTimeRange.stageElementGroup.postAction {
            val textElement = containerInTimeRange.stageElementGroup.queryChildByRoleIdAndName(audioElement.roleId, TextElement.ELEMENT_NAME)
            textElement?.let {
                workBench.removeElementForContainer(textElement, containerInTimeRange.stageElementGroup, boardSurfaceView)
            }
            simpleCallBack.onSuccess("ok")
        }
    }


    /** 文本元素的文本发生了改变，需要同步到语音的文本信息列表中 */
    fun onAudioTransTextElementTextChange(
        textElement: TextElement,
        index: Int,
        newText: String,
        paragraphManager: StageParagraphManager,
        simpleCallBack: SimpleCallBack<String>
    ) {
        textElement.postAction {
            // The audio is matched by comparing its recordId with the text element's stored record
            // id, converted from Long to Int.
            val flagAudioElement = paragraphManager.queryAsideAudioList().find {
                it.recordId == textElement.queryRecordId().toInt()
            }

            flagAudioElement?.let {
                // An out-of-range index, a null segment list or an unmatched audio leaves
                // everything unchanged, and success is still reported.
                val targetAudioTextInfoItem = it.audioTextInfoList?.getOrNull(index)
                targetAudioTextInfoItem?.text = newText
            }

            simpleCallBack.onSuccess("ok")
        }
    }


    /**
     * 语音的文本发生了变化，同步到对应文字元素中指定下标的文本
     */
    fun onAudioTransAudioElementTextChange(
        audioElement: AudioElement,
        index: Int,
        newText: String,
        boardSurfaceView: BoardSurfaceView,
        paragraphManager: StageParagraphManager,
        simpleCallBack: SimpleCallBack<String>
    ) {
        // Unlike the other methods, this lookup and edit run directly on the calling thread
        // without postAction.
        val recordStartTimeOfAudio = audioElement.recordStartTime
        val containerInTimeRange = StageElementGroupFindUtil.findElementContainerByTime(recordStartTimeOfAudio, paragraphManager)

        val targetElement = containerInTimeRange.stageElementGroup.queryChildByRoleIdAndName(audioElement.roleId, TextElement.ELEMENT_NAME)
        targetElement?.let {
            val targetTextElement = it as? TextElement
            targetTextElement?.let {
                val tci = it.queryTimedTextContent()
                // For an element built by the single-paragraph conversion, the list holds one
                // entry, so only index 0 finds a target.
                val targetTimeTex = tci.timed_text_list.getOrNull(index)
                targetTimeTex?.text = newText
                // After the entry is edited, the content is passed back to the element through
                // updateTimedTextContent.
                it.updateTimedTextContent(tci)
            }
        }

        // Success is reported whether or not a matching element or index was found.
        simpleCallBack.onSuccess("ok")
    }
}
