package com.alnedex.android.page.stage.ui.main.operate.bar.content.audio

import com.alnedex.android.mpl.fmod.AiSound
import com.syneren.android.util.DefaultAudioConfig
import org.slf4j.LoggerFactory

/**
 * Plays the recording at path with the voice style type; the styled copy goes beside it
 * ("rec.wav" gives "recfmod.wav").
 */
internal class PlaySoundTask(private val path: String, private val type: Int) : Runnable {
    companion object {
        private val logger = LoggerFactory.getLogger(PlaySoundTask::class.java)
    }

    override fun run() {
        logger.info("=====run playSound----styleType:$type  path:$path")
        if (path.isNotEmpty()) {
            val output = path.replace(".wav", "fmod.wav")
            AiSound.setSoundEffects(path, type, DefaultAudioConfig.sampleRateInHz, output)
        }
    }
}
