package com.callevex.android.inner;

/**
 * Companion object of RouteNavigator; callers use no members of it.
 */
public final class RouteNavigatorCompanion {
}
