/*
 * Exports the stage list as a video file. saveVideo checks mWorking, builds a frame player sized
 * to the video, and launches a background coroutine. The coroutine draws each stage frame by
 * frame, scales every bitmap to videoSize and appends it to a VideoSaveSession, adding an audio
 * file when a recording path is given. When the session finishes, the file's content URI string
 * goes into mVideoUri and the UI helper is told the save is done. mWorking stays true for the
 * whole run, which keeps a second export from starting.
 */
package com.alnedex.android.page.stage.ui.preview.actionbar

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.util.Size

import com.alnedex.android.basics.appcompat.provider.FileProviderHolder
import com.alnedex.android.page.stage.mpl.VideoSaveSession
import com.alnedex.android.page.stage.ui.preview.actionbar.save.VideoSaveUiHelper
import com.alnedex.android.page.stage.ui.preview.frame.StageListFramePlayer
import com.alnedex.android.page.stage.util.BitmapUtil
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.core.common.conf.Rational
import com.alnedex.android.play.stage.core.common.conf.getFrameTime
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 视频保存代理
 */
class VideoSaveProxy(
    val stageBoardPreviewActivity: Activity,
    val videoSize: Size,
    val rational: Rational,
    val handler: Handler,
    val boardSurfaceView: BoardSurfaceView,
    val recordFilePath: String
) {

    companion object {
        val logger: Logger = LoggerFactory.getLogger(VideoSaveProxy::class.java)

    }

    var mUiHelper: VideoSaveUiHelper? = null
    private var mVideoFile: File? = null
    /**
     * Set before the coroutine starts and cleared only after the URI is stored; saveVideo checks
     * it to drop calls made during an export.
     */
    var mWorking = false
    /**
     * Time step between sampled frames, in the same unit as stage durations. It sets both the
     * times that are drawn and the spacing between video frames.
     */
    private var frameStayTime = rational.frameTime

    var mVideoSaveSession = VideoSaveSession()
    /**
     * Empty until an export completes; the action bar uses this emptiness to decide whether a
     * video exists.
     */
    var mVideoUri: String = ""

    fun saveVideo(stageList: List<StageElementGroup>) {
        // 开始保存视频
        if (!mWorking) {
            doSaveVideoStart(stageList)
        }
    }

    private fun doSaveVideoStart(stageList: List<StageElementGroup>) {
        mWorking = true
        // A fresh UI helper is created for each export and told the save has started before the
        // background work is launched.
        mUiHelper = VideoSaveUiHelper(stageBoardPreviewActivity, handler)
        mUiHelper?.onStart()
        val stageListFramePlayer = StageListFramePlayer(videoSize, rational)
        stageListFramePlayer.setStageList(stageList)
        doSaveVideo(stageListFramePlayer)
    }

    private fun doSaveVideo(stageListFramePlayer: StageListFramePlayer) {
        // The export runs on GlobalScope, so it is not tied to the activity's lifecycle.
        GlobalScope.launch {
            // The session is prepared with the frame rate converted into the video library's own
            // Rational type before any frame is added.
            mVideoSaveSession.prepare(
                stageBoardPreviewActivity.applicationContext, com.alnedex.android.mpl.core.bean.Rational(rational.num, rational.den)
            )
            // An empty recordFilePath means no recording, so the video is saved without an audio
            // file.
            if (recordFilePath.isNotEmpty()) {
                mVideoSaveSession.setAudioFile(File(recordFilePath));
            }
            val stageList = stageListFramePlayer.getStageList()
            val frameCount = stageListFramePlayer.getFrameCount()
            var drawCostTime = 0L
            var writeVideoCostTime = 0L
            for (stage in stageList) {
                // 创建图片，用于绘制
                val bitmap =
                    Bitmap.createBitmap(stage.displayWidth.toInt(), stage.displayHeight.toInt(), Bitmap.Config.ARGB_8888)
                //画布
                val canvas = Canvas(bitmap)

                // One bitmap, canvas and paint are made per stage at that stage's display size and
                // reused for all of its frames.
                val paint = Paint()

                val duration = stage.duration()
                val maxIndex = duration / frameStayTime
                var currentTime = 0;  // 当前所在的时间
                // Do-while draws frame 0 even when duration is 0; frames fall at 0, f, 2f... up to
                // but not including duration, so duration 1000 with a frame time of 40 gives 25
                // frames.
                do {
                    val drawBeginTime = System.currentTimeMillis()
                    executeDrawFrame(stage, canvas, paint, currentTime)
                    // Scaling to videoSize makes every stage, whatever its display size, yield
                    // frames of one size. The scaled bitmap is recycled once it has been written.
                    var scaledBitmap = BitmapUtil.fixSize(bitmap, videoSize)
                    // Drawing and writing times are summed across all stages and logged only after
                    // the last stage.
                    drawCostTime += (System.currentTimeMillis() - drawBeginTime);
                    val writeBeginTime = System.currentTimeMillis()
                    mVideoSaveSession.addBitmapFrame(scaledBitmap)
                    writeVideoCostTime += (System.currentTimeMillis() - writeBeginTime);
                    scaledBitmap.recycle()

                    currentTime += frameStayTime;
                } while (currentTime < duration) // end of currentTime
            } // end of stage
            logger.info("drawCostTime:$drawCostTime")
            logger.info("writeVideoCostTime:$writeVideoCostTime")
            // finish yields the output file, whose content URI is then stored for the view and
            // share buttons.
            mVideoFile = mVideoSaveSession.finish()
            mVideoUri = FileProviderHolder.getUriForFile(mVideoFile!!).toString()
            mUiHelper?.apply {
                mVideoFile?.let {
                    onFinish(it)
                }
            }
            mWorking = false
        }
    }

    private fun executeDrawFrame(stageElement: StageElement, canvas: Canvas, paint: Paint, time: Int) {
        // Each stage draws itself at the given time, receiving the canvas and paint in a map under
        // the keys canvas and paint.
        stageElement.drawAtTime(mapOf<String, Any>("canvas" to canvas, "paint" to paint), time)
    }

}
