package com.callevex.android.inner;

/**
 * Companion object of UnsignedInt; callers use no members of it.
 */
public final class UnsignedCompanion {
}
