/*
 * Creates a cutout builder with no listener, so after clipping, the copied image opens through the
 * "/image/cutout" route.
 */
package com.callevex.android.ai.image.cutout.util

import android.app.Activity
import com.callevex.android.library.util.ActivityResultProcessorManager

class ImageCutoutUtil {
    companion object {
        fun newCutoutBuilder(
            fromActivity: Activity,
            activityResultProcessorManager: ActivityResultProcessorManager,
            width: Int, height: Int
        ): ImageCutoutBuilder {
            return ImageCutoutBuilder(
                fromActivity, activityResultProcessorManager, width, height,
                null
            )
        }
    }
}
