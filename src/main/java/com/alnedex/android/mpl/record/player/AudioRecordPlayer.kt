/*
 * Plays a file's raw bytes through an AudioTrack built from the play config, on an executor the
 * caller passes in. play builds a fresh track sized to the minimum buffer, sets the state to
 * PLAYING and submits mPlayTask, which writes the file chunk by chunk into that track. The loop
 * ends on stop, on a read with no bytes, or when mAudioTrack no longer holds the task's track. The
 * task then stops and releases its own track and counts one play. It sets DONE only while its
 * track is still current, so a finishing old task cannot overwrite a newer playback's state.
 */
package com.alnedex.android.mpl.record.player

import android.media.AudioManager
import android.media.AudioTrack
import com.alnedex.android.mpl.record.MplRecordPlayer
import com.alnedex.android.mpl.record.conf.RecordConfigHolder
import com.alnedex.android.mpl.record.conf.RecordPlayConfig
import com.alnedex.android.mpl.record.state.RecordPlayState
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.ExecutorService
import org.slf4j.LoggerFactory

class AudioRecordPlayer : MplRecordPlayer {

    var playTimes: Int = 0
        private set
    private var mPlayFile: File? = null
    /**
     * Throws at construction if the holder has no play config.
     */
    private val playConfig: RecordPlayConfig = RecordConfigHolder.getRecordPlayConfig()!!
    @Volatile
    private var mPlayState = RecordPlayState.INIT
    private var mBufferSize = 0
    @Volatile
    private var mAudioTrack: AudioTrack? = null

    companion object{
        private val logger =
            LoggerFactory.getLogger(AudioRecordPlayer::class.java);
    }
    /**
     * Streams the play file into the AudioTrack until it ends or playback is stopped.
     */
    private val mPlayTask:Runnable = object :Runnable{
        override fun run() {
            // The track this run owns, read once when the task starts; later identity checks
            // against mAudioTrack detect that play has installed a newer one.
            val track = mAudioTrack
            mPlayFile?.let {
                if(!it.exists()){
                    logger.error("mPlayTask not run for playFile is not exist")
                    track?.release()
                    if (mAudioTrack === track) mPlayState = RecordPlayState.DONE
                    return
                }
            }?:let {
                logger.error("mPlayTask not run for playFile is null")
                track?.release()
                if (mAudioTrack === track) mPlayState = RecordPlayState.DONE
                return
            }
            val fis = FileInputStream(mPlayFile!!)

            val tempBuffer = ByteArray(mBufferSize)

            var readCount: Int
            track?.play()
            //循环读取文件数据并写入AudioTrack
            fis.use {

                while (true) {
                    // The exit check follows each write, so a stop takes effect only at the next
                    // chunk boundary.
                    readCount = it.read(tempBuffer)
                    track?.write(tempBuffer, 0, readCount)
                    if (mPlayState != RecordPlayState.PLAYING || mAudioTrack !== track || readCount <= 0) break
                }
                //循环结束，停止播放
                track?.stop()
                track?.release()
                if (mAudioTrack === track) mPlayState = RecordPlayState.DONE
                // Only runs that reach the read loop are counted; a missing or null file is not.
                playTimes ++
            }

        }

    }

    override fun play(file: File?, executorService: ExecutorService) {
        // A second play during playback is ignored; call stop first.
        if(mPlayState == RecordPlayState.PLAYING){
            return
        }
        // A null argument keeps the previous file, so play(null) replays it.
        file?.let{
            mPlayFile = it
        }
        // With no file ever set, nothing is built and the state is left unchanged.
        mPlayFile?.let {
            mBufferSize = AudioTrack.getMinBufferSize(
                playConfig.sampleRateInHz,
                playConfig.channelConfiguration,
                playConfig.audioFormat
            )

            //构建AudioTrack实例
            mAudioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                playConfig.sampleRateInHz,
                playConfig.channelConfiguration,
                playConfig.audioFormat,
                mBufferSize,
                AudioTrack.MODE_STREAM
            )
            // set default volume
            mAudioTrack?.setStereoVolume(1.0f,1.0f)

            // Set before submitting so the task's loop sees PLAYING on its first check.
            mPlayState = RecordPlayState.PLAYING
          //play audio file
            executorService.execute(mPlayTask)
        }


    }

    /**
     * Only flags the state; the running task stops and releases the track.
     */
    override fun stop() {
        //set playState to DONE to stop playTask
        mPlayState = RecordPlayState.DONE
    }

    fun clearPlayTimes(){
        playTimes = 0
    }

    /**
     * Read by the task when it runs, so it affects the next play.
     */
    fun updateFile(file: File?){
        mPlayFile = file
    }


    override fun getPlayState(): Int {
        return mPlayState;
    }
}
