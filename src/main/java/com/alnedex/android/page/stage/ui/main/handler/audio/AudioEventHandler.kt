/*
 * Turns a chosen audio material into the background-music element of a stage paragraph manager,
 * removing the previous one first; onCreate and onDestroy do nothing.
 */
package com.alnedex.android.page.stage.ui.main.handler.audio

import com.alnedex.android.direct.service.bean.AudioMaterial
import com.alnedex.android.page.stage.paragraph.StageParagraphManager
import com.alnedex.android.play.stage.core.draft.audio.AudioElement

class AudioEventHandler {
    fun onCreate() {}

    fun onDestroy() {}

    fun useBgm(
        stageParagraphManager: StageParagraphManager,
        audioMaterial: AudioMaterial,
        audioSource: Int
    ) {
        // Cleared before adding, so the old BGM element is removed before the new one is added.
        stageParagraphManager.clearBgmAudioElement()

        val duration = audioMaterial.duration
        val audioName = audioMaterial.name
        val path = audioMaterial.localPath

        val audioElement = AudioElement()
        audioElement.setRoleName(audioName)

        audioElement.startTime = 0
        // Both the play and record ranges run from 0 to duration times 1000; a duration of 3 gives
        // an end of 3000.
        audioElement.endTime = (duration*1000)
        audioElement.recordStartTime = 0
        audioElement.recordEndTime = (duration*1000)

        audioElement.fromType = audioSource
        audioElement.path = path
        audioElement.src_path = path
        audioElement.url = audioMaterial.url

        stageParagraphManager.addBGMAudioElement(audioElement)
    }
}
