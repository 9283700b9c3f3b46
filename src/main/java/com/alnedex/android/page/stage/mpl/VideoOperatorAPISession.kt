/*
 * Runs video operations through a video handling session. prepare gets the session and sets it up
 * with a video_operator workspace directory. pip and audioExtract each queue a JSON request tagged
 * with a VideoType, and finish returns the session's string result. For picture-in-picture, both
 * clips are probed for their size, and computeFgRect places the foreground in the background's
 * bottom-right corner. Its size depends on whether each clip is landscape or portrait.
 */
package com.alnedex.android.page.stage.mpl

import android.content.Context
import android.os.Environment

import com.alibaba.fastjson.JSONObject
import com.alnedex.android.mpl.core.bean.VideoHandleSession
import com.alnedex.android.mpl.core.bean.VideoType
import com.alnedex.android.mpl.facade.AudioSessionFactory
import com.alnedex.android.mpl.utils.Rect
import com.alnedex.android.mpl.utils.VideoInfo
import com.alnedex.android.mpl.utils.VideoInfoUtil
import com.callevex.android.library.io.AndroidParentFile

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 提供对视频操作api，包括音轨抽取，画中画
 */
class VideoOperatorAPISession {

    private lateinit var videoSession : VideoHandleSession

    fun prepare(context: Context){

        logger.info("VideoOperatorAPISession " +
                "prepare threadId:${Thread.currentThread().id}")
        videoSession = AudioSessionFactory.createVideoHandleSession()!!

        val workSpace = AndroidParentFile(context, Environment.DIRECTORY_MOVIES, "video_operator")

        videoSession.init(context, workSpace.toFile())

    }

    fun finish(): String? {
        return videoSession.finish()
    }

    fun pip(bgPath: String, fgPath: String, fgRatio: Int) {

        val jsonObj = JSONObject()
        jsonObj["fg_video_path"] = fgPath
        jsonObj["bg_video_path"] = bgPath

        // Both clips are probed before the request is queued, because the rectangle is built from
        // the background's width and height.
        val bgVideoSize= VideoInfoUtil.queryVideoInfo(bgPath)
        val fgVideoSize= VideoInfoUtil.queryVideoInfo(fgPath)

        val fgRect : Rect = computeFgRect(bgVideoSize, fgVideoSize)

        // The rectangle and the foreground size are sent as comma-separated strings, in the order
        // left,top,right,bottom and width,height.
        jsonObj["fg_rect"] = "${fgRect.left},${fgRect.top},${fgRect.right},${fgRect.bottom}"
        jsonObj["fg_size"] = "${fgVideoSize.width},${fgVideoSize.height}"

        videoSession.addVideoHandleInfo(jsonObj, VideoType.PIP)

    }

    // 前景视频放在背景右下角，比例由前后景视频的横竖屏决定
    private fun computeFgRect(bgVideoSize:VideoInfo,fgVideoSize:VideoInfo):Rect{

        // Right and bottom stay at the background's full size, so the rectangle always touches its
        // bottom-right corner; only left and top change by case.
        var right = bgVideoSize.width
        var bottom = bgVideoSize.height

        var left = 0
        var top = 0

        if(bgVideoSize.width >= bgVideoSize.height){
            if(fgVideoSize.width >= fgVideoSize.height){
                // Example with a 1280x720 background and a landscape foreground: left = 1280 -
                // (604.04).toInt() = 676 and top = 720 - (345.6).toInt() = 375, giving Rect(676,
                // 375, 1280, 720).
                left = (right - (right * 0.47191012f).toInt())
                top = bottom -  (bottom * 0.48f).toInt()

            }else{
                left = (right - (right * 0.24494383f).toInt())
                top = bottom -  (bottom * 0.78f).toInt()

            }
        }else{
            if(fgVideoSize.width >= fgVideoSize.height){
                left = (right - (right * 0.72f).toInt())
                top = bottom -  (bottom * 0.2247191f).toInt()
            }else{
                left = (right - (right * 0.4f).toInt())
                top = bottom -  (bottom * 0.40449437f).toInt()
            }
        }

        return Rect(left, top, right, bottom )

    }

    fun audioExtract(path: String) {

        val jsonObj = JSONObject()
        jsonObj["input_path"] = path
        videoSession.addVideoHandleInfo(jsonObj, VideoType.VOICE_EXTRACT)

    }

    companion object {
        val logger: Logger = LoggerFactory.getLogger(VideoOperatorAPISession::class.java)
    }

}
