/*
 * Holds one shared SingleInstanceAudioPlayer, created with the companion object and returned by
 * every singleInstance call.
 */
package com.syneren.android.media.audio

class AudioPlayerPool {

    companion object {

        private val singleInstanceAudioPlayer = SingleInstanceAudioPlayer()

        fun singleInstance(): SingleInstanceAudioPlayer {
            return singleInstanceAudioPlayer
        }

    }
}
