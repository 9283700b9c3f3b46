package com.callevex.android.inner;

/**
 * Companion object of CacheThrottle; callers use no members of it.
 */
public final class CacheThrottleCompanion {
}
