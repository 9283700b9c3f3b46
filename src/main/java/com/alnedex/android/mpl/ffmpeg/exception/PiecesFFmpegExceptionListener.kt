/*
 * Callback that receives the errors forwarded by PiecesFFmpegExceptionHandlerUtil.onException.
 */
package com.alnedex.android.mpl.ffmpeg.exception

interface PiecesFFmpegExceptionListener {
    fun onException(e: Throwable)
}
