/*
 * Runs FFmpeg command lines through the native FFMpeg wrapper and reports failures. A string
 * command is split on spaces and prefixed with "ffmpeg", plus "-d" when debug is on. It is then
 * passed as an argument array to the shared instance from PiecesFFmpegHelper. An array command
 * goes through without that prefix. Any result other than RETURN_CODE_OK is wrapped in a
 * PiecesFFmpegException and sent to the registered exception listener, and the code is still
 * returned to the caller.
 */
package com.alnedex.android.mpl.ffmpeg.func

import com.alnedex.android.mpl.ffmpeg.exception.PiecesFFmpegException
import com.alnedex.android.mpl.ffmpeg.exception.PiecesFFmpegExceptionHandlerUtil
import com.brinotia.android.media.ffmpeg.jni.FFMpeg
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.util.Arrays

class FFmpegExecuteUtil {

    companion object {

        /**
         * When true, each string command gets "-d" inserted right after "ffmpeg".
         */
        private var debug : Boolean = false
        private var logger : Logger = LoggerFactory.getLogger(FFmpegExecuteUtil::class.java)
        private var ffMpeg : FFMpeg

        /**
         * Runs on first use of the companion, so the native library is loaded before any command
         * is executed.
         */
        init {
            System.loadLibrary("ffmpeg")
            ffMpeg = FFMpeg()
            ffMpeg.fullVersion()
            logger.info("ffMpeg.fullVersion() ${ffMpeg.fullVersion()}")
        }

        fun setDebugEnable(debug : Boolean) {
            this.debug = debug
        }

        const val RETURN_CODE_OK= 0

        // 视频添加水印
        fun addWaterMask(inputVideoFile : String, waterMaskPath: String, left : Int, top: Int, outputVideoFile: String) : Int {
            logger.info("ThreadName ${Thread.currentThread().name}")

            // Places the watermark with its top-left corner at (left, top); -y overwrites
            // the output.
            return execute("-threads 4 -i $inputVideoFile -i $waterMaskPath " +
                    "-filter_complex overlay=$left:$top -threads 4 -y $outputVideoFile")
        }

        fun execute(cmd : String) : Int {
            val result = executeBrinoTiaFFmpeg(cmd)
            if (result != RETURN_CODE_OK) {
                PiecesFFmpegExceptionHandlerUtil.onException(PiecesFFmpegException("cmd:$cmd\nresult:$result\n"))
            }
            return result
        }

        fun execute(cmd : Array<String>) : Int {
            val result = executeBrinoTiaFFmpeg(cmd)
            if (result != RETURN_CODE_OK) {
                PiecesFFmpegExceptionHandlerUtil.onException(PiecesFFmpegException("cmd:${Arrays.toString(cmd)}\nresult:$result\n"))
            }
            return result
        }


        private fun executeBrinoTiaFFmpeg(cmdString: String) : Int {
            val cmdList = ArrayList<String>()
            cmdList.add("ffmpeg")
            if (debug) {
                cmdList.add("-d")
            }

            // Splits on each single space with no quoting, so no argument can contain a space, and
            // two adjacent spaces produce an empty argument.
            cmdList.addAll(cmdString.split(" "))

            return executeBrinoTiaFFmpeg(cmdList.toTypedArray())
        }

        private fun executeBrinoTiaFFmpeg(cmd : Array<String>) : Int {
            logger.info("executeBrinoTiaFFmpeg ${Arrays.toString(cmd)}")

            return PiecesFFmpegHelper.initFor().execute(cmd)
        }

    }

}
