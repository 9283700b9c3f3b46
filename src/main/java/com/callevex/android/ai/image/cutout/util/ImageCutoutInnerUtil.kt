/*
 * Creates a cutout builder that requires a non-null pick listener, so the copied image goes to the
 * caller instead of opening the cutout screen.
 */
package com.callevex.android.ai.image.cutout.util

import android.app.Activity
import com.callevex.android.library.util.ActivityResultProcessorManager

class ImageCutoutInnerUtil {
    companion object {
        fun newCutoutBuilder(fromActivity: Activity,
                             activityResultProcessorManager: ActivityResultProcessorManager,
                             width: Int, height: Int, pickListener: ImagePickListener
        ): ImageCutoutBuilder {
            return ImageCutoutBuilder(
                fromActivity, activityResultProcessorManager, width, height,
                pickListener
            )
        }
    }
}
