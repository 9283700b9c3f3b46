/*
 * Plays one audio source at a time: each play call releases the previous MediaPlayer, starts a new
 * session and listener, and prepares the new player. Once it is prepared, playback starts and the
 * listener gets a start event. A runnable on the UI thread then reports position and duration once
 * a second while the player is playing. Completion is reported only for the player that is still
 * current. The listener is held weakly, so progress and finish events stop once it is collected.
 */
package com.syneren.android.media.audio

import android.media.MediaPlayer
import android.net.Uri

import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.syneren.android.media.audio.listener.AudioPlayerListener
import com.syneren.android.media.audio.listener.PlaySession

import java.lang.ref.WeakReference

class SingleInstanceAudioPlayer : MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener {

    /**
     * The loop reposts itself only while the current player is playing and the listener is still
     * reachable, so pausing, ending, releasing or a collected listener stops it. A zero duration
     * skips that report but keeps the loop going.
     */
    private val playLoopRunnable = Runnable {
        lastMediaPlayer?.let { mp ->
            audioPlayerListenerRef?.get()?.let { listener ->
                if (mp.isPlaying) {
                    val currentPosition = mp.currentPosition.toLong()
                    val duration = mp.duration.toLong()
                    if (duration > 0) {
                        listener.onProgressChange(session, currentPosition, duration)
                    }
                    doStartPlayTimeTraceLoopNext()
                }
            }
        }
    }

    private var audioPlayerListenerRef: WeakReference<AudioPlayerListener>? = null
    /**
     * A fresh PlaySession replaces this on each play call, so events carry whichever session is
     * current when they fire.
     */
    private var session = PlaySession()
    private var lastMediaPlayer: MediaPlayer? = null

    fun playForUrl(url: String, audioPlayerListener: AudioPlayerListener) {
        releaseLastIfNeed()
        val session = PlaySession()
        session.url = url
        this.session = session
        this.audioPlayerListenerRef = WeakReference(audioPlayerListener)
        val mp = MediaPlayer()
        mp.setDataSource(ContextHolder.appContext, Uri.parse(url))
        mp.setOnPreparedListener(this)
        mp.setOnCompletionListener(this)
        mp.prepare()
        // The player is stored only after prepare returns.
        this.lastMediaPlayer = mp
    }

    fun playForPath(path: String, audioPlayerListener: AudioPlayerListener) {
        releaseLastIfNeed()
        val session = PlaySession()
        session.url = path
        this.session = session
        this.audioPlayerListenerRef = WeakReference(audioPlayerListener)
        val mp = MediaPlayer()
        mp.setDataSource(path)
        mp.setOnPreparedListener(this)
        mp.setOnCompletionListener(this)
        mp.prepare()
        this.lastMediaPlayer = mp
    }


    fun releaseSafely() {
        releaseLastIfNeed()
    }

    private fun releaseLastIfNeed() {
        // Clearing the listener first means a progress runnable that is already pending stops when
        // it next runs.
        audioPlayerListenerRef = null
        lastMediaPlayer?.let { mp ->
            mp.stop()
            mp.reset()
            mp.release()
            lastMediaPlayer = null
        }
    }

    override fun onPrepared(mp: MediaPlayer?) {
        mp?.let {
            it.start()
            doStartPlayTimeTrace()
        }
    }

    private fun doStartPlayTimeTrace() {
        audioPlayerListenerRef?.get()?.let {
            it.onPlayStart(session)
            ThreadUtil.execDelayOnUi(playLoopRunnable, 1000)
        }
    }

    private fun doStartPlayTimeTraceLoopNext() {
        ThreadUtil.execDelayOnUi(playLoopRunnable, 1000)
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // Comparing with lastMediaPlayer ignores completion from a player that is no longer the
        // current one.
        if (lastMediaPlayer == mp && lastMediaPlayer != null) {
            audioPlayerListenerRef?.get()?.onPlayFinish(session)
        }
    }

}
