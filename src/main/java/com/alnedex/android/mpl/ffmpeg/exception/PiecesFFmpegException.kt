/*
 * Message-only exception created for each FFmpeg command that returns a nonzero code.
 */
package com.alnedex.android.mpl.ffmpeg.exception

class PiecesFFmpegException : Exception {
    constructor(message : String) : super(message)
}
