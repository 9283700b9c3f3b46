/*
 * Records mono 16 kHz 16-bit PCM from the microphone into a file on a background executor. prepare
 * must run first: it raises the voice-call stream to its maximum volume, sizes the buffer, builds
 * the AudioRecord, stores the executor and points mRecordFile at a temporary file, because buffer,
 * executor and mRecordFile are lateinit. startRecording then switches to the caller's file, starts
 * the recorder, sets state to 10 and submits recordTask. The loop runs on the executor thread and
 * keeps going only while state stays 10.
 */
package com.callevex.android.inner

import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Environment
import com.alnedex.android.page.stage.ui.create.talk.start.TalkConversationActivity
import org.slf4j.LoggerFactory
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ExecutorService

class AudioRecorder : PermissionRequester() {

    var recorder: AudioRecord? = null
    val sampleRate = 16000
    val channelConfig = AudioFormat.CHANNEL_IN_MONO
    val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    var bufferSize = 0
    lateinit var buffer: ByteArray
    // The record loop: appends what is read to mRecordFile while state is 10.
    val recordTask = Runnable {
        val out = FileOutputStream(mRecordFile, true).also { outputStream = it }
        while (state == 10) {
            val read = recorder?.read(buffer, 0, bufferSize) ?: continue
            if (read > 0) try { out.write(buffer, 0, read) } catch (e: Exception) {
                LOG.error("RECORD_AUDIO_TASK write to record file failed", e)
                break
            }
            else if (read < 0) {
                LOG.error("RECORD_AUDIO_TASK AudioRecord.read return :$read")
                break
            }
            else LOG.info("RECORD_AUDIO_TASK AudioRecord.read return :$read")
        }
        LOG.info("RECORD_AUDIO_TASK AudioRecord done for state :$state")
        out.close()
    }
    var outputStream: FileOutputStream? = null
    lateinit var mRecordFile: File
    lateinit var executor: ExecutorService
    /**
     * Volatile because the caller's thread writes state while the executor thread reads it in the
     * loop condition.
     */
    @Volatile
    var state = 0

    fun prepare(ttsActivity: TalkConversationActivity, executor: ExecutorService) {
        val audioManager = ttsActivity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL)
        audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0)
        // The platform's minimum size for 16000 Hz, mono, 16-bit input. It is used both as
        // AudioRecord's internal buffer and as the length of each read.
        bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
        buffer = ByteArray(bufferSize)
        recorder = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            sampleRate, channelConfig, audioFormat,
            bufferSize
        )
        this.executor = executor
        mRecordFile = File(
            ttsActivity.getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            "record_temp.pcm"
        )
        // The task opens the file in append mode, so an old file is removed to start from empty
        // bytes.
        if (mRecordFile.exists()) mRecordFile.delete()
        state = 0
    }


    fun startRecording(file: File) {
        mRecordFile = file
        if (mRecordFile.exists()) mRecordFile.delete()
        recorder?.startRecording()
        // marks recording as started
        state = 10
        // state is set to 10 before the task is submitted, so the loop's first check already sees
        // it.
        executor.execute(recordTask)
    }
    companion object {
        val LOG = LoggerFactory.getLogger(AudioRecorder::class.java)
    }
}
