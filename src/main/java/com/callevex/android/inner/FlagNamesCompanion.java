package com.callevex.android.inner;

/**
 * Companion object of FlagNames; callers use no members of it.
 */
public final class FlagNamesCompanion {
}
