package com.callevex.android.library.router

import android.app.Service
import android.content.Context
import android.content.Intent
import org.slf4j.LoggerFactory

/**
 * Maps paths to Service classes and starts them, with the parameter text under the same
 * ROUTE_PARAM extra the page routes use.
 */
class ServiceRouter {

    private val routes = LinkedHashMap<String, Class<out Service>>()

    fun register(path: String, cls: Class<out Service>) {
        routes[path] = cls
    }

    /**
     * An unknown path is only logged; no service starts.
     */
    fun goWithParams(context: Context, path: String, param: String) {
        logger.info("service goWithParams $path @$param")
        val cls = routes[path] ?: run {
            logger.warn("no service route for $path")
            return
        }
        context.startService(Intent(context, cls).putExtra("ROUTE_PARAM", param))
    }

    companion object {
        private val logger = LoggerFactory.getLogger(ServiceRouter::class.java)
    }
}
