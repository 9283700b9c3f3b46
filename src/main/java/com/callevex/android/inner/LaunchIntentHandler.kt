package com.callevex.android.inner

import android.app.Activity
import android.content.Intent
import com.callevex.android.library.router.RouterHolder
import org.slf4j.LoggerFactory

/**
 * Opens the screen a launch intent asks for. A deep link names the route by its path, for
 * example pieces://open/user/vip/detail?param=..., and a push or in-app intent by the extras
 * "route" and "ROUTE_PARAM". The route opens on the main thread from the main screen, once that
 * screen is registered.
 */
object LaunchIntentHandler {

    private val logger = LoggerFactory.getLogger(LaunchIntentHandler::class.java)

    /** The route path and its parameter, or null when the intent asks for no screen. */
    @JvmStatic
    fun parseRoute(intent: Intent?): Pair<String, String?>? {
        if (intent == null) return null
        val extraRoute = intent.getStringExtra("route")
        if (!extraRoute.isNullOrBlank()) {
            return extraRoute to intent.getStringExtra("ROUTE_PARAM")
        }
        val uri = intent.data ?: return null
        val path = uri.path
        if (path.isNullOrBlank() || path == "/") return null
        return path to uri.getQueryParameter("param")
    }

    @JvmStatic
    fun handle(intent: Intent?) {
        val route = parseRoute(intent) ?: return
        logger.info("launch route ${route.first}")
        TaskScheduler.schedule {
            val activity = MainActivityRegistry.tracker.activities.lastOrNull() ?: return@schedule
            open(activity, route)
        }
    }

    /** Opens the intent's route from [activity] at once (the launcher, as it hands over to the main screen). */
    @JvmStatic
    fun open(activity: Activity, intent: Intent?) {
        parseRoute(intent)?.let { open(activity, it) }
    }

    private fun open(activity: Activity, route: Pair<String, String?>) {
        val param = route.second
        if (param == null) {
            RouterHolder.ROUTER.go(activity, route.first)
        } else {
            RouterHolder.ROUTER.goWithParams(activity, route.first, param)
        }
    }
}
