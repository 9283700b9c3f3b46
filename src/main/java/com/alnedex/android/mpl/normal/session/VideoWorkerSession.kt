/*
 * Entry point for video work that forwards watermarking straight to FFmpegExecuteUtil and returns
 * its result code, where 0 means success.
 */
package com.alnedex.android.mpl.normal.session

import com.alnedex.android.mpl.ffmpeg.func.FFmpegExecuteUtil

class VideoWorkerSession {
    companion object {
        fun addWaterMask(inputVideoFile : String, waterMaskPath: String, left: Int, top: Int, outputVideoFile: String) : Int {
            return FFmpegExecuteUtil.addWaterMask(inputVideoFile, waterMaskPath, left, top, outputVideoFile)
        }
    }
}
