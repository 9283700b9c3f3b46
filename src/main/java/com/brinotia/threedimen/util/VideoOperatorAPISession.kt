/*
 * Wraps a VideoHandleSession that queues video jobs and runs them when finished. prepare must run
 * first: it loads the session factory by class name and initialises the session with a directory
 * built by AndroidParentFile from DIRECTORY_MOVIES and video_operator. pip and audioExtract each
 * queue one JSONObject job on that session. finish returns the session's result, with an empty
 * string in place of null. Calling any of these before prepare throws
 * UninitializedPropertyAccessException, because videoSession is lateinit.
 */
package com.brinotia.threedimen.util

import android.content.Context
import android.os.Environment
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.VideoHandleSession
import com.alnedex.android.mpl.core.bean.VideoType
import com.alnedex.android.mpl.facade.ISceneAudioSessionFactory
import com.callevex.android.inner.ArchiveUtils
import com.callevex.android.inner.FgRect
import com.callevex.android.inner.VideoSize
import com.callevex.android.library.io.AndroidParentFile
import org.slf4j.Logger
import org.slf4j.LoggerFactory

internal class VideoOperatorAPISession {
    private lateinit var videoSession: VideoHandleSession

    fun prepare(
        context: Context
    ) {
        logger.info("VideoOperatorAPISession prepare threadId:" + Thread.currentThread().id)
        // The factory is created reflectively. A missing class throws ClassNotFoundException and a
        // wrong type throws ClassCastException out of prepare. A null session from the factory
        // throws NullPointerException through !!.
        val videoSessionFactoryImpl =
            Class.forName("com.alnedex.android.mpl.facade.DefaultAudioSessionFactoryImpl")
                .newInstance() as ISceneAudioSessionFactory

        videoSessionFactoryImpl.also {
            videoSession = it.createVidoeOperatorSession()!!
        }

        videoSession.init(
            context, AndroidParentFile(
                context, Environment.DIRECTORY_MOVIES, "video_operator"
            ).toFile()
        )
    }

    fun pip(bgPath: String, fgPath: String, fgRatio: Int) {
        val info = JSONObject()
        info["fg_video_path"] = fgPath
        info["bg_video_path"] = bgPath
        val bgVideoSize: VideoSize = ArchiveUtils.readVideoDimensions(bgPath)
        val fgVideoSize: VideoSize = ArchiveUtils.readVideoDimensions(fgPath)

        run {
            val pipRect: FgRect = computeFgRect(bgVideoSize, fgVideoSize)
            // fg_rect is sent as comma-separated x,y,width,height; fg_size carries the foreground
            // video's own width,height.
            val rect = "${pipRect.x},${pipRect.y},${pipRect.width},${pipRect.height}"
            info["fg_rect"] = rect
        }
        val size = "${fgVideoSize.width},${fgVideoSize.height}"
        info["fg_size"] = size

        videoSession.addVideoHandleInfo(info, VideoType.PIP)
    }

    fun audioExtract(path: String) {
        val info = JSONObject()
        info["input_path"] = path
        videoSession.addVideoHandleInfo(info, VideoType.VOICE_EXTRACT)
    }

    fun finish(): String {
        return videoSession.finish() ?: ""
    }

    /**
     * The ratio pair depends on the orientation of both videos, and a square size counts as width
     * >= height. Example: a 1920x1080 background with a 1280x720 foreground gives fgWidth 906 and
     * fgHeight 518, so x = 1014 and y = 562. The rect's width and height are then copied from the
     * background size.
     */
    private fun computeFgRect(bgVideoSize: VideoSize, fgVideoSize: VideoSize): FgRect {
        val bgWidth = bgVideoSize.width
        val bgHeight = bgVideoSize.height

        var x = 0
        var y = 0
        var ratioWidth = 0f
        var ratioHeight = 0f
        if (bgWidth >= bgHeight) {
            if (fgVideoSize.width >= fgVideoSize.height) {
                ratioWidth = 0.47191012f
                ratioHeight = 0.480f
            } else {
                ratioWidth = 0.24494383f
                ratioHeight = 0.780f
            }
        } else {
            if (fgVideoSize.width >= fgVideoSize.height) {
                ratioWidth = 0.72f
                ratioHeight = 0.2247191f
            } else {
                ratioWidth = 0.4f
                ratioHeight = 0.40449437f
            }
        }

        // toInt truncates toward zero, so fractional pixels are dropped before x and y are
        // derived.
        val fgWidth = (bgWidth * ratioWidth).toInt()
        x = bgWidth - fgWidth
        val fgHeight = (bgHeight * ratioHeight).toInt()
        y = bgHeight - fgHeight

        val rect = FgRect()
        rect.x = x
        rect.y = y
        rect.width = bgWidth
        rect.height = bgHeight
        return rect
    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(
            VideoOperatorAPISession::class.java
        )
    }
}
