package com.callevex.android.inner;

/**
 * Companion object of RefreshableEntryChecker; callers use no members of it.
 */
public final class RefreshableEntryCheckerCompanion {
}
