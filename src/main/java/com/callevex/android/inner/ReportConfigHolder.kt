package com.callevex.android.inner

/**
 * The app's route navigator (see RouterCompanion), under the names these callers use.
 */
class ReportConfigHolder {
    companion object {
        @JvmField
        val routeNavigator: RouteNavigator = RouterCompanion.router

        @JvmField
        val navigator: RouteNavigator = RouterCompanion.router

        @JvmField
        val router: RouteNavigator = RouterCompanion.router
    }
}
