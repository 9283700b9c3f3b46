/*
 * Runs a multi-step image pipeline: the user picks an image, it is clipped to the configured size
 * and shape, and then optionally cut out. Each step is a StatefulCallBack that is chained with
 * onSuccess/onFail and started with execute(). The next step is built only inside the previous
 * step's success handler, so the steps run strictly in order. All steps share the holder's
 * activity and ActivityResultProcessorManager. In every chain, success is delivered on the current
 * thread and failure on the UI thread.
 */
package com.alnedex.android.basics.ui.util

import android.app.Activity

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.ui.R
import com.syneren.android.util.LocalFileDesc
import com.syneren.android.util.LocalMediaFileDesc
import com.callevex.android.library.util.ActivityResultProcessorManager

internal class ImageProcessBuilder(
    val fromActivity: Activity,
    val activityResultProcessorManager: ActivityResultProcessorManager,
    val width: Float,
    val height: Float,
    val circle: Boolean,
    val moveAble: Boolean
) {

    /**
     * Decides per file which steps run. For example, "a.gif" returns the chosen file without clip
     * or cutout, "a.png" returns the clipped file, and "a.jpg" returns the cutout of the clipped
     * file.
     */
    fun chooseClipCutout(): StatefulCallBack<LocalMediaFileDesc> {
        return object : BaseStatefulCallBack<LocalMediaFileDesc>() {
            override fun execute() {
                choose()
                    .onSuccess { chooseFile ->
                        if (clipOrNot(chooseFile.path)) {
                            clip(chooseFile)
                                .onSuccess { clipFile ->
                                    if (cutOrNot(chooseFile.uri, chooseFile.path)) {
                                        cutout(clipFile)
                                            .onSuccess { cutoutFile ->
                                                invokeSuccessThisThread(cutoutFile)
                                            }.onFail { i, message ->
                                                invokeFailOnUiThread(i, message)
                                            }.execute()
                                    } else {
                                        invokeSuccessThisThread(clipFile)
                                    }
                                }.onFail { i, message ->
                                    invokeFailOnUiThread(i, message)
                                }.execute()
                        } else {
                            // A skipped clip still yields a fresh LocalMediaFileDesc built from
                            // the chosen uri and path, not the chosen object itself.
                            val desc = LocalMediaFileDesc.create(chooseFile.uri, chooseFile.path, "")
                            invokeSuccessThisThread(desc)
                        }
                    }.onFail { i, message ->
                        invokeFailOnUiThread(i, message)
                    }.execute()
            }
        }
    }

    // GIF images are passed through without clipping
    internal fun clipOrNot(path: String): Boolean {
        // This is a plain substring match anywhere in the path and checks only these two casings,
        // so "a.Gif" is still clipped.
        return !path.contains("gif") && !path.contains("GIF")
    }

    // PNG images skip the cutout step
    internal fun cutOrNot(uri: String, path: String): Boolean {
        // Only these two casings are matched; for example "a.Png" still goes through cutout.
        return !path.contains("png") && !path.contains("PNG")
    }

    /**
     * Same chain as chooseClipCutout, but every chosen file is clipped, with no GIF exception and
     * no cutout step.
     */
    fun chooseClip(): StatefulCallBack<LocalMediaFileDesc> {
        return object : BaseStatefulCallBack<LocalMediaFileDesc>() {
            override fun execute() {
                choose()
                    .onSuccess { chooseFile ->
                        clip(chooseFile)
                            .onSuccess { clipFile ->
                                invokeSuccessThisThread(clipFile)
                            }.onFail { i, message ->
                                invokeFailOnUiThread(i, message)
                            }.execute()
                    }.onFail { i, message ->
                        invokeFailOnUiThread(i, message)
                    }.execute()
            }
        }
    }

    fun choose(): StatefulCallBack<LocalMediaFileDesc> {
        return ImageChooseUtil.choose(
            this@ImageProcessBuilder.fromActivity,
            ResourcesUtil.getString(R.string.choose_image),
            1,
            true,
            activityResultProcessorManager
        )
    }

    /**
     * Uses the width, height, circle and moveAble values given to the constructor, so every clip
     * from one builder has the same shape.
     */
    internal fun clip(localFileDesc: LocalMediaFileDesc): StatefulCallBack<LocalMediaFileDesc> {
        return ImageClipUtil.clip(
            this@ImageProcessBuilder.fromActivity,
            localFileDesc,
            width,
            height,
            circle, moveAble,
            activityResultProcessorManager
        )
    }

    internal fun cutout(localFileDesc: LocalFileDesc): StatefulCallBack<LocalMediaFileDesc> {
        return ImageCutoutUtil.cutout(
            this@ImageProcessBuilder.fromActivity,
            localFileDesc,
            activityResultProcessorManager
        )
    }
}
