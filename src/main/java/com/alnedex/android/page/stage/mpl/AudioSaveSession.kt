/*
 * Merges audio into one output file. prepare gets an audio session from the factory and sets it up
 * with an empty JSON config and a new .mp3 file. addSceneAudioPath and addWorkAudioElement then
 * feed it sources, finish closes it, and outAudioPath reads back the session's output path. The
 * session is set only in prepare, so all other calls must come after it.
 */
package com.alnedex.android.page.stage.mpl

import android.content.Context
import android.os.Environment
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.AudioInfo
import com.alnedex.android.mpl.core.bean.AudioSession
import com.alnedex.android.mpl.facade.AudioSessionFactory
import com.callevex.android.library.io.AndroidFile

import java.io.File
import java.io.IOException

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class AudioSaveSession {

    private lateinit var audioSession : AudioSession
    private var duration = 0
    private lateinit var mAideoFile: File
    private var audioInfoList: MutableList<SceneAudioSaveSession> = ArrayList()

    @Throws(IOException::class)
    fun prepare(context: Context){

        val threadName = Thread.currentThread().name
        logger.info("SceneAudioSaveSession " +
                "prepare threadName${threadName} threadId:${Thread.currentThread().id}")
        // The !! makes prepare throw NullPointerException when the factory returns null.
        audioSession = AudioSessionFactory.createAudioSession()!!

        val path = AndroidFile(context, Environment.DIRECTORY_MOVIES, "audio", "${System.currentTimeMillis()}.mp3").toFile()

        mAideoFile = path
        if (!mAideoFile.exists()){
            mAideoFile.createNewFile()
        }

        val jsonObj = JSONObject()
        audioSession.init(context,jsonObj, mAideoFile)

    }

    fun addSceneAudioPath(sceneAudioPath:String){
        // Null or empty paths return here without reaching the session, so a missing scene track
        // is simply skipped.
        if(TextUtils.isEmpty(sceneAudioPath)){
            return
        }
        logger.info(" senceAudioPath ：${sceneAudioPath}")
        audioSession.addAudioPath(sceneAudioPath)
    }

    fun addWorkAudioElement(audioInfo: AudioInfo){
        audioSession.addAudioMerge(audioInfo)
    }

    fun finish() {
        audioSession.finish()
    }

    fun outAudioPath():String = audioSession.outPath()

    companion object {
        val logger: Logger = LoggerFactory.getLogger(AudioSaveSession::class.java)
    }

}
