package com.callevex.android.inner;

/**
 * Companion object of NetworkConfigHolder; callers use no members of it.
 */
public final class NetworkConfigCompanion {
}
