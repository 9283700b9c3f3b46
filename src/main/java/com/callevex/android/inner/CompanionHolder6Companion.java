package com.callevex.android.inner;

/**
 * Companion object of CompanionHolder6; callers use no members of it.
 */
public final class CompanionHolder6Companion {
}
