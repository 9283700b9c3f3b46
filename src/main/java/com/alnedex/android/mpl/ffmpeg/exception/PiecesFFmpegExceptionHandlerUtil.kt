/*
 * Holds one process-wide exception listener. Each registration replaces the previous listener, and
 * until one is registered, forwarded exceptions are silently dropped by the default no-op
 * listener.
 */
package com.alnedex.android.mpl.ffmpeg.exception

class PiecesFFmpegExceptionHandlerUtil {

    companion object {
        private var listener: PiecesFFmpegExceptionListener = object  : PiecesFFmpegExceptionListener {
            override fun onException(e: Throwable) {
            }
        }

        fun registerListener(listener: PiecesFFmpegExceptionListener) {
            this.listener = listener
        }

        fun onException(e: Throwable) {
            listener.onException(e)
        }
    }

}
