/*
 * Lazily creates one shared FFMpeg instance and loads the native library on the first call. The
 * method is synchronized, so concurrent first calls still create only one instance.
 */
package com.alnedex.android.mpl.ffmpeg.func

import com.brinotia.android.media.ffmpeg.jni.FFMpeg

class PiecesFFmpegHelper {

    companion object {

        private var ffMpeg: FFMpeg? = null

        @Synchronized
        fun initFor() : FFMpeg {

            if (ffMpeg == null) {
                System.loadLibrary("ffmpeg") //Main library.
                ffMpeg = FFMpeg()
                return ffMpeg!!
            }

            return ffMpeg!!
        }


    }

}
