/*
 * Finishes a recording by converting the PCM file to a WAV file beside it. If the fragment has a
 * current record area, it builds an AudioElement from that area and registers it with the
 * paragraph manager. It then starts the element's transfer on the main dispatcher and updates the
 * sound proxy. In every case it clears the fragment's saving flag and reports the WAV path to the
 * UI proxy.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio.sound

import com.alnedex.android.mpl.audio.attr.AudioAttr
import com.alnedex.android.mpl.audio.format.AudioFormatConverter
import com.alnedex.android.mpl.record.conf.RecordConfigHolder
import com.alnedex.android.play.stage.core.draft.audio.AudioElement
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class RecordFileDoneRunnable(
    private val fragment: RecordAsideFragment,
    private val pcmFile: File
) : Runnable {
    override fun run() {
        val name = pcmFile.name
        // Every occurrence of .pcm is replaced, so rec.pcm becomes rec.wav in the same directory.
        val replace = name.replace(".pcm", ".wav")
        val file = File(pcmFile.parent, replace)
        RecordAsideFragment.logger.info("=====new reformat file path:${file.absolutePath}")
        val recordConfig = RecordConfigHolder.getRecordConfig()
        // Convert the recorded PCM data into a WAV file next to it
        AudioFormatConverter.pcm2wav(
            pcmFile,
            file,
            AudioAttr(recordConfig.sampleRateInHz, recordConfig.channelCount)
        )
        var action = fragment.recordAsideUiProxy.recordAreaUiProxy.currentRecordArea
        if (action != null) {
            val audioElement = AudioElement()
            audioElement.roleId = action.id
            audioElement.recordId = action.id
            // The area's times are converted to Int, and the playback and record ranges both start
            // as the same span.
            audioElement.startTime = action.startTime.toInt()
            audioElement.endTime = action.endTime.toInt()
            audioElement.recordStartTime = action.startTime.toInt()
            audioElement.recordEndTime = action.endTime.toInt()
            RecordAsideFragment.logger.info(
                "=====onRecordFileDone audioElement.roleId:" + audioElement.roleId + " audioElement.recordStartTime:" + audioElement.recordStartTime + " audioElement.recordEndTime:" + audioElement.recordEndTime
            )

            audioElement.path = file.absolutePath
            fragment.stageParagraphManager?.addAsideAudioElement(audioElement)
            // The transfer is launched on the main dispatcher rather than run on whatever thread
            // executes this runnable.
            GlobalScope.launch(Dispatchers.Main) {
                fragment.startAudioTransfer(audioElement)
            }
            fragment.fmodSoundProxy?.updateParams(audioElement.path, audioElement.roleId)
            fragment.fmodSoundProxy?.makeNormalTypeVolumeSound()
        }
        fragment.saveingRecord = false
        fragment.recordAsideUiProxy.onNewRecordFileReady(file.absolutePath)
    }
}
