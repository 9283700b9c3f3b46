package com.callevex.android.inner;

/**
 * Companion object of ProxyRouteSelector; callers use no members of it.
 */
public final class ProxyRouteSelectorCompanion {
}
