package com.callevex.android.inner;

/**
 * Companion object of Version; callers use no members of it.
 */
public final class VersionCompanion {
}
