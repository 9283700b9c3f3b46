package com.callevex.android.library.router

import com.callevex.android.inner.RouteNavigator
import com.callevex.android.inner.RouterCompanion

/**
 * Where the modules find the routers: pages by path, and background services by path.
 */
class RouterHolder {
    companion object {
        /**
         * The app's one page router, the same navigator RouterCompanion holds, so a route
         * registered under either name opens from both.
         */
        val ROUTER: RouteNavigator = RouterCompanion.router

        val SERVICE_ROUTER: ServiceRouter = ServiceRouter()
    }
}
