package com.brinotia.threedimen.fragment.voice

import android.media.MediaPlayer
import org.slf4j.LoggerFactory
import java.io.IOException

/**
 * Plays the preview of a voice, one at a time. Asking again for the voice that is playing does
 * nothing until release() is called; another voice stops the current one first.
 */
object VoicePreviewPlayer {
    private val logger = LoggerFactory.getLogger(VoicePreviewPlayer::class.java)
    private var player: MediaPlayer? = null
    private var currentSource = ""

    /** A speed of zero or less keeps the normal rate. */
    fun play(speed: Float, url: String) {
        if (url == currentSource) return
        release()
        currentSource = url
        val mediaPlayer = MediaPlayer()
        player = mediaPlayer
        try {
            mediaPlayer.setDataSource(url)
            if (speed > 0f) {
                mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(speed)
            }
            mediaPlayer.setOnPreparedListener { it.start() }
            mediaPlayer.setOnCompletionListener { release() }
            mediaPlayer.prepareAsync()
        } catch (e: IOException) {
            logger.warn("voice preview {} failed", url, e)
            release()
        } catch (e: IllegalArgumentException) {
            logger.warn("voice preview {} failed", url, e)
            release()
        }
    }

    fun release() {
        currentSource = ""
        val mediaPlayer = player ?: return
        player = null
        try {
            mediaPlayer.stop()
        } catch (e: IllegalStateException) {
            // not started yet
        }
        mediaPlayer.release()
    }
}
