/*
 * Turns the text info of audio elements into subtitle sentences and puts them on a stage group's
 * subtitle element. If the group has no subtitle element, one is created at the current board
 * size. If there are no sentences, the existing element is removed. The handler keeps per-group
 * sentence caches, an ordered list of groups, and a board size set through updateBoardIntentSize.
 * That size only matters when a subtitle element is created. Sentence lists are always cleared and
 * refilled while holding the list's own lock.
 */
package com.alnedex.android.page.stage.ui.main.handler.subtitle

import android.app.Activity

import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.ui.main.helper.StageElementCreateHelper
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draw.common.element.subtitle.SubtitleSentence
import com.alnedex.android.play.stage.core.element.subtitle.SubtitleElement
import com.callevex.android.stage.common.size.BoardSize
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.LoggerFactory

class StageSubtitleHandler(private val hostActivity: Activity) {

    companion object {
        private val logger = LoggerFactory.getLogger(StageSubtitleHandler::class.java)
    }

    //旁白文案缓存
    private val runtimeAsideSentenceMap = mutableMapOf<StageElementGroup, MutableList<SubtitleSentence>>()

    //语音文案缓存
    private val runtimeVoiceSentenceMap = mutableMapOf<StageElementGroup, MutableList<SubtitleSentence>>()

    //运行时所有文案缓存
    private val runtimeAllSentenceMap = mutableMapOf<StageElementGroup, MutableList<SubtitleSentence>>()

    //运行时场景图层集
    private val runtimeStagGroupList = mutableListOf<StageElementGroup>()

    //画布比例
    private var boardSize: BoardSize = BoardSize.SIZE_720P_HORIZONTAL


    /**
     * The stored size is read only when attachSubtitleToStage creates a new subtitle element, so
     * subtitle elements that already exist keep their size.
     */
    fun updateBoardIntentSize(boardSize: BoardSize) {
        this.boardSize = boardSize
    }


    /**
     * 场景图层加载
     */
    fun onStageElementGroupLoad(stageParagraphList: List<StageParagraph>,
        asideAudioList: List<AudioElement>) {
    }

    /**
     * 字幕有变化时
     */
    fun onStageSubtitleChange(stageParagraphList: List<StageParagraph>,
        asideAudioList: List<AudioElement>, thenAction: () -> Unit) {
    }

    /**
     * 字幕段落删除
     */
    fun onStageSubtitleDelete(stageParagraphList: List<StageParagraph>,
        asideAudioList: List<AudioElement>, thenAction: () -> Unit) {
    }

    /**
     * 旁白文案变更时
     */
    fun onStageAsideSubtitleChange(stageParagraphList: List<StageParagraph>,
        asideAudioList: List<AudioElement>, thenAction: () -> Unit) {
    }

    /**
     * The lock is this handler instance, so calls to this method on the same handler never
     * overlap.
     */
    @Synchronized
    private fun recomputeSubtitle(stageParagraphList: List<StageParagraph>,
        asideAudioList: List<AudioElement>) {
    }


    /**
     * 将事件列表，转换为具体小节中的事件列表
     */
    private fun syncSubtitleSentenceList(audioElementSet: Set<AudioElement>): List<SubtitleSentence> {
        // Each audioTextInfo of each audio element becomes one sentence. An element whose
        // audioTextInfoList is null adds nothing, and an empty set gives an empty list.
        val rtnVal = mutableListOf<SubtitleSentence>()
        audioElementSet.forEach { audioElement ->
            audioElement.audioTextInfoList?.forEach { audioTextInfo ->
                val subtitleSentence = SubtitleSentence().also {
                    // Every sentence cut from the same recording carries that recording's
                    // recordId.
                    it.id = audioElement.recordId
                    // Text offsets are relative to the recording, so recordStartTime moves them
                    // onto the global timeline. For example, recordStartTime 2000 plus start 500
                    // gives 2500.
                    it.startTime = (audioElement.recordStartTime + audioTextInfo.start).toInt()
                    it.endTime = (audioElement.recordStartTime + audioTextInfo.end).toInt()
                    it.sentence = audioTextInfo.text
                }
                rtnVal += subtitleSentence
            }
        }
        // Sentences from different recordings are merged into one list ordered by global start.
        // sortBy is stable, so sentences with equal starts keep the order they were collected in.
        if (rtnVal.size > 1) {
            rtnVal.sortBy { it.startTime }
        }
        return rtnVal
    }

    private fun attachSubtitleToStage(stageElementGroup: StageElementGroup,
        sentenceList: List<SubtitleSentence>) {
        // Only the first SubtitleElement child of the group is considered.
        var existSubtitleElement = stageElementGroup.childList
            .mapNotNull { it as? SubtitleElement }
            .firstOrNull()
        // An empty sentence list means the group should carry no subtitle, so an existing element
        // is dropped and nothing is created.
        if (sentenceList.isNullOrEmpty()) {
            if (existSubtitleElement != null) {
                stageElementGroup.childList.remove(existSubtitleElement)
            }
        } else {
            if (existSubtitleElement == null) {
                // Creation runs on the calling thread. On success, the group's removeChildByName
                // is called with the new element's name and the element, and then the sentence
                // list is filled.
                StageElementCreateHelper.createSubtitleElementThisThread(
                    boardSize.width.toFloat(), boardSize.height.toFloat())
                    .onSuccess { createdSubtitleElement ->
                        stageElementGroup.removeChildByName(createdSubtitleElement.name, createdSubtitleElement)
                        // The clear and the addAll happen under the list's own lock, so code
                        // synchronizing on the same list never sees it half refilled.
                        synchronized(createdSubtitleElement.content.sentenceList) {
                            createdSubtitleElement.content.sentenceList.clear()
                            createdSubtitleElement.content.sentenceList.addAll(sentenceList)
                        }
                    }
                    .onFail { _, _ ->
                        GlobalScope.launch(Dispatchers.Main) {
                            ToastActor.tipDefault(hostActivity,
                                ResourcesUtil.getString(R.string.subtitles_add_failure))
                        }
                    }
                    .execute()
            } else {
                // An existing element is updated in place, using the same lock and refill order as
                // a newly created one.
                sequenceOf(existSubtitleElement)
                    .forEach { subtitleElement ->
                        synchronized(subtitleElement.content.sentenceList) {
                            subtitleElement.content.sentenceList.clear()
                            subtitleElement.content.sentenceList.addAll(sentenceList)
                        }
                    }
            }
        }
    }


    /**
     * Produces "[start-end]:text", for example "[2500-3000]:hello".
     */
    private fun sentenceToStringInfo(sentence: SubtitleSentence): String {
        val sb = StringBuilder("[")
            .append(sentence.startTime)
            .append("-")
            .append(sentence.endTime)
            .append("]")
            .append(":")
            .append(sentence.sentence)
        return sb.toString()
    }

}
