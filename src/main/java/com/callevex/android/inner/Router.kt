package com.callevex.android.inner

/**
 * The app's route navigator (see RouterCompanion), under the name these callers use.
 */
class Router {
    companion object {
        @JvmField
        val instance: RouteNavigator = RouterCompanion.router
    }
}
