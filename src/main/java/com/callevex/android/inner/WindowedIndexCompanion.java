package com.callevex.android.inner;

/**
 * Companion object of WindowedIndex; callers use no members of it.
 */
public final class WindowedIndexCompanion {
}
