package com.callevex.android.inner;

/**
 * Companion object of PlaceholderSpan; callers use no members of it.
 */
public final class PlaceholderSpanCompanion {
}
