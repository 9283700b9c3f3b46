/*
 * Finds the background music element in use for a stage. A stage-wide bgm list takes priority;
 * failing that, the first paragraph audio group in list order that holds a bgm element supplies
 * it. Two overloads apply the same rule, one reading a paragraph manager and one taking the lists
 * directly.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.choose

import com.alnedex.android.page.stage.paragraph.StageParagraph
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import com.alnedex.android.play.stage.core.draft.audio.AudioElementGroup

class BackgroundBgmLogicUtil {
    companion object {
        fun findBgmUse(stageParagraphManager: StageParagraphManager): AudioElement? {
            // Only the first stage-level entry is returned; any later ones are ignored.
            if (stageParagraphManager.stageBgmAudioList.size > 0) {
                return stageParagraphManager.stageBgmAudioList[0]
            }
            for (i in 0 until stageParagraphManager.getParaList().size) {
                val stageParagraph: StageParagraph = stageParagraphManager.getParaList()[i]
                // A paragraph without an audio group is skipped, and the search carries on with
                // the next one.
                val audioElementGroup: AudioElementGroup? = stageParagraph.audioElementGroup
                val bgmAudioElement: AudioElement? = audioElementGroup?.bgmAudioElement
                if (bgmAudioElement != null) {
                    return bgmAudioElement
                }
            }
            return null
        }

        fun findBgmUse(
            stageBgmAudioList: List<AudioElement>,
            audioElementGroupList: List<AudioElementGroup>
        ): AudioElement? {
            if (stageBgmAudioList.isNotEmpty()) {
                return stageBgmAudioList.first()
            }
            for (audioElementGroup in audioElementGroupList) {
                val bgmAudioElement: AudioElement? = audioElementGroup.bgmAudioElement
                if (bgmAudioElement != null) {
                    return bgmAudioElement
                }
            }
            // The result is null when the stage list is empty and no group has a bgm element,
            // including when both lists are empty.
            return null
        }
    }
}
