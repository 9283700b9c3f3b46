package com.callevex.android.inner;

/**
 * Companion object of LifecycleEvent; callers use no members of it.
 */
public final class LifecycleEventCompanion {
}
