package com.callevex.android.inner;

/**
 * Companion object of SerializablePattern; callers use no members of it.
 */
public final class PatternCompanion {
}
