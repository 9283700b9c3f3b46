/*
 * Encodes bitmap frames into an .mp4 file. prepare gets an MPL session, creates the output file
 * and sets up the session for video creation with the given rational. setAudioFile then attaches a
 * soundtrack and addBitmapFrame passes frames to the session. finish completes the session and
 * returns the file, or null if finishing threw.
 */
package com.alnedex.android.page.stage.mpl

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment

import com.alnedex.android.mpl.core.bean.ActionType
import com.alnedex.android.mpl.core.bean.AudioFileInfo
import com.alnedex.android.mpl.core.bean.MPLSession
import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.mpl.core.bean.SessionInfo
import com.alnedex.android.mpl.facade.MPLSessionFactory
import com.callevex.android.library.io.AndroidFile

import java.io.File
import java.io.IOException

import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VideoSaveSession {


    private lateinit var mMediaMPLSession: MPLSession
    private lateinit var mVideoFile: File

    @Throws(IOException::class, ClassNotFoundException::class, IllegalAccessException::class, InstantiationException::class)
    fun prepare(context: Context, rational: Rational){

        logger.info("prepare threadId:${Thread.currentThread().id}")

        // The !! makes prepare throw NullPointerException if the factory returns no session.
        mMediaMPLSession = MPLSessionFactory.createSession()!!

        val path = AndroidFile(context, Environment.DIRECTORY_MOVIES, "product", "${System.currentTimeMillis()}.mp4").toFile()

        mVideoFile = path
        if (!mVideoFile.exists()){
            mVideoFile.createNewFile()
        }

        // The action type and the timestamped file are fixed here; only the rational comes from
        // the caller.
        val sessionInfo = SessionInfo(context, rational, ActionType.CREATE_VIDEO, mVideoFile)
        mMediaMPLSession.init(sessionInfo)

        logger.info("prepare done")

    }

    fun setAudioFile(audioFile: File){

        val audioFileInfo = AudioFileInfo(audioFile)
        mMediaMPLSession.setAudioFile(audioFileInfo)

    }

    fun addBitmapFrame(bitmap: Bitmap){

        mMediaMPLSession.addBitmapFrame(bitmap)

    }

    fun finish(): File? {

        // result stays null unless the session's finish returns normally, so a non-null file
        // signals success. The exception itself is only logged.
        var result:File? = null

        try {
            mMediaMPLSession.finish()
            result = mVideoFile
        }catch (e:Exception){
            logger.error("finish error!", e)
        }

        return result

    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(VideoSaveSession::class.java)
    }

}
