package com.callevex.android.inner;

/**
 * Companion object of CompanionHolder; callers use no members of it.
 */
public final class HolderCompanion {
}
