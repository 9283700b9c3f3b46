package com.callevex.android.inner;

/**
 * Companion object of LineBoundaryIterator; callers use no members of it.
 */
public final class LineBoundaryIteratorCompanion {
}
