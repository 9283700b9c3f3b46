package com.callevex.android.inner;

/**
 * Companion object of UrlFetcher; callers use no members of it.
 */
public final class UrlFetcherCompanion {
}
