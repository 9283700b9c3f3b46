package com.callevex.android.inner;

/**
 * Companion object of WordBoundaryFinder; callers use no members of it.
 */
public final class WordBoundaryFinderCompanion {
}
