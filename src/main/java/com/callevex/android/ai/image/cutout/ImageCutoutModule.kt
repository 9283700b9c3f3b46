/*
 * Registers ImageCutoutActivity with the shared router under "/image/cutout", so that screen can
 * be opened by path.
 */
package com.callevex.android.ai.image.cutout

import android.content.Context

import com.callevex.android.ai.image.cutout.ui.ImageCutoutActivity
import com.callevex.android.library.router.RouterHolder

class ImageCutoutModule {
    companion object {
        fun install(context: Context) {
            RouterHolder.ROUTER.register("/image/cutout", ImageCutoutActivity::class.java)
        }
    }
}
