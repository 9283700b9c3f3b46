/*
 * Opens the image clip route for a given file and reports the clipped file through a
 * StatefulCallBack. execute first registers a one-shot processor under request code 1003. It then
 * starts "/clip/image" with a JSON body that holds the file, the target size, the circle flag and
 * the move flag. The processor reads the result through ImageClipSupport and then unregisters
 * itself.
 */
package com.alnedex.android.basics.ui.util

import android.app.Activity
import android.content.Intent
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.callback.StatefulCallBack
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.syneren.android.util.LocalMediaFileDesc
import com.callevex.android.library.util.ActivityResultProcessor
import com.callevex.android.library.util.ActivityResultProcessorManager

class ImageClipUtil{
    companion object{

        /**
         * Public, unlike the picker and cutout codes, and distinct from 1001 and 1002.
         */
        const val ACTIVITY_CODE_CLIP_IMAGE = 1003

        fun clip(
            hostActivity: Activity,
            localFileDesc: LocalMediaFileDesc,
            width: Float,
            height: Float,
            circle: Boolean,
            moveAble: Boolean,
            activityResultProcessorManager: ActivityResultProcessorManager
        ): StatefulCallBack<LocalMediaFileDesc> {

            return object : BaseStatefulCallBack<LocalMediaFileDesc>() {

                override fun execute() {

                    activityResultProcessorManager.register(
                        ACTIVITY_CODE_CLIP_IMAGE,
                        object : ActivityResultProcessor {
                            override fun onActivityResult(
                                requestCode: Int,
                                resultCode: Int,
                                data: Intent?
                            ) {
                                // Two cases both fail with code 400 and "user cancel": any result
                                // other than RESULT_OK with data, and an OK result that lacks
                                // "clip_result". A caller therefore cannot tell them apart.
                                if (resultCode == Activity.RESULT_OK && data != null) {

                                    val resultFile = ImageClipSupport.getResultFile(data)
                                    if (resultFile != null) {
                                        invokeSuccessThisThread(resultFile)
                                    } else {
                                        invokeFailOnUiThread(400, "user cancel")
                                    }
                                } else {
                                    invokeFailOnUiThread(400, "user cancel")
                                }

                                // Runs after either outcome, so a later clip call registers its
                                // processor afresh.
                                activityResultProcessorManager.unregister(requestCode)
                            }
                        }
                    )

                    // Width and height are truncated toward zero by toInt; for example 199.9f
                    // becomes 199.
                    activityResultProcessorManager.startForResult(
                        "/clip/image",
                        JsonUtil.toJson(mapOf(
                            "image_file" to localFileDesc,
                            "width" to width.toInt(),
                            "height" to height.toInt(),
                            "circle" to circle,
                            "move" to moveAble
                        )),
                        ACTIVITY_CODE_CLIP_IMAGE
                    )
                }
            }
        }

    }
}
