package com.callevex.android.inner;

/**
 * Companion object of CompanionHolder3; callers use no members of it.
 */
public final class CompanionHolder3Companion {
}
