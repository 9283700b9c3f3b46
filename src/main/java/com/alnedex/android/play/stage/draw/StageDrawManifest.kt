/*
 * Entry point that installs the shared drawing resources; run it before any movement markers are
 * drawn.
 */
package com.alnedex.android.play.stage.draw

import android.content.Context

import com.alnedex.android.play.stage.draw.common.resource.CommonCanvasDrawResourceProvider

class StageDrawManifest {
    companion object {
        fun init(context: Context) {
            CommonCanvasDrawResourceProvider.install(context)
        }
    }
}
