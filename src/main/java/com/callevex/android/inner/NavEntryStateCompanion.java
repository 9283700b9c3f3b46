package com.callevex.android.inner;

/**
 * Companion object of NavEntryState; callers use no members of it.
 */
public final class NavEntryStateCompanion {
}
