package com.callevex.android.inner

/**
 * Holds the app's one route navigator, under each name its callers use.
 */
class RouterCompanion {
    companion object {
        @JvmField
        val router: RouteNavigator = RouteNavigator()

        @JvmField
        val navigator: RouteNavigator = router

        @JvmField
        val instance: RouteNavigator = router
    }
}
