package com.callevex.android.inner;

/**
 * Companion object of SearchViewModel; callers use no members of it.
 */
public final class SearchViewModelCompanion {
}
