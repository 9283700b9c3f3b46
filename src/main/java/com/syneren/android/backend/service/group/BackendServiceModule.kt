/*
 * Binds "/image/process" to ImageProcessService in the service router and "/image/filter" to
 * ImageFilterActivity in the general router. init has to run before code looks up either path.
 */
package com.syneren.android.backend.service.group

import android.content.Context
import com.syneren.media.process.image.service.ImageProcessService
import com.syneren.media.process.image.ui.ImageFilterActivity
import com.callevex.android.library.router.RouterHolder

class BackendServiceModule {

    companion object {

        fun init(context: Context) {
            RouterHolder.SERVICE_ROUTER.register(
                "/image/process",
                ImageProcessService::class.java
            )
            RouterHolder.ROUTER.register(
                "/image/filter",
                ImageFilterActivity::class.java
            )
        }
    }
}
