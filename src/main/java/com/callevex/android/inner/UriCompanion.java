package com.callevex.android.inner;

/**
 * Companion object of MediaPath; callers use no members of it.
 */
public final class UriCompanion {
}
