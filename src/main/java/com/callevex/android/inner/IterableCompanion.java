package com.callevex.android.inner;

/**
 * Companion object of CompanionIterable; callers use no members of it.
 */
public final class IterableCompanion {
}
