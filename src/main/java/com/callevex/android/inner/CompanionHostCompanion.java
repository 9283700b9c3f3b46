package com.callevex.android.inner;

/**
 * Companion object of CompanionHost; callers use no members of it.
 */
public final class CompanionHostCompanion {
}
