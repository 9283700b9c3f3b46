package com.callevex.android.inner

/**
 * Process-wide settings that MainApplication installs at start: the codec RouteNavigator uses to
 * turn a route's parameter map into the ROUTE_PARAM text.
 */
object ServiceRegistry {
    lateinit var serializer: JsonCodec
}
