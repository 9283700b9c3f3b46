package com.callevex.android.inner;

/**
 * Companion object of DebouncedClickListener; callers use no members of it.
 */
public final class DebouncedClickCompanion {
}
