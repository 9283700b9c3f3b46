/*
 * Records raw microphone audio into a file on a background executor, with pause, resume and stop
 * driven by a shared volatile state. init must run first: it sizes the buffer, builds the
 * AudioRecord, raises voice-call volume and picks a default temp file. start or resume begins
 * capture and submits a loop task that appends each chunk read to the file while the state is
 * RECORDING. pause and stop end that loop by changing the state. stop then waits for the task,
 * releases the recorder and hands the file to the listener.
 */
package com.alnedex.android.mpl.record.worker

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Environment
import com.alnedex.android.mpl.record.conf.RecordConfig
import com.alnedex.android.mpl.record.conf.RecordConfigHolder
import com.alnedex.android.mpl.record.listener.RecordResultListener
import com.alnedex.android.mpl.record.state.RecordState
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AudioRecorderWorker : BaseMplRecordConditionWorker() {
    companion object {
        private val logger: Logger = LoggerFactory.getLogger(AudioRecorderWorker::class.java)
    }

    /**
     * Throws when the worker is constructed if the holder has no config yet, so the config must be
     * set before this worker is created.
     */
    private val recordConfig: RecordConfig = RecordConfigHolder.getRecordConfig()!!

    private val sampleRateInHz = recordConfig.sampleRateInHz
    private val channelConfiguration = recordConfig.channelConfiguration
    private val audioFormat = recordConfig.audioFormat
    private var mBufferSize: Int = 0
    private lateinit var mBuffer: ByteArray
    private lateinit var mAudioRecord: AudioRecord
    private lateinit var mRecordFileOutputStream: OutputStream
    private lateinit var mRecordFile: File
    @Volatile
    private var mRecordState: Int = RecordState.INIT
    private lateinit var executor: ExecutorService
    private var mRecordTask: Future<*>? = null
    private val mRecordAudioTask = Runnable {
        // Opened in append mode, so a resumed run keeps adding to the same file after the data
        // written before the pause.
        mRecordFileOutputStream = FileOutputStream(mRecordFile, true)
        while (mRecordState == RecordState.RECORDING) {
            val audioData = mAudioRecord.read(mBuffer, 0, mBufferSize)
            if (audioData > 0) {
                try {
                    mRecordFileOutputStream.write(mBuffer, 0, audioData)
                } catch (e: Exception) {
                    logger.error("RECORD_AUDIO_TASK write to record file failed", e)
                    // Leaves the loop on a write failure, while the state stays RECORDING.
                    break
                }
            } else {
                logger.info("RECORD_AUDIO_TASK AudioRecord.read return :" + audioData)
            }
        }
        logger.info("RECORD_AUDIO_TASK AudioRecord done for state :" + mRecordState)
        mRecordFileOutputStream.close()
    }


    @SuppressLint("MissingPermission")
    override fun init(context: Context, executor: ExecutorService) {
        val am = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.setStreamVolume(AudioManager.STREAM_VOICE_CALL, am.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL), 0);

        mBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfiguration, audioFormat)
        mBuffer = ByteArray(mBufferSize)
        mAudioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRateInHz,
            channelConfiguration,
            audioFormat,
            mBufferSize
        )
        this.executor = executor
        this.mRecordFile = File(
            context.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            "record_temp.pcm"
        )
        if (this.mRecordFile.exists()) {
            this.mRecordFile.delete()
        }
        mRecordState = RecordState.INIT
    }

    override fun start(file: File) {
        this.mRecordFile = file
        // Deleted because the task appends; a leftover file would otherwise put old audio before
        // the new recording.
        if (this.mRecordFile.exists()) {
            this.mRecordFile.delete()
        }
        mAudioRecord.startRecording()
        // Set before submit so that the loop's first check sees RECORDING.
        mRecordState = RecordState.RECORDING
        mRecordTask = executor.submit(mRecordAudioTask)
    }

    override fun start() {
        start(mRecordFile)
    }

    override fun resume() {
        mAudioRecord.startRecording()
        mRecordState = RecordState.RECORDING
        mRecordTask = executor.submit(mRecordAudioTask)
    }

    override fun pause() {
        mRecordState = RecordState.PAUSE
        mAudioRecord.stop()
    }

    override fun stop(recordResultListener: RecordResultListener) {
        mRecordState = RecordState.DONE
        try {
            // Blocks until the loop sees DONE and closes the stream, so the file is complete
            // before the recorder is released and the listener receives it.
            mRecordTask?.get()
        } catch (e: ExecutionException) {
            logger.error("RECORD_AUDIO_TASK failed", e)
        }
        mAudioRecord.release()
        recordResultListener.onRecordFileDone(mRecordFile)
    }

    override fun getState(): Int {
        return mRecordState
    }
}
