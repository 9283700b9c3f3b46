/*
 * Builds the audio track for a single scene. prepare gets a scene session, creates an .mp3 file
 * named from the current time and the scene id, and sets up the session with that file, the id and
 * a JSON config carrying the duration. addAudioInfo then queues audio pieces, finish completes the
 * session, and getSceneAudiFilePath returns the session's output path. Each of these needs prepare
 * to have run first.
 */
package com.alnedex.android.page.stage.mpl

import android.content.Context
import android.os.Environment

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.AudioInfo
import com.alnedex.android.mpl.core.bean.SceneAudioSession
import com.alnedex.android.mpl.facade.AudioSessionFactory
import com.callevex.android.library.io.AndroidFile

import java.io.File
import java.io.IOException

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 合成单个Scene的音频轨
 */
class SceneAudioSaveSession {

    private lateinit var audioSession : SceneAudioSession
    private lateinit var sceneAudioFile: File

    @Throws(IOException::class, ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun prepare(context: Context, sceneId:Int, duration: Int){

        logger.info("SceneAudioSaveSession " +
                "prepare threadId:${Thread.currentThread().id}")
        audioSession = AudioSessionFactory.createSession()!!

        // For sceneId 3 the name reads scene_<millis>_3.mp3, so scenes prepared in the same
        // millisecond still get distinct files.
        val path = AndroidFile(context, Environment.DIRECTORY_MOVIES, "audio", "scene_${System.currentTimeMillis()}_${sceneId}.mp3").toFile()

        sceneAudioFile = path
        if (!sceneAudioFile.exists()){
            sceneAudioFile.createNewFile()
        }

        val jsonObj = JSONObject()
        jsonObj["duration"] = duration
        audioSession.init(context, jsonObj, sceneAudioFile, sceneId)

    }

    fun addAudioInfo(audioInfo: AudioInfo){
        audioSession.addAudioInfo(audioInfo)
    }

    fun getSceneAudiFilePath(): String {
        return audioSession.outPath()
    }

    fun finish() {
        audioSession.finish()
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(SceneAudioSaveSession::class.java)
    }

}
