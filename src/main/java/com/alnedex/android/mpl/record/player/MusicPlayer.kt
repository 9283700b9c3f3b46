/*
 * Wraps one MediaPlayer that plays a file path, counts finished plays and reports progress to a
 * CompletionListener. reset loads a path and sets enablePlay. play prepares asynchronously, starts
 * on prepare, and ticks a Timer once a second with elapsed milliseconds until the duration. The
 * MediaPlayer's completion callback increments playTime and sets enablePlay again. enablePlay
 * stays false from the start of a play until completion, reset or stop, so isPlaying and pause
 * count a play that is still preparing as playing. A reset or stop is needed between plays because
 * the player must be reloaded with setDataSource before it can prepare again.
 */
package com.alnedex.android.mpl.record.player

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.alnedex.android.mpl.record.listener.CompletionListener
import java.util.Timer
import java.util.TimerTask
import org.slf4j.LoggerFactory

open class MusicPlayer {
    lateinit var musicPath: String
    /**
     * Index passed to the listener; -1 until reset(path, position) sets it.
     */
    private var position: Int
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Replaced on each fresh play and cancelled by stop and release.
     */
    var timer: Timer? = null
    private var completionListener: CompletionListener? = null
    /**
     * Incremented on completion and by stop(false); cleared by stop(), reset(path) and reset(path,
     * position).
     */
    var playTime = 0
        private set
    var isPausing: Boolean = false

    // range [0,1]
    var volume: Float

    // 上一条的状态，结束可以接续播放下一条；播放结束、停止、首次准备为true
    var enablePlay: Boolean
    /**
     * Also true while preparing, since play clears enablePlay before prepareAsync.
     */
    fun isPlaying(): Boolean {
        return mediaPlayer.isPlaying || !enablePlay
    }

    fun getCompletionListener(): CompletionListener? {
        return completionListener
    }

    fun setCompletionListener(completionListener: CompletionListener?) {
        this.completionListener = completionListener
    }

    /**
     * Same effect as setCompletionListener.
     */
    fun setOnCompletionListener(completionListener: CompletionListener?) {
        this.completionListener = completionListener
    }

    private fun initMediaPlayer() {
        mediaPlayer = MediaPlayer()
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.isLooping = false
        musicPath = ""
        // Sets enablePlay again, so the next play call prepares the same source.
        mediaPlayer.setOnCompletionListener { // 播放完毕，自动计数+1
            logger.info(" OnCompletionListener sdPath:" + musicPath + " position:" + position + " playTime:" + playTime)
            playTime++
            enablePlay = true
            isPausing = false
            completionListener?.completion(position)
        }
    }

    fun play() {
        try {
            // Resuming from pause: enablePlay is still false from the earlier play, so the check
            // below returns without preparing again.
            if (isPausing) {
                isPausing = false
                mediaPlayer.start()
                pickUpVolume()
            }
            if (!enablePlay) {
                return
            }
            if (mediaPlayer.isPlaying) {
                return
            }
            // Cleared before preparing so a repeated play call returns early instead of preparing
            // twice.
            enablePlay = false
            if (timer != null) {
                timer!!.cancel()
                timer = null
            }
            timer = Timer()
            mediaPlayer.prepareAsync()
            mediaPlayer.setOnPreparedListener { mp ->
                mp?.start()
                pickUpVolume()
                val duration = mp?.duration
                logger.info("MusicPlayer duration:$duration position:$position")
                // Elapsed time is counted by ticks, not read from the player, and does not advance
                // while paused. With duration 3500 the listener gets 0, 1000, 2000 and 3000, then
                // the 4000 tick cancels the timer.
                var count = 0
                timer?.schedule(object : TimerTask() {
                    override fun run() {
                        Log.i("MusicPlayer", "count:$count isPausing:$isPausing")
                        if (isPausing) {
                            return
                        }
                        if (count >= duration!!) {
                            timer?.cancel()
                            return
                        }
                        completionListener?.timeUpdate(position, count)
                        count += 1000
                    }
                }, 0, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun seekTo(time: Int) {
        logger.info("MusicPlayer seekTo musicPath:" + musicPath + " time:" + time)
        try {
            // A failed prepare is only logged, and start() still runs: prepare also throws for a
            // track that already played to its end, which start() replays. If start() fails too,
            // the rest is skipped.
            mediaPlayer.prepare()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            mediaPlayer.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            return
        }
        pickUpVolume()
        // A time of 0 or less plays from the start without seeking.
        if (time > 0) {
            // API 26 and above seek to the closest frame; older versions use the default seek.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(time.toLong(), MediaPlayer.SEEK_CLOSEST)
            } else {
                mediaPlayer.seekTo(time)
            }
        }
        // Marks the track as playing so play() won't prepare it again; no progress timer is
        // started here.
        enablePlay = false
        isPausing = false
    }

    /**
     * Reapplied after each start so the current volume field takes effect.
     */
    fun pickUpVolume() {
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mediaPlayer.setVolume(volume, volume)
    }

    /**
     * With clearTime false, the stopped play is counted as one play. If setDataSource throws, the
     * error is only printed and enablePlay and playTime keep their old values.
     */
    private fun reset(sdPath: String, clearTime: Boolean) {
        try {
            musicPath = sdPath
            logger.info(" reset sdPath:$sdPath")
            mediaPlayer.reset()
            mediaPlayer.setDataSource(musicPath)
            enablePlay = true
            isPausing = false
            if (clearTime) {
                playTime = 0
            } else {
                playTime++
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reset(sdPath: String) {
        reset(sdPath, true)
    }

    /**
     * Unlike the private overload, failures here propagate to the caller, and playTime is always
     * cleared.
     */
    fun reset(sdPath: String, position: Int) {
        this.position = position
        musicPath = sdPath
        logger.info(" reset sdPath:$sdPath position:$position")
        mediaPlayer.reset()
        mediaPlayer.setDataSource(musicPath)
        enablePlay = true
        isPausing = false
        playTime = 0
    }

    fun pause() {
        try {
            if (mediaPlayer.isPlaying || !enablePlay) {
                isPausing = true
                mediaPlayer.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cancels the timer and reloads the same path, so the next play starts from the beginning;
     * with an empty path, as after construction, only the timer is cancelled.
     */
    @JvmOverloads
    fun stop(clearTime: Boolean = true) {
        try {
            timer?.let {
                it.cancel()
                timer = null
            }
            if (!TextUtils.isEmpty(musicPath)) {
                reset(musicPath, clearTime)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * After this the MediaPlayer cannot be used again.
     */
    fun release() {
        mediaPlayer.release()
        if (timer != null) {
            timer!!.cancel()
            timer = null
        }
    }

    companion object {
        val logger = LoggerFactory.getLogger(MusicPlayer::class.java)
    }

    init {
        // Sets musicPath to "" so stop() before any reset only cancels the timer.
        initMediaPlayer()
        position = -1
        volume = 1f
        enablePlay = true
    }
}
