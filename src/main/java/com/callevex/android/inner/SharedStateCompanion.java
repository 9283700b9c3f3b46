package com.callevex.android.inner;

/**
 * Companion object of SharedState; callers use no members of it.
 */
public final class SharedStateCompanion {
}
