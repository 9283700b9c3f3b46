/*
 * Wraps an audio handling session. prepare gets the session from the factory and binds it to a new
 * .wav file. cutAudioWithFFmpeg and compressWithFFmpeg each queue a JSON request under a numeric
 * type code, and finish returns the session's string result. The session is assigned only in
 * prepare, so every other method must run after it or it throws
 * UninitializedPropertyAccessException.
 */
package com.alnedex.android.page.stage.mpl

import android.content.Context
import android.os.Environment

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.AudioHandleSession
import com.alnedex.android.mpl.facade.AudioSessionFactory
import com.callevex.android.library.io.AndroidFile

import java.io.File
import java.io.IOException

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AudioHandleAPISession {

    private lateinit var audioSession : AudioHandleSession

    private lateinit var mAideoFile: File

    @Throws(IOException::class)
    fun prepare(context: Context){

        logger.info("AudioMergeSession " +
                "prepare threadId:${Thread.currentThread().id}")
        // The !! makes prepare throw NullPointerException if the factory returns no session.
        audioSession = AudioSessionFactory.createAudioHandleSession()!!

        val path = AndroidFile(context, Environment.DIRECTORY_MOVIES, "audio", "${System.currentTimeMillis()}.wav").toFile()

        mAideoFile = path
        if (!mAideoFile.exists()){
            // createNewFile can throw IOException, which prepare declares and passes on to the
            // caller.
            mAideoFile.createNewFile()
        }

        audioSession.init(context, mAideoFile)

    }

    fun finish(): String? {
        return audioSession.finish()
    }

    fun cutAudioWithFFmpeg(startTime :Int, endTime: Int, path: String) {

        val jsonObj = JSONObject()
        jsonObj["cut_start_time"] = startTime
        jsonObj["cut_end_time"] = endTime
        jsonObj["short_wav_path"] = path

        audioSession.addAudioHandleInfo(jsonObj, 6)

    }

    fun compressWithFFmpeg(path: String) {

        val jsonObj = JSONObject()
        jsonObj["input_path"] = path

        audioSession.addAudioHandleInfo(jsonObj, 7)

    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(AudioHandleAPISession::class.java)
    }

}
