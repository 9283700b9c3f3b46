/*
 * Reads the clip result used by ImageClipUtil from an intent's route parameters: the
 * LocalMediaFileDesc stored under "clip_result", or null.
 */
package com.alnedex.android.basics.ui.util

import android.content.Intent
import com.syneren.android.util.LocalMediaFileDesc
import com.callevex.android.library.router.RouteHelpUtil

class ImageClipSupport{
    companion object{

        fun getResultFile(intent: Intent): LocalMediaFileDesc? {

            val param = RouteHelpUtil.getRouteMapParam(intent)

            return RouteHelpUtil.getRouteValueFromMap<LocalMediaFileDesc>(
                param,
                "clip_result",
                LocalMediaFileDesc::class.java
            )
        }

    }
}
