/*
 * Wraps three OpenCV image filters (sketch, comic and nostalgic) as cancellable SessionCallBack
 * tasks over an Android Bitmap. Each factory returns an anonymous callback whose execute turns the
 * source bitmap into a Mat, runs it through a freshly created session and copies the resulting Mat
 * into a new bitmap of the source's size before reporting success. cancelExecute only raises the
 * session's cancel flag, and execute reports cancellation when the session returns no Mat with
 * that flag set. The session field is the state shared between the two overrides.
 */
package com.alnedex.android.mpl.opencv.sketch

import android.content.Context
import android.graphics.Bitmap
import com.alnedex.android.mpl.opencv.OpenCVUtil
import com.alnedex.android.mpl.opencv.callback.SessionCallBack
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * 图片工具，用OpenCV实现的算法
 */
class OpenCvSketchUtilCaller {

    companion object {
        internal val logger: Logger = LoggerFactory.getLogger(OpenCvSketchUtilCaller::class.java)
        val IMAGE_AI_LANDSCAPE_URL = "http://upload.example/ink/file/upload?"

        /**
         * Builds a cancellable sketch task over sourceBitmap; keepAlpha is handed to the session
         * and also picks the output bitmap config below.
         */
        fun transRgbToSketch(context: Context, sourceBitmap: Bitmap, keepAlpha: Boolean): SessionCallBack<Bitmap> {
            return object : SessionCallBack<Bitmap>() {
                /**
                 * Null until execute runs, and cancelExecute reads it, so a cancel issued before
                 * then sets no flag at all.
                 */
                private var sketchSession: OpenCvSketchSession? = null

                override fun cancelExecute() {
                    // Once the session is marked done, a late cancel is logged and ignored instead
                    // of flagging the session.
                    if (sessionDone) {
                        logger.info("transRgbToSketch cancelExecute fail for session done")
                        return
                    }
                    sketchSession?.cancel = true
                    logger.info("transRgbToSketch cancelExecute executed")
                }

                override fun execute() {
                    // Runs before the first Mat is built, since constructing a Mat needs OpenCV's
                    // native library loaded.
                    OpenCVUtil.initIfNeed(context)

                    val inputMat = Mat()
                    // bitmapToMat fills inputMat with the bitmap's pixels as a four-channel RGBA
                    // Mat.
                    Utils.bitmapToMat(sourceBitmap,inputMat)

                    sketchSession = OpenCvSketchSession()
                    val outMat = sketchSession!!.keepAlpha(keepAlpha).execute(inputMat)
                    // A null result counts as a cancel only when the flag is set, and this path
                    // returns before any output bitmap is allocated.
                    if (outMat == null && sketchSession!!.cancel) {
                        callCancel()
                        logger.info("transRgbToSketch callCancel")
                        return
                    }

                    // RGB_565 stores no alpha, so transparency survives only when keepAlpha is
                    // true; for example, a source with transparent edges comes out opaque when
                    // keepAlpha is false.
                    val conf = if (keepAlpha) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
                    // The bitmap is sized like the source, so the session's output Mat must keep
                    // the source width and height for matToBitmap to copy into it.
                    val resultBitmap =
                        Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height,conf);

                    Utils.matToBitmap(outMat,resultBitmap);
                    callSuccess(resultBitmap)
                    logger.info("transRgbToSketch callSuccess")
                }

            }
        }


        /**
         * Same flow as transRgbToSketch but with an OpenCvComicSession, and the output is always
         * ARGB_8888.
         */
        fun transComic(context: Context, sourceBitmap: Bitmap): SessionCallBack<Bitmap> {

            return object : SessionCallBack<Bitmap>() {
                private var session: OpenCvComicSession? = null

                override fun cancelExecute() {
                    if (sessionDone) {
                        logger.info("transComic cancelExecute fail for session done")
                        return
                    }
                    session?.cancel = true
                    logger.info("transComic cancelExecute executed")
                }

                override fun execute() {
                    OpenCVUtil.initIfNeed(context)

                    val inputMat = Mat()
                    Utils.bitmapToMat(sourceBitmap,inputMat)
                    session = OpenCvComicSession()

                    val outMat = session!!.execute(inputMat)
                    if (outMat == null && session!!.cancel) {
                        callCancel()
                        logger.info("transComic callCancel")
                        return
                    }

                    val conf = Bitmap.Config.ARGB_8888
                    val resultBitmap =
                        Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height,conf);

                    Utils.matToBitmap(outMat,resultBitmap);
                    callSuccess(resultBitmap)
                    logger.info("transComic callSuccess")
                }

            }
        }

        /**
         * Same flow again with an OpenCvNostalgicSession and ARGB_8888 output.
         */
        fun transNostalgic(context: Context, sourceBitmap: Bitmap): SessionCallBack<Bitmap> {
            return object : SessionCallBack<Bitmap>() {
                private var session: OpenCvNostalgicSession? = null

                override fun cancelExecute() {
                    if (sessionDone) {
                        logger.info("transNostalgic cancelExecute fail for session done")
                        return
                    }
                    session?.cancel = true
                    logger.info("transNostalgic cancelExecute executed")
                }

                override fun execute() {
                    OpenCVUtil.initIfNeed(context)

                    val inputMat = Mat()
                    Utils.bitmapToMat(sourceBitmap,inputMat)
                    session = OpenCvNostalgicSession()

                    val outMat = session!!.execute(inputMat)
                    if (outMat == null && session!!.cancel) {
                        callCancel()
                        logger.info("transNostalgic callCancel")
                        return
                    }
                    val conf = Bitmap.Config.ARGB_8888
                    val resultBitmap =
                        Bitmap.createBitmap(sourceBitmap.width, sourceBitmap.height,conf);

                    Utils.matToBitmap(outMat,resultBitmap);
                    callSuccess(resultBitmap)
                    logger.info("transNostalgic callSuccess")
                }

            }
        }

    }
}
