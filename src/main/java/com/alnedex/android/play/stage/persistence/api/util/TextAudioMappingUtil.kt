/*
 * Links text elements to audio elements that share a role id. For each TextElement in the stage
 * group whose timed text is user-added, it scans every audio element in the audio group. On a role
 * id match, the text role id, the audio role id and the audio record id are all replaced with the
 * text element's hashCode. Both groups are changed in place.
 */
package com.alnedex.android.play.stage.persistence.api.util

import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup
import com.alnedex.android.play.stage.core.draw.common.element.text.TimedTextContentAttr
import com.alnedex.android.play.stage.core.element.text.TextElement

import org.slf4j.LoggerFactory

/**
 * @Description        对文本和语音元素进行对应
 */
class TextAudioMappingUtil {
    companion object {

        private val logger = LoggerFactory.getLogger(TextAudioMappingUtil::class.java)

        fun checkAndMapTextWithAudio(
            audioElementGroup: AudioElementGroup,
            stageElementGroup: StageElementGroup
        ) {
            for (j in 0 until stageElementGroup.childList.size) {
                val childElement = stageElementGroup.childList.get(j)
                if (childElement is TextElement) {
                    val element: TextElement = childElement
                    //检查是否为语音文字
                    if (element.timed_text_content.text_from_type == TimedTextContentAttr.TEXT_FROM_TYPE_USER_ADD) {
                        //从配音信息中找出与文字对应的配音，添加到textElement的属性中
                        audioElementGroup.getAudioElementList()
                        val audioList: MutableList<AudioElement> =
                            audioElementGroup.getAudioElementList()
                        for (i in 0 until audioList.size) {
                            val audioElement = audioElementGroup.getAudioElementList().get(i)

                            // The text role id is read again on each pass, so after a match it
                            // holds the hashCode value. Later audio elements that still carry the
                            // old id no longer match unless they already equal the new one.
                            val textAqId = element.roleId
                            val audioAqId = audioElement.getRoleId()
                            // Audio elements with no role id are never linked.
                            if(audioAqId!=null){
                                if (textAqId == audioAqId) {
                                    logger.info("find the same role id between textelement with audio id："+element.roleId)
                                    // A match, e.g. text and audio both with role id 7, sets all
                                    // three ids to the text element's hashCode.
                                    val newIdIndex = element.hashCode()
                                    logger.info("update id:" + newIdIndex)
                                    element.updateRoleId(newIdIndex)
                                    audioElement.setRoleId(newIdIndex)
                                    audioElement.setRecordId(newIdIndex)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
