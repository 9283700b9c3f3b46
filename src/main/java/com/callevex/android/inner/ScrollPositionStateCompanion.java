package com.callevex.android.inner;

/**
 * Companion object of ScrollPositionState; callers use no members of it.
 */
public final class ScrollPositionStateCompanion {
}
