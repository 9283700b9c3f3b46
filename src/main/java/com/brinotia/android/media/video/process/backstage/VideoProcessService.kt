package com.brinotia.android.media.video.process.backstage

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.callevex.android.inner.AnimationRunner
import com.callevex.android.inner.RouteParams
import com.callevex.android.inner.ServiceNotificationResolver
import com.callevex.android.library.util.StepProgressHelper
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class VideoProcessService : Service() {

    companion object {
        private val logger: Logger = LoggerFactory.getLogger(VideoProcessService::class.java)

    }

    private val list = mutableListOf<AnimationRunner>()

    private val binder = Binder()

    /**
     * Binding clients get a plain Binder that exposes no methods.
     */
    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    private lateinit var foregroundHelper: StepProgressHelper

    override fun onCreate() {
        super.onCreate()
        val notificationResolver = ServiceNotificationResolver
        foregroundHelper = StepProgressHelper()
    }

    /**
     * A null intent skips parsing, and the base Service result is returned unchanged, so restart
     * behaviour follows the platform default.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val result = super.onStartCommand(intent, flags, startId)

        // The system can pass a null intent when it restarts the service, so parsing is only
        // attempted when one is present.
        intent?.let {
            val action = RouteParams.parseRouteParams(intent)
            // Only the "create_video" action is handled; any other action is ignored.
            if ("create_video" == action["action"]) {
                // A successfully parsed create-video request ends in a cast failure.
                JsonUtil.parseObject(action["data"].toString(), AnimationRunner::class.java)?.let {
                    throw ClassCastException()
                }
            }
        }
        return result
    }

}
