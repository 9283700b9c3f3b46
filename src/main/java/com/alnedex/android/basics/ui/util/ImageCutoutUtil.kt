/*
 * Sends a local file to the "/image/cutout" route and delivers the resulting file through the
 * returned callback, which is typed as BaseStatefulCallBack itself. execute registers a processor
 * under request code 1002 before starting the route and passes only the file's uri and path. The
 * processor reads the "result" route value, reports success or a 400 failure, and unregisters
 * itself after that one result.
 */
package com.alnedex.android.basics.ui.util

import android.app.Activity
import android.content.Intent
import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.basics.service.third.json.JsonMapUtil
import com.syneren.android.util.LocalFileDesc
import com.syneren.android.util.LocalMediaFileDesc
import com.callevex.android.library.router.RouteHelpUtil
import com.callevex.android.library.util.ActivityResultProcessor
import com.callevex.android.library.util.ActivityResultProcessorManager

class ImageCutoutUtil{
    companion object{

        /**
         * Differs from the picker (1001) and clip (1003) codes, so processors registered in the
         * same manager are kept apart by code.
         */
        private const val ACTIVITY_CODE_CUTOUT_IMAGE = 1002

        fun cutout(
            fromActivity: Activity,
            localFileDesc: LocalFileDesc,
            activityResultProcessorManager: ActivityResultProcessorManager
        ): BaseStatefulCallBack<LocalMediaFileDesc> {

            return object : BaseStatefulCallBack<LocalMediaFileDesc>() {
                override fun execute() {

                    activityResultProcessorManager.register(
                        ACTIVITY_CODE_CUTOUT_IMAGE,
                        object : ActivityResultProcessor {
                            override fun onActivityResult(
                                requestCode: Int,
                                resultCode: Int,
                                data: Intent?
                            ) {
                                if (resultCode == Activity.RESULT_OK && data != null) {

                                    val param = RouteHelpUtil.getRouteMapParam(data)

                                    // The cutout result is read under the key "result", not
                                    // "clip_result" as in ImageClipSupport.
                                    val result = RouteHelpUtil.getRouteValueFromMap<LocalMediaFileDesc>(
                                        param,
                                        "result",
                                        LocalMediaFileDesc::class.java
                                    )

                                    // A missing value counts as a cancellation and fails with 400
                                    // "user cancel", the same as a non-OK result.
                                    if (result == null) {
                                        invokeFailOnUiThread(400, "user cancel")
                                    } else {
                                        invokeSuccessThisThread(result)
                                    }
                                } else {
                                    invokeFailOnUiThread(400, "user cancel")
                                }

                                // Unregistering here, after either branch, makes each registration
                                // good for exactly one result.
                                activityResultProcessorManager.unregister(requestCode)
                            }
                        }
                    )

                    activityResultProcessorManager.startForResult(
                        "/image/cutout",
                        JsonMapUtil.jsonMapOf(
                            "uri" to localFileDesc.uri,
                            "path" to localFileDesc.path
                        ),
                        ACTIVITY_CODE_CUTOUT_IMAGE
                    )

                }
            }
        }
    }
}
