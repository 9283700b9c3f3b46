/*
 * Turns a folder of frame images into an mp4 through an FFMpegSession, and resolves the temp frame
 * folder and the frame file names. config must run first: it creates a VideoCreateSession with a
 * timestamp-named output file and initialises it with the frame rational and size. startCreate
 * returns a callback whose execute posts finishCreate. finishCreate finishes the session, reports
 * the file path or a failure, then deletes the temp image folder in a finally block. While it
 * works, the volatile working flag keeps a separately posted reportProgress loop emitting
 * estimated progress.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.file2mp4

import android.content.Context
import android.os.Environment
import android.util.Size

import com.alnedex.android.mpl.core.bean.ActionType
import com.alnedex.android.mpl.core.bean.Rational
import com.alnedex.android.mpl.core.bean.SessionInfo
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.PiecesVideoRecodeFileResolver
import com.callevex.android.inner.AppContext
import com.callevex.android.inner.AppRuntime
import com.callevex.android.inner.BaseEmptyAdapter
import com.alnedex.android.mpl.ffmpeg.FFMpegSession
import com.callevex.android.inner.FileDeleteUtil
import com.alnedex.android.basics.service.callback.ProgressStatefulCallBack
import com.alnedex.android.basics.service.callback.BaseProgressStatefulCallBack
import com.callevex.android.inner.VideoCreateSession
import com.callevex.android.inner.VideoSize
import com.callevex.android.library.io.AndroidFile

import java.io.File

import org.slf4j.LoggerFactory

class File2Mp4Helper : PiecesVideoRecodeFileResolver {
    private fun ensureProductImgTempDir(context: Context) : File{
        // Resolves to product/temp_img under the app's external Movies folder and creates it if
        // absent; the mkdirs result is not checked.
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "product/temp_img")
        if(!file.exists()){
            file.mkdirs()
        }
        return file
    }

    /**
     * Stays 1/1 until config runs; reportProgress uses it to size its progress estimate.
     */
    private var rational : Rational = Rational(1,1)
    private lateinit var videoCreateSession : BaseEmptyAdapter
    /**
     * Written by finishCreate and polled by reportProgress on another posted task, so the write
     * must be visible across threads.
     */
    @Volatile
    private var working = false
    fun config(
        rational:Rational,
        size: VideoSize,
    ) {
        val session = VideoCreateSession()
        videoCreateSession = session
        val context = AppContext.get()
        VideoCreateSession.logger.info("prepare threadId:" + Thread.currentThread().id)
        session.mMediaMPLSession = FFMpegSession()
        session.mVideoFile =
            AndroidFile(
                context, Environment.DIRECTORY_MOVIES, "product",
                "${System.currentTimeMillis()}.mp4"
            ).toFile()

        if (!session.mVideoFile.exists()) {
            session.mVideoFile.createNewFile()
        }
        session.mMediaMPLSession.init(
            SessionInfo(
                context,
                rational,
                ActionType.CREATE_VIDEO,
                session.mVideoFile
            ), Size(size.width, size.height)
        )
        VideoCreateSession.logger.info("prepare done")
        this.rational = rational
    }

    fun startCreate():ProgressStatefulCallBack<String>{
        return object :BaseProgressStatefulCallBack<String>(){
            override fun execute() {
                AppRuntime.post { finishCreate(this@File2Mp4Helper, this) }
            }
        }
    }

    private fun reportProgress(self : File2Mp4Helper,emitter: BaseProgressStatefulCallBack<String>) {
        val queryTempImgDir = self.queryTempImgDir(AppContext.get())
        // Estimated number of progress steps, one step per second while working
        val progressTotal = (File(queryTempImgDir).list()!!.size / self.rational.num) * self.rational.den * 4
        if (progressTotal >= 0) {
            var progress = 0
            while (self.working) {
                Thread.sleep(1000)
                try {
                    emitter.invokeProgressChange(progress.toLong(), progressTotal.toLong())
                } catch (e: Throwable) {
                    break
                }
                // Stops once the estimate is reached, even if encoding is still running, so
                // reported progress never exceeds progressTotal.
                if (progress == progressTotal) {
                    break
                }
                progress += 1
            }
        }
    }
    private fun finishCreate(self : File2Mp4Helper,emitter: BaseProgressStatefulCallBack<String>) {
        try {
            self.working = true
            // Posted after working is set to true, so the loop sees the flag unless finishing has
            // already cleared it.
            AppRuntime.post { reportProgress(self, emitter) }
            var resultFile : File? = null
            // Before config runs, videoCreateSession is uninitialised and this access throws. The
            // outer catch then turns that into invokeFailOnUiThread.
            val session = self.videoCreateSession as VideoCreateSession
            try {
                session.mMediaMPLSession.finish()
                resultFile = session.mVideoFile
            } catch (e2: Exception) {
                VideoCreateSession.logger.error("finish error!", e2)
            }
            // Cleared before reporting the result, so the progress loop exits at its next
            // one-second check.
            self.working  =false
            if (resultFile != null) {
                emitter.invokeSuccessThisThread(resultFile.absolutePath)
            } else {
                emitter.invokeFailThisThread(400, "video create fail")
            }
        } catch (e4: Throwable) {
            // Falls back to the exception's class name when it has no message.
            emitter.invokeFailOnUiThread(400, e4.message ?: "error:" + e4.javaClass.name)
        } finally {
            try {
                // Deletes the frames on success and failure alike; a failed delete is ignored.
                FileDeleteUtil.deleteRecursively(File(self.queryTempImgDir(AppContext.get())))
            } catch (e6: Throwable) {

            }
        }

    }

    override fun queryTempImgDir(context: Context): String {
        return  getImgDir(context)
    }
    fun configImgDir(imgDir:String){
        // Intentionally a no-op: frames are always read from the temp image dir
    }
    /**
     * Frame 7 maps to 00007.jpg. Indexes of six or more digits are not padded, so 123456 gives
     * 123456.jpg.
     */
    override fun queryFileForFrame(frameIndex: Int, imgDir: String): File {
        val formatIndex = String.format("%05d", frameIndex)
        val fileName = "$formatIndex.jpg"
        return File(imgDir, fileName)
    }

    /**
     * Calling this also creates the temp folder if it is missing.
     */
    fun getImgDir(context: Context): String {
        val imgDir = ensureProductImgTempDir(context).absolutePath
        return imgDir
    }

    companion object{
        private val logger  = LoggerFactory.getLogger(File2Mp4Helper::class.java)!!
    }
}
