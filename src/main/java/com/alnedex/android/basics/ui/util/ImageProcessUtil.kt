/*
 * Gives static entry points that build a one-off ImageProcessBuilder from the caller's parameters
 * and return its unstarted callback. Callers attach onSuccess/onFail and call execute()
 * themselves.
 */
package com.alnedex.android.basics.ui.util

import android.app.Activity

import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.syneren.android.util.LocalMediaFileDesc
import com.callevex.android.library.util.ActivityResultProcessorManager

class ImageProcessUtil {

    companion object {

        /**
         * With moveAble defaulting to false, a call such as chooseClipCutout(activity, manager,
         * 200f, 200f, true) clips a fixed circle and then applies the GIF and PNG rules.
         */
        fun chooseClipCutout(
            fromActivity: Activity,
            activityResultProcessorManager: ActivityResultProcessorManager,
            width: Float,
            height: Float,
            circle: Boolean,
            moveAble: Boolean = false
        ): StatefulCallBack<LocalMediaFileDesc> {
            return ImageProcessBuilder(
                fromActivity,
                activityResultProcessorManager,
                width,
                height,
                circle,
                moveAble
            ).chooseClipCutout()
        }

        /**
         * Always clips the chosen image, whatever its format, and never runs cutout.
         */
        fun chooseClip(
            fromActivity: Activity,
            activityResultProcessorManager: ActivityResultProcessorManager,
            width: Float,
            height: Float,
            circle: Boolean,
            moveAble: Boolean = false
        ): StatefulCallBack<LocalMediaFileDesc> {
            return ImageProcessBuilder(
                fromActivity,
                activityResultProcessorManager,
                width,
                height,
                circle,
                moveAble
            ).chooseClip()
        }

    }

}
